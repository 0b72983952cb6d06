/*
 * Holds one redeemed-medicine order record as a mutable bean. Every field starts at its Java
 * default and changes only through its own setter. toString turns the stored values into one line
 * of text. No method checks, converts or combines values, so each getter returns exactly what its
 * setter last received. OrdersBean collects these records in a list.
 */
package com.dt.medical.personal.bean;

public class Order {

	private int countNumber;
	/**
	 * index is the only boxed field, so it stays null until setIndex is called, while every int
	 * field reads 0 when unset. Unboxing getIndex() into an int before it has been set throws
	 * NullPointerException.
	 */
	private Integer index;
	private int medicineId;
	private int medicineNum;
	/**
	 * Both price fields are whole ints, so an amount such as 12.5 cannot be held and must be
	 * scaled or rounded by the caller before it is stored.
	 */
	private int pharmacyMedicineAprice;
	private String pharmacyMedicineImgUrl;
	private int pharmacyMedicineLevel;
	private String pharmacyMedicineName;
	private int pharmacyMedicineOprice;
	private int pharmacyMedicinePopularity;
	private int pharmacyUserRedeemId;
	/**
	 * The time fields are plain Strings with no parsing, so ordering or comparing them depends
	 * entirely on the text format the caller supplies.
	 */
	private String pharmacyUserRedeemMedicineAddTime;
	private String pharmacyUserRedeemMedicineAddress;
	private String pharmacyUserRedeemMedicineArea;
	private String pharmacyUserRedeemMedicineConfirmTime;
	private int pharmacyUserRedeemMedicineId;
	private int pharmacyUserRedeemMedicineNumber;
	/**
	 * The order id is a String, unlike the int ids around it, so leading zeros or letters are kept
	 * exactly as given.
	 */
	private String pharmacyUserRedeemMedicineOrderId;
	private String pharmacyUserRedeemMedicinePhone;
	private String pharmacyUserRedeemMedicineSenderTime;
	private String pharmacyUserRedeemMedicineSenderUser;
	private int pharmacyUserRedeemMedicineType;
	private int pharmacyUserRedeemMedicineUserId;
	private String pharmacyUserRedeemMedicineUserName;

	@Override
	public String toString() {
		// Builds the text by plain concatenation in field declaration order, with most String
		// values wrapped in single quotes. An unset String prints as 'null' inside its quotes. For
		// example, if only countNumber is set to 2, the text starts Order{countNumber=2,
		// medicineId=0, medicineNum=0. index does not appear in the output, so two orders that
		// differ only in index print the same text.
		return "Order{" +
				"countNumber=" + countNumber +
				", medicineId=" + medicineId +
				", medicineNum=" + medicineNum +
				", pharmacyMedicineAprice=" + pharmacyMedicineAprice +
				", pharmacyMedicineImgUrl='" + pharmacyMedicineImgUrl + '\'' +
				", pharmacyMedicineLevel=" + pharmacyMedicineLevel +
				", pharmacyMedicineName='" + pharmacyMedicineName + '\'' +
				", pharmacyMedicineOprice=" + pharmacyMedicineOprice +
				", pharmacyMedicinePopularity=" + pharmacyMedicinePopularity +
				", pharmacyUserRedeemId=" + pharmacyUserRedeemId +
				", pharmacyUserRedeemMedicineAddTime=" + pharmacyUserRedeemMedicineAddTime +
				", pharmacyUserRedeemMedicineAddress='" + pharmacyUserRedeemMedicineAddress + '\'' +
				", pharmacyUserRedeemMedicineArea='" + pharmacyUserRedeemMedicineArea + '\'' +
				", pharmacyUserRedeemMedicineConfirmTime='" + pharmacyUserRedeemMedicineConfirmTime + '\'' +
				", pharmacyUserRedeemMedicineId=" + pharmacyUserRedeemMedicineId +
				", pharmacyUserRedeemMedicineNumber=" + pharmacyUserRedeemMedicineNumber +
				", pharmacyUserRedeemMedicineOrderId='" + pharmacyUserRedeemMedicineOrderId + '\'' +
				", pharmacyUserRedeemMedicinePhone='" + pharmacyUserRedeemMedicinePhone + '\'' +
				", pharmacyUserRedeemMedicineSenderTime='" + pharmacyUserRedeemMedicineSenderTime + '\'' +
				", pharmacyUserRedeemMedicineSenderUser='" + pharmacyUserRedeemMedicineSenderUser + '\'' +
				", pharmacyUserRedeemMedicineType=" + pharmacyUserRedeemMedicineType +
				", pharmacyUserRedeemMedicineUserId=" + pharmacyUserRedeemMedicineUserId +
				", pharmacyUserRedeemMedicineUserName='" + pharmacyUserRedeemMedicineUserName + '\'' +
				'}';
	}

