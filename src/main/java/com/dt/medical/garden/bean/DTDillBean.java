/*
 * Reads the balance as getUser().getDaotebrill(), a BigDecimal so its decimal digits stay exact;
 * getUser() can be null when the reply has no user.
 */
package com.dt.medical.garden.bean;

import java.math.BigDecimal;

/**
 * 刀特币余额: reply of AppPharmacyController/selectUserDTBrill.
 */
public class DTDillBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private BigDecimal daotebrill;

        public BigDecimal getDaotebrill() {
            return daotebrill;
        }
    }
}
