/*
 * Holds one agreement entry shown before a live stream starts, as a name and an int id, with plain
 * accessors and a readable toString.
 */
package com.dt.kinfelive.vo;

/**
 * 直播开始之前遇到的问题
 */
public class FalvtionVo {

    private String agreementName;
    private int id;

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes no arguments, so each assignment copies a field onto itself; agreementName stays null
     * and id stays 0 until the setters run.
     */
    public FalvtionVo() {
        this.agreementName = agreementName;
        this.id = id;
    }

    @Override
    public String toString() {
        return "FalvtionVo{" +
                "agreementName='" + agreementName + '\'' +
                ", id=" + id +
                '}';
    }
}
