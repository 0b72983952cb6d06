/*
 * Holds one order record as a single nested OralcavityBean, reached through getOralcavity and
 * setOralcavity; the outer object carries nothing else. The nested class is a flat set of private
 * fields. Each field has a plain getter and setter that neither validates nor converts, so
 * whatever a caller stores is returned unchanged. Unset int fields read as 0, and unset String and
 * BigDecimal fields read as null, so callers cannot tell a missing number from a real zero.
 */
package com.dt.medical.bean;

import java.math.BigDecimal;

public class HealthySubmitOrderBean {

    /**
     * Null until setOralcavity is called, so every read through getOralcavity must handle that
     * case. The field name starts with a capital, while the accessors are named getOralcavity and
     * setOralcavity.
     */
    private OralcavityBean Oralcavity;

    public OralcavityBean getOralcavity() {
        return Oralcavity;
    }

    public void setOralcavity(OralcavityBean Oralcavity) {
        this.Oralcavity = Oralcavity;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class OralcavityBean {

        private int OralOrderId;
        private String OralOrderNum;
        private String OralcavityImg;
        private String OralcavityName;
        /**
         * BigDecimal keeps the price as an exact decimal, so arithmetic through BigDecimal methods
         * avoids the rounding a double would add. Note that equals treats 10.0 and 10.00 as
         * different, while compareTo treats them as equal.
         */
        private BigDecimal OralcavityPrice;
        /**
         * Order time and hours are kept as raw strings; nothing here parses them or checks their
         * format.
         */
        private String OralorderOrderTime;
        /**
         * The type, type-use, chargeback and service-mode codes are plain ints with no range
         * check, and this class gives no meaning to any particular value.
         */
        private int OralorderType;
        private int OralorderTypeUse;
        private String OrderHours;
        private int chargebackType;
        private int handMedicalServiceMode;
        private int oralCavityId;
        private String oralOrderAuditopinion;
        private String userName;
        private String userPhone;
        private String userimgUrlThum;

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * qualifier.
         */
        public void setOrderHours(String orderHours) {
            OrderHours = orderHours;
        }

        public String getOrderHours() {
            return OrderHours;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserimgUrlThum() {
            return userimgUrlThum;
        }

        public void setUserimgUrlThum(String userimgUrlThum) {
            this.userimgUrlThum = userimgUrlThum;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String OralcavityName) {
            this.OralcavityName = OralcavityName;
        }

        public BigDecimal getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(BigDecimal OralcavityPrice) {
            this.OralcavityPrice = OralcavityPrice;
        }

        public String getOralcavityImg() {
            return OralcavityImg;
        }

        public void setOralcavityImg(String OralcavityImg) {
            this.OralcavityImg = OralcavityImg;
        }

        public int getOralOrderId() {
            return OralOrderId;
        }

        public void setOralOrderId(int OralOrderId) {
            this.OralOrderId = OralOrderId;
        }

        public String getOralOrderNum() {
            return OralOrderNum;
        }

        public void setOralOrderNum(String OralOrderNum) {
            this.OralOrderNum = OralOrderNum;
        }

        public int getOralorderType() {
            return OralorderType;
        }

        public void setOralorderType(int OralorderType) {
            this.OralorderType = OralorderType;
        }

        public int getOralorderTypeUse() {
            return OralorderTypeUse;
        }

        public void setOralorderTypeUse(int OralorderTypeUse) {
            this.OralorderTypeUse = OralorderTypeUse;
        }

        public String getOralorderOrderTime() {
            return OralorderOrderTime;
        }

        public void setOralorderOrderTime(String OralorderOrderTime) {
            this.OralorderOrderTime = OralorderOrderTime;
        }

        public int getOralCavityId() {
            return oralCavityId;
        }

        public void setOralCavityId(int oralCavityId) {
            this.oralCavityId = oralCavityId;
        }

        public int getHandMedicalServiceMode() {
            return handMedicalServiceMode;
        }

        public void setHandMedicalServiceMode(int handMedicalServiceMode) {
            this.handMedicalServiceMode = handMedicalServiceMode;
        }

        public int getChargebackType() {
            return chargebackType;
        }

        public void setChargebackType(int chargebackType) {
            this.chargebackType = chargebackType;
        }

        public String getOralOrderAuditopinion() {
            return oralOrderAuditopinion;
        }

        public void setOralOrderAuditopinion(String oralOrderAuditopinion) {
            this.oralOrderAuditopinion = oralOrderAuditopinion;
        }
    }
}
