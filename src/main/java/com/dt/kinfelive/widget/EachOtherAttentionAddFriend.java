/*
 * Sends one IM friend request for each id in the given array as soon as the object is built, each
 * marked with source "android" and add type 1. Every request gets its own callback. Errors are
 * logged and shown with their code and description, and a result is shown as a toast picked by its
 * result code.
 */
package com.dt.kinfelive.widget;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 互相关注自动添加好友
 */

public class EachOtherAttentionAddFriend {
    private static final String TAG = EachOtherAttentionAddFriend.class.getSimpleName();

    public EachOtherAttentionAddFriend(String[] newphones) {
        // An empty array sends nothing, and the array must not be null.
        for (int i = 0; i < newphones.length; i++) {
            TIMFriendRequest request = new TIMFriendRequest(newphones[i]); //发起方好友标识
            request.setAddSource("android");
            request.setAddType(1);
            TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e(TAG, "addFriend err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                // Each request gets its own callback, so several ids can produce several toasts.
                Log.i(TAG, "addFriend success result = " + result.toString());
                switch (result.getResultCode()){
                    case 0:
                        ToastUtil.toastShortMessage("添加好友成功");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30001:
                        // Code 30001 branches on the result info text: the exact string here gets
                        // one message, and any other text gets the same message as 30010.
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            ToastUtil.toastShortMessage("对方已是您的好友");
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    // Codes not listed show the raw code and info in a long toast instead of a
                    // short one.
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode()+" "+result.getResultInfo());
                        break;
                }
            }
        });
        }
    }


}
