/*
 * Extends the Rong IM conversation screen so that pressing send, after the library's own send
 * handling, reports a task update to the app server when the conversation's type value is 1. The
 * report posts the logged-in user's uid and the conversation's target id through the NetUtils
 * builder chain. The context for that request is captured from the send button's view on each
 * click, so the request helpers depend on onSendToggleClick having run first. The other input
 * callbacks are overridden and hand their arguments through to the library fragment.
 */
package com.dt.medical.im.activity;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenInvitationYQBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;

import java.util.LinkedHashMap;

public class MyConversationFragment extends ConversationFragment {
    /**
     * Captured from the send button's view in onSendToggleClick and used by the request helpers
     * both for the uid lookup and as the request context; it is null until the first send click.
     */
    private Context context;

    @Override
    public void onSendToggleClick(View v, String text) {
        // The library's own send handling runs first, and the report below follows in the same
        // click without looking at the outcome of the send.
        super.onSendToggleClick(v, text);
        context=v.getContext();
        // getValue compares the conversation type's numeric value; only value 1 triggers the
        // report, and any other conversation type sends without it.
        if (getConversationType().getValue()==1){
            excuteNetPharmacyGuide();
        }

    }

    /**
     * 完成药园任务
     */
    private void excuteNetTask() {
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updateGrugstorageTaask")
                .setNetData("medicinegardenTaskId", SPConfig.TASK_ID)
                .setNetData("medicinegardenUserId", VolleyVO.getAccountData(context).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        if (result.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("任务完成");
                            SPConfig.DATE_TYPE=0;
                        }
                    }
                }).LoadNetData(context);
    }


    private void excuteNetAddRecord() {
        NetUtils.Load()
                .setUrl("AppRongYunController/addChatRecord")
                .setNetData("userId", VolleyVO.getAccountData(context).get("uid"))
                .setNetData("groupId", SPConfig.RongyunId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        result.getStautscode();
                    }
                }).LoadNetData(context);
    }


    /**
     * 判断是否当前邀请者加入0 否 1是
     */
    private void excutenetCollectYQ() {
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenByFindes")
                .setNetData("medicinegardenKettleuserLogFinedsid", VolleyVO.getAccountData(context).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenInvitationYQBean>() {
                    @Override
                    public void success(MedicineGardenInvitationYQBean result) {
                        if (result.getFindes().getMyGreate().equals("1")){
                            excuteNetTask();
                        }
                    }
                }).LoadNetData(context);
    }


    /**
     * Posts the user's uid as pharmacyGuideAndUserUserId and the conversation's target id, read
     * from the fragment, as pharmacyGuideAndUserFriendId; the callback only reads the status, so
     * the user sees nothing whatever the server answers.
     */
    private void excuteNetPharmacyGuide() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/updateUserDLWTask")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(context).get("uid"))
                .setNetData("pharmacyGuideAndUserFriendId", getTargetId())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        result.getStautscode();
                    }
                }).LoadNetData(context);
    }

    /**
     * This override and the other toggle, touch, edit-text and extension overrides below only call
     * the base method, so their behaviour is that of the library fragment.
     */
    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputContainer) {
        super.onSwitchToggleClick(v, inputContainer);
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoardContainer) {
        super.onEmoticonToggleClick(v, extensionBoardContainer);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoardContainer) {
        super.onPluginToggleClick(v, extensionBoardContainer);
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        super.onVoiceInputToggleTouch(v, event);
    }

    @Override
    public void onEditTextClick(EditText editText) {
        super.onEditTextClick(editText);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        super.onPluginClicked(pluginModule, position);
        getConversationType();
        getTargetId();
    }

    @Override
    public void onExtensionCollapsed() {
        super.onExtensionCollapsed();

    }

    @Override
    public void onExtensionExpanded(int h) {
        super.onExtensionExpanded(h);

    }

    /**
     * Picked images pass straight to the base fragment, with the original-image flag forwarded
     * unchanged.
     */
    @Override
    public void onImageResult(LinkedHashMap<String, Integer> map, boolean isOriginalImg) {
        super.onImageResult(map, isOriginalImg);

    }

    /**
     * Location results are forwarded as received: coordinates, place name and thumbnail alike.
     */
    @Override
    public void onLocationResult(double lat, double lng, String poi, Uri thumbnail) {
        super.onLocationResult(lat, lng, poi, thumbnail);

    }

    /**
     * Quick-phrase taps are forwarded to the library with no extra handling here.
     */
    @Override
    public void onPhrasesClicked(String content, int position) {
        super.onPhrasesClicked(content, position);

    }
}