	/**
	 * Like every setter here, this stores the argument as is with no range check, so negative or
	 * zero counts are accepted.
	 */
	public void setCountNumber(int countNumber) {
		this.countNumber = countNumber;
	}

	public int getCountNumber() {
		return countNumber;
	}

	public void setMedicineId(int medicineId) {
		this.medicineId = medicineId;
	}
	/**
	 * Returns the stored reference, which is null if setIndex was never called or was called with
	 * null.
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * Passing null returns index to its unset state.
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}
	public int getMedicineId() {
		return medicineId;
	}

	public void setMedicineNum(int medicineNum) {
		this.medicineNum = medicineNum;
	}

	public int getMedicineNum() {
		return medicineNum;
	}

	/**
	 * No link is kept between the two prices or with medicineNum; each value is stored on its own.
	 */
	public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
		this.pharmacyMedicineAprice = pharmacyMedicineAprice;
	}

	public int getPharmacyMedicineAprice() {
		return pharmacyMedicineAprice;
	}

	public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
		this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
	}

	public String getPharmacyMedicineImgUrl() {
		return pharmacyMedicineImgUrl;
	}

	public void setPharmacyMedicineLevel(int pharmacyMedicineLevel) {
		this.pharmacyMedicineLevel = pharmacyMedicineLevel;
	}

	public int getPharmacyMedicineLevel() {
		return pharmacyMedicineLevel;
	}

	public void setPharmacyMedicineName(String pharmacyMedicineName) {
		this.pharmacyMedicineName = pharmacyMedicineName;
	}

	public String getPharmacyMedicineName() {
		return pharmacyMedicineName;
	}

	public void setPharmacyMedicineOprice(int pharmacyMedicineOprice) {
		this.pharmacyMedicineOprice = pharmacyMedicineOprice;
	}

	public int getPharmacyMedicineOprice() {
		return pharmacyMedicineOprice;
	}

	public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
		this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
	}

	public int getPharmacyMedicinePopularity() {
		return pharmacyMedicinePopularity;
	}


	public void setPharmacyUserRedeemId(int pharmacyUserRedeemId) {
		this.pharmacyUserRedeemId = pharmacyUserRedeemId;
	}

	public int getPharmacyUserRedeemId() {
		return pharmacyUserRedeemId;
	}


	/**
	 * The getter comes before the setter for this property, but the order of methods has no
	 * effect; both names still follow the get/set pattern that bean tools use.
	 */
	public String getPharmacyUserRedeemMedicineAddTime() {
		return pharmacyUserRedeemMedicineAddTime;
	}

	public void setPharmacyUserRedeemMedicineAddTime(String pharmacyUserRedeemMedicineAddTime) {
		this.pharmacyUserRedeemMedicineAddTime = pharmacyUserRedeemMedicineAddTime;
	}

	/**
	 * Address, area and phone are stored without trimming or validation, so an empty string and
	 * null remain different values.
	 */
	public void setPharmacyUserRedeemMedicineAddress(String pharmacyUserRedeemMedicineAddress) {
		this.pharmacyUserRedeemMedicineAddress = pharmacyUserRedeemMedicineAddress;
	}

	public String getPharmacyUserRedeemMedicineAddress() {
		return pharmacyUserRedeemMedicineAddress;
	}

	public void setPharmacyUserRedeemMedicineArea(String pharmacyUserRedeemMedicineArea) {
		this.pharmacyUserRedeemMedicineArea = pharmacyUserRedeemMedicineArea;
	}

	public String getPharmacyUserRedeemMedicineArea() {
		return pharmacyUserRedeemMedicineArea;
	}

	public void setPharmacyUserRedeemMedicineConfirmTime(String pharmacyUserRedeemMedicineConfirmTime) {
		this.pharmacyUserRedeemMedicineConfirmTime = pharmacyUserRedeemMedicineConfirmTime;
	}

	public String getPharmacyUserRedeemMedicineConfirmTime() {
		return pharmacyUserRedeemMedicineConfirmTime;
	}

	public void setPharmacyUserRedeemMedicineId(int pharmacyUserRedeemMedicineId) {
		this.pharmacyUserRedeemMedicineId = pharmacyUserRedeemMedicineId;
	}

	public int getPharmacyUserRedeemMedicineId() {
		return pharmacyUserRedeemMedicineId;
	}

	/**
	 * This count is separate from medicineNum and countNumber; nothing here keeps those three
	 * values in step.
	 */
	public void setPharmacyUserRedeemMedicineNumber(int pharmacyUserRedeemMedicineNumber) {
		this.pharmacyUserRedeemMedicineNumber = pharmacyUserRedeemMedicineNumber;
	}

	public int getPharmacyUserRedeemMedicineNumber() {
		return pharmacyUserRedeemMedicineNumber;
	}

	/**
	 * A null or empty order id is stored without complaint. Code that looks up orders by this
	 * value must handle both cases itself.
	 */
	public void setPharmacyUserRedeemMedicineOrderId(String pharmacyUserRedeemMedicineOrderId) {
		this.pharmacyUserRedeemMedicineOrderId = pharmacyUserRedeemMedicineOrderId;
	}

	public String getPharmacyUserRedeemMedicineOrderId() {
		return pharmacyUserRedeemMedicineOrderId;
	}

	public void setPharmacyUserRedeemMedicinePhone(String pharmacyUserRedeemMedicinePhone) {
		this.pharmacyUserRedeemMedicinePhone = pharmacyUserRedeemMedicinePhone;
	}

	public String getPharmacyUserRedeemMedicinePhone() {
		return pharmacyUserRedeemMedicinePhone;
	}

	public void setPharmacyUserRedeemMedicineSenderTime(String pharmacyUserRedeemMedicineSenderTime) {
		this.pharmacyUserRedeemMedicineSenderTime = pharmacyUserRedeemMedicineSenderTime;
	}

	public String getPharmacyUserRedeemMedicineSenderTime() {
		return pharmacyUserRedeemMedicineSenderTime;
	}

	public void setPharmacyUserRedeemMedicineSenderUser(String pharmacyUserRedeemMedicineSenderUser) {
		this.pharmacyUserRedeemMedicineSenderUser = pharmacyUserRedeemMedicineSenderUser;
	}

	public String getPharmacyUserRedeemMedicineSenderUser() {
		return pharmacyUserRedeemMedicineSenderUser;
	}

	/**
	 * The type is a bare int with no list of allowed values here, so any integer is accepted.
	 */
	public void setPharmacyUserRedeemMedicineType(int pharmacyUserRedeemMedicineType) {
		this.pharmacyUserRedeemMedicineType = pharmacyUserRedeemMedicineType;
	}

	public int getPharmacyUserRedeemMedicineType() {
		return pharmacyUserRedeemMedicineType;
	}

	/**
	 * This user id is independent of pharmacyUserRedeemId and pharmacyUserRedeemMedicineId; the
	 * bean does not check that they agree.
	 */
	public void setPharmacyUserRedeemMedicineUserId(int pharmacyUserRedeemMedicineUserId) {
		this.pharmacyUserRedeemMedicineUserId = pharmacyUserRedeemMedicineUserId;
	}

	public int getPharmacyUserRedeemMedicineUserId() {
		return pharmacyUserRedeemMedicineUserId;
	}

	public void setPharmacyUserRedeemMedicineUserName(String pharmacyUserRedeemMedicineUserName) {
		this.pharmacyUserRedeemMedicineUserName = pharmacyUserRedeemMedicineUserName;
	}

	public String getPharmacyUserRedeemMedicineUserName() {
		return pharmacyUserRedeemMedicineUserName;
	}


}
