package com.dt.kinfelive.widget;

/**
 * 批量添加 IM 好友: one add-friend request per pid.
 */
public class IMAddFrinendOnPids extends EachOtherAttentionAddFriend {

    public IMAddFrinendOnPids(String[] pids) {
        super(pids);
    }
}
