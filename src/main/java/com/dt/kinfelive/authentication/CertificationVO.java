/*
 * Read-only holder of one role's numeric id and display name; it has no setters.
 */
package com.dt.kinfelive.authentication;

/**
 * 认证类型: one role of AppPeinfor/selectAppRoleNew.
 */
public class CertificationVO {

    private int roleId;
    private String roleName;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
