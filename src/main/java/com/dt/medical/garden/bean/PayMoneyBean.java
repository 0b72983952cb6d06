/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.dt.medical.garden.bean;

public class PayMoneyBean {
}
