package com.dt.medical.garden.bean;

/**
 * Reply of AppPharmacyController/addCollectData; no field is read.
 */
public class GardenDefaultBean {
}
