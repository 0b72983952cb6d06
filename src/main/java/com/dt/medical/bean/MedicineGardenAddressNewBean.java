/*
 * Carries two int flags, isAddGroup and isNo, read and written through plain accessors; both read
 * as 0 when unset.
 */
package com.dt.medical.bean;

public class MedicineGardenAddressNewBean {

    private int isAddGroup;
    private int isNo;

    public int getIsAddGroup() {
        return isAddGroup;
    }

    public void setIsAddGroup(int isAddGroup) {
        this.isAddGroup = isAddGroup;
    }

    public int getIsNo() {
        return isNo;
    }

    public void setIsNo(int isNo) {
        this.isNo = isNo;
    }
}
