package com.dt.medical.personal.bean;

/**
 * Reply of AppGeRenZhongXinController/addIntroduction; no field is read.
 */
public class PersonUpInBean {
}
