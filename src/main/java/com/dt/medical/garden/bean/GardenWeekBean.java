/*
 * Wraps one list of StolenThisWeerkEnergyList elements, stored and returned by reference.
 */
package com.dt.medical.garden.bean;

import java.util.List;

public class GardenWeekBean {

    /**
     * Shares its name with its element type; Java tells them apart by position.
     */
    private List<StolenThisWeerkEnergyList> StolenThisWeerkEnergyList;

    public void setStolenThisWeerkEnergyList(List<StolenThisWeerkEnergyList> StolenThisWeerkEnergyList) {
        this.StolenThisWeerkEnergyList = StolenThisWeerkEnergyList;
    }

    public List<StolenThisWeerkEnergyList> getStolenThisWeerkEnergyList() {
        return StolenThisWeerkEnergyList;
    }
}
