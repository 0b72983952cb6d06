/*
 * Sends one IM request from the constructor to drop friendships with several users; the call
 * returns at once and the result arrives later in the callback.
 */
package com.dt.kinfelive.widget;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消关注后删除 IM 好友: the ids come comma-joined ("pid1,pid2,"); empty parts are skipped. Both sides lose the
 * friendship.
 */
public class IMBatchDeleteFriend {
    private static final String TAG = IMBatchDeleteFriend.class.getSimpleName();
    /**
     * The friendship-removal mode passed to deleteFriends.
     */
    private static final int DELETE_BOTH = 2;

    public IMBatchDeleteFriend(String pids) {
        List<String> ids = new ArrayList<>();
        // String.split drops trailing empty parts, and isEmpty skips the rest, so ",a,,b," yields
        // [a, b].
        for (String id : pids.split(",")) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        // Errors are logged and toasted with the SDK's code and text; success only logs how many
        // results came back.
        TIMFriendshipManager.getInstance().deleteFriends(ids, DELETE_BOTH, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "deleteFriends err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                Log.i(TAG, "deleteFriends success, " + results.size() + " result(s)");
            }
        });
    }
}
