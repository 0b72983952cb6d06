/*
 * Holds a created group's id and name plus a code string and a message string, each kept exactly
 * as given through its setter. There are no checks or conversion, and every field stays null until
 * set.
 */
package com.dt.medical.im.bean;

public class CreateGroupBean {
    private String groupId;
    private String groupName;
    private String rongyunCode;
    private String rongyunMsg;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRongyunMsg() {
        return rongyunMsg;
    }

    public void setRongyunMsg(String rongyunMsg) {
        this.rongyunMsg = rongyunMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRongyunCode() {
        return rongyunCode;
    }

    public void setRongyunCode(String rongyunCode) {
        this.rongyunCode = rongyunCode;
    }
}
