/*
 * Carries an id, a token, an amount as text and an optional mode value. There are no getters or
 * setters, so the values are fixed at construction.
 */
package com.dt.medical.bean;

public class PayJson {


    /**
     * oralId : 16
     * token : <TOKEN>
     * strMoney : 1888800.00
     */

    private String oralId;
    private String token;
    private String strMoney;
    private String ModeType;
    /**
     * This constructor leaves ModeType null. Use the four-argument constructor when a mode is
     * needed.
     */
    public PayJson(String oralId, String token, String strMoney) {
        this.oralId = oralId;
        this.token = token;
        this.strMoney = strMoney;
    }
    public PayJson(String oralId, String token, String strMoney,String ModeType) {
        this.oralId = oralId;
        this.token = token;
        this.strMoney = strMoney;
        this.ModeType = ModeType;
    }
}
