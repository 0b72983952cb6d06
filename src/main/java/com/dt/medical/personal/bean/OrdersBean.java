/*
 * Wraps a list of Order records behind a single property. The list is stored and returned by
 * reference. toString prints each element through Order.toString, or the text null if no list was
 * set.
 */
package com.dt.medical.personal.bean;

import java.util.List;

public class OrdersBean {

	private List<Order> pharmacyUserRedeemMedicineVoList;

	public void setPharmacyUserRedeemMedicineVoList(List<Order> pharmacyUserRedeemMedicineVoList) {
		this.pharmacyUserRedeemMedicineVoList = pharmacyUserRedeemMedicineVoList;
	}

	public List<Order> getPharmacyUserRedeemMedicineVoList() {
		return pharmacyUserRedeemMedicineVoList;
	}

	@Override
	public String toString() {
		return "OrdersBean{" +
				"pharmacyUserRedeemMedicineVoList=" + pharmacyUserRedeemMedicineVoList +
				'}';
	}
}
