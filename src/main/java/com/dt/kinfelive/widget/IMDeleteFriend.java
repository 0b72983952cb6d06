package com.dt.kinfelive.widget;

/**
 * 取消关注后删除 IM 好友: deletes the friendship with one user id.
 */
public class IMDeleteFriend extends IMBatchDeleteFriend {

    public IMDeleteFriend(String userId) {
        super(userId);
    }
}
