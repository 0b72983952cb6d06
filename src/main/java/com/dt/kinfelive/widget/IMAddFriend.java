package com.dt.kinfelive.widget;

/**
 * 关注后添加 IM 好友: sends the add-friend request for one user id.
 */
public class IMAddFriend extends EachOtherAttentionAddFriend {

    public IMAddFriend(String userId) {
        super(new String[]{userId});
    }
}
