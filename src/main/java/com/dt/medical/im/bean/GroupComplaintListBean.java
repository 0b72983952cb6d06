/*
 * Holds one list of classification entries, each a flat record of ids, names, image addresses, a
 * price range and state codes with plain get/set pairs. Nothing is computed or checked: every
 * setter stores the value it receives, and every getter hands it back as stored.
 */
package com.dt.medical.im.bean;

import java.util.List;

public class GroupComplaintListBean {

    /**
     * Null until setBasicsClassifyList is called; the list is kept by reference, so later changes
     * by the caller show through the getter. The field name keeps its capital B, while
     * bean-property rules derive basicsClassifyList from the accessors.
     */
    private List<BasicsClassifyListBean> BasicsClassifyList;

    public List<BasicsClassifyListBean> getBasicsClassifyList() {
        return BasicsClassifyList;
    }

    public void setBasicsClassifyList(List<BasicsClassifyListBean> BasicsClassifyList) {
        this.BasicsClassifyList = BasicsClassifyList;
    }

    /**
     * Each int field reads 0 and each String or list field reads null until its setter runs.
     */
    public static class BasicsClassifyListBean {

        private int baseTypeID;
        private int basicsClassifyId;
        private String basicsName;
        private int basicsType;
        private String fName;
        private String imageUrl;
        /**
         * imageUrl, imgUrl and imgUrlThum are three separate fields; setting one leaves the others
         * untouched.
         */
        private String imgUrl;
        private String imgUrlThum;
        private int lastId;
        /**
         * High and low are stored independently, with no check that low does not exceed high;
         * setting low to 500 and high to 100 is kept as is.
         */
        private int priceRangeHigh;
        private int priceRangeLow;
        private int state;
        private int stateMain;
        /**
         * The element type is left open, so callers must cast whatever the list holds.
         */
        private List<?> basicsclassifyArray;

        public int getBaseTypeID() {
            return baseTypeID;
        }

        public void setBaseTypeID(int baseTypeID) {
            this.baseTypeID = baseTypeID;
        }

        public int getBasicsClassifyId() {
            return basicsClassifyId;
        }

        public void setBasicsClassifyId(int basicsClassifyId) {
            this.basicsClassifyId = basicsClassifyId;
        }

        public String getBasicsName() {
            return basicsName;
        }

        public void setBasicsName(String basicsName) {
            this.basicsName = basicsName;
        }

        public int getBasicsType() {
            return basicsType;
        }

        public void setBasicsType(int basicsType) {
            this.basicsType = basicsType;
        }

        /**
         * Bean-property rules keep the name FName for this pair, since its first two letters are
         * capitals, while the field itself is fName.
         */
        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public int getLastId() {
            return lastId;
        }

        public void setLastId(int lastId) {
            this.lastId = lastId;
        }

        public int getPriceRangeHigh() {
            return priceRangeHigh;
        }

        public void setPriceRangeHigh(int priceRangeHigh) {
            this.priceRangeHigh = priceRangeHigh;
        }

        public int getPriceRangeLow() {
            return priceRangeLow;
        }

        public void setPriceRangeLow(int priceRangeLow) {
            this.priceRangeLow = priceRangeLow;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStateMain() {
            return stateMain;
        }

        public void setStateMain(int stateMain) {
            this.stateMain = stateMain;
        }

        public List<?> getBasicsclassifyArray() {
            return basicsclassifyArray;
        }

        public void setBasicsclassifyArray(List<?> basicsclassifyArray) {
            this.basicsclassifyArray = basicsclassifyArray;
        }
    }
}
