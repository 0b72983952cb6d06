/*
 * Declares a class with no fields, constructors or methods.
 */
package com.dt.medical.bean;

public class CraftOrderDetailsBean {
}
