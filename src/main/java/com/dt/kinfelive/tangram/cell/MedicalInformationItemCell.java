/*
 * Parses a medical information entry (jump link, image, title, content and a numeric id) from
 * JSON, shows image, title and content on a MedicalInformationItemView and makes the cell the
 * view's click listener. The jump link and id are not displayed and are only reachable through the
 * getters.
 */
package com.dt.kinfelive.tangram.cell;

import com.dt.kinfelive.tangram.view.MedicalInformationItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class MedicalInformationItemCell extends BaseCell<MedicalInformationItemView> {

    /**
     * Stays 0 when medicalId is absent or cannot be converted.
     */
    private int medicalId;

        private String medicalInformationJumpUrl;

        private String medicalInformationimgUrl;

        private String medicalInformationtitle;

        private String medicalInformationcontent;

        @Override
        public void parseWith(JSONObject data, MVHelper resolver) {
            try {
                // An exception on one of the string keys skips the rest, including medicalId.
                if (data.has("medicalInformationJumpUrl")) {
                    medicalInformationJumpUrl = data.getString("medicalInformationJumpUrl");
                }
                if (data.has("medicalInformationimgUrl")) {
                    medicalInformationimgUrl = data.getString("medicalInformationimgUrl");
                }
                if (data.has("medicalInformationtitle")) {
                    medicalInformationtitle = data.getString("medicalInformationtitle");
                }
                if (data.has("medicalInformationcontent")) {
                    medicalInformationcontent = data.getString("medicalInformationcontent");
                }
                if(data.has("medicalId")) {
                    // optInt, unlike getInt elsewhere, returns 0 instead of throwing when the
                    // value isn't a number, so a bad medicalId never triggers the catch; being
                    // read last, it also can't stop any other key from being parsed.
                    medicalId = data.optInt("medicalId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bindView(MedicalInformationItemView view) {
            view.setOnClickListener(this);
            view.setMiimgurl(medicalInformationimgUrl);
            view.setMiTitle(medicalInformationtitle);
            view.setMicontent(medicalInformationcontent);
        }

    public int getMedicalId() {
        return medicalId;
    }

    public String getMedicalInformationJumpUrl() {
        return medicalInformationJumpUrl;
    }

    public String getMedicalInformationimgUrl() {
        return medicalInformationimgUrl;
    }

    public String getMedicalInformationtitle() {
        return medicalInformationtitle;
    }

    public String getMedicalInformationcontent() {
        return medicalInformationcontent;
    }
}
