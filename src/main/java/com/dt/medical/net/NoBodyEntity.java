/*
 * An empty class with no fields or methods.
 */
package com.dt.medical.net;

public class NoBodyEntity {

}
