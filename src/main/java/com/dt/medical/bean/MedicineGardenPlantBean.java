/*
 * Carries one int, drugstorageUserId, through a plain getter and setter; it reads as 0 until set.
 */
package com.dt.medical.bean;

public class MedicineGardenPlantBean {

    private int drugstorageUserId;

    public int getDrugstorageUserId() {
        return drugstorageUserId;
    }

    public void setDrugstorageUserId(int drugstorageUserId) {
        this.drugstorageUserId = drugstorageUserId;
    }
}
