/*
 * Wraps a list of ChaofengBean entries; the setter stores the list reference it is given, so later
 * changes by the caller show through the getter.
 */
package com.dt.medical.garden.bean.chaofeng;

import java.util.List;

public class ChaofengOutterBean {
    private List<ChaofengBean> pharmacyRidiculeList;//公告列表

    public List<ChaofengBean> getPharmacyRidiculeList() {
        return pharmacyRidiculeList;
    }

    public void setPharmacyRidiculeList(List<ChaofengBean> pharmacyRidiculeList) {
        this.pharmacyRidiculeList = pharmacyRidiculeList;
    }
}
