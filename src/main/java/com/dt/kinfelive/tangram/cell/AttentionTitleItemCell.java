/*
 * Fills three text fields (an image link, a name and a number kept as a string) from a JSON object
 * and copies them onto an AttentionTitleItemView; unlike the clickable cells, bindView sets no
 * click listener, so taps on this view are not routed to the cell.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.AttentionTitleItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class AttentionTitleItemCell extends BaseCell<AttentionTitleItemView> {

        private String imageUrl;

        private String attentiontitleName;

        private String attentiontitleNumber;

        @Override
        public void parseWith(JSONObject data, MVHelper resolver) {
            // Keys are read in order inside one try block, so a failure on the name stops the
            // number from being read; absent keys simply leave their field null.
            try {
                if(data.has("imageUrl")) {
                    imageUrl = data.getString("imageUrl");
                }
                if(data.has("attentiontitleName")) {
                    attentiontitleName = data.getString("attentiontitleName");
                }
                if(data.has("attentiontitleNumber")) {
                    attentiontitleNumber = data.getString("attentiontitleNumber");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bindView(AttentionTitleItemView view) {
            view.setImageAttentionTitleViewUrl(imageUrl);
            view.setAttentionTitleName(attentiontitleName);
            view.setAttentionTitleNumber(attentiontitleNumber);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAttentionTitleName() {
            return attentiontitleName;
        }

        public String getAttentionTitleNumber() {
            return attentiontitleNumber;
        }
}
