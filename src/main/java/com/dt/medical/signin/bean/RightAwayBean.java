/*
 * Holds three values with plain getters and setters and no logic: WaterNum and msg as ints and
 * DaoTeCurrency as a double. Each reads as 0 until set.
 */
package com.dt.medical.signin.bean;

public class RightAwayBean {

    /**
     * WaterNum : 0
     * DaoTeCurrency : 0
     * msg : 0
     */
    private int WaterNum;
    private double DaoTeCurrency;
    private int msg;

    public int getWaterNum() {
        return WaterNum;
    }

    public void setWaterNum(int WaterNum) {
        this.WaterNum = WaterNum;
    }

    public double getDaoTeCurrency() {
        return DaoTeCurrency;
    }

    public void setDaoTeCurrency(double DaoTeCurrency) {
        this.DaoTeCurrency = DaoTeCurrency;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
