/*
 * Carries a single agreementJumpUrl string through a getter and setter; it stays null until set.
 */
package com.dt.medical.garden.bean;

public class GardenGuizeUrlBean {
    private String agreementJumpUrl;

    public String getAgreementJumpUrl() {
        return agreementJumpUrl;
    }

    public void setAgreementJumpUrl(String agreementJumpUrl) {
        this.agreementJumpUrl = agreementJumpUrl;
    }
}
