/*
 * Holds a user's live-room status: whether the user is new, the stream state, the group id, a role
 * id, an action flag and the current user's pid. Each accessor stores and returns its value
 * unchanged. The state codes given in the field comments are plain strings and are not checked
 * here.
 */
package com.dt.kinfelive.vo;

/**
 * 直播间新建用户直播状态
 */

public class LiveVO {


    // 是否新建（0，老用户   1，新用户）
    private String liveIsNo;
    // 直播状态（0，默认  1，直播中，2，允许预约  3，观众回放）
    private String liveState;
    // 用户群组id
    private String liveGroupId;

    /**
     * Role id is an Integer with no range check and stays null until set.
     */
    private Integer roleId;

    private Integer liveIsAction;

    /**
     * The pid is kept as a String and is not checked here.
     */
    private String userPid;// 当前用户的pid
    public String getLiveIsNo() {
        return liveIsNo;
    }

    public void setLiveIsNo(String liveIsNo) {
        this.liveIsNo = liveIsNo;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getLiveIsAction() {
        return liveIsAction;
    }

    public void setLiveIsAction(Integer liveIsAction) {
        this.liveIsAction = liveIsAction;
    }

    public String getUserPid() {
        return userPid;
    }

    public void setUserPid(String userPid) {
        this.userPid = userPid;
    }
}
