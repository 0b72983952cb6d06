/*
 * Lets a user pick personal tags from a server-provided list and submit them, and treats the back
 * key as a request to log out. The tag list is fetched for the current account's uid on create.
 * Selecting or deselecting a tag adds or removes its text in a shared set and refreshes the count
 * line. Submitting joins the set into one pipe-terminated string, posts it, and on status 200
 * finishes with result code 1. Confirming the back-key dialog clears the stored account state and
 * signs out of the chat and live-room services.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.vo.LabelVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.LabelsView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LoginLabelActivity extends BaseActivity implements LabelsView.OnLabelClickListener {
    private LabelsView btnLabels;
    private Button submit;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    StringBuffer selectedLabels;
    /**
     * Holds the selected tags' text; as a hash set, it ignores a tag added twice and gives no
     * fixed order when joined.
     */
    Set set = new HashSet();
    //标签数量
    private TextView labelCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_label);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        submit = (Button) this.findViewById(R.id.submit_data);
        btnLabels = (LabelsView) this.findViewById(R.id.labels);
        labelCount = (TextView) this.findViewById(R.id.label_count);
        btnLabels.setOnLabelClickListener(this);
        excuteNet();
        //数据的回调
        btnLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    //选中
                    set.add(data.toString());
                } else {
                    //取消选中
                    set.remove(data.toString());
                }
                // The count follows the set's size, so picking two tags and then dropping one
                // shows 1.
                labelCount.setText("为自己添加标签（已选择" + set.size() + "个）");
            }
        });

        //提交数据
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while no tag is chosen.
                if (set.size() == 0) {
                    ToastUtil.toastLongMessage("请选择您的标签！");
                    return;
                }
                selectedLabels = new StringBuffer();
                // Every tag is followed by "|", so tags A and B give "A|B|" or "B|A|", depending
                // on the set's order, with a trailing separator.
                for (Object label : set) {
                    selectedLabels.append(label);
                    selectedLabels.append("|");
                }
                Log.e("dataName", "" + selectedLabels.toString());
                // selectedLabels has to be built before this call, because the request reads its
                // text.
                excuteNetPutDaat();
            }
        });
    }

    private void excuteNet() {
        NetUtils.Load().setUrl("AppSuperTalkTagController/findSuperTalkTagList")
                .setNetData("superTalkLabelUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<LabelVo>() {
                    @Override
                    public void success(LabelVo object) {
                        ArrayList<String> list = new ArrayList<>();
                        // Only each label's name is shown, in the order the server returned them.
                        for (LabelVo.SuperTalkLabelListBean bean : object.getSuperTalkLabelList()) {
                            list.add(bean.getSuperTalkLabelName());
                        }
                        btnLabels.setLabels(list);
                    }
                }).LoadNetData(this);
    }

    private void excuteNetPutDaat() {
        NetUtils.Load().setUrl("AppSuperTalkTagController/addSuperTalkTagByUser")
                .setNetData("superTalkLabelUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("superTalkLabelUserVo", selectedLabels.toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse object) {
                        Log.e("Object:", "Object:" + object.toString());
                        // Any other status leaves the screen open with the selection intact.
                        if (object.getStautscode() == 200) {
                            Intent intent = new Intent();
                            // Result code 1 goes back to the caller only after a successful save.
                            setResult(1, intent);
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showMessageNegativeDialog();
                // Returning false without calling super keeps the back key from closing the
                // screen; the dialog decides instead.
                return false;
            default:
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 显示退出登录弹窗
     */
    private void showMessageNegativeDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定要退出登入吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        SQLiteDatabase db = new MyDBOpenHelper(LoginLabelActivity.this).getDb();
                        accountDao accountDao1 = new accountDao(db);
                        // updayeState is called with null on the stored account before the
                        // in-memory account data is dropped below.
                        accountDao1.updayeState(null);
                        finish();
                        // These static fields are cleared so they no longer hold the signed-out
                        // user's data.
                        TCApplication.mDate = null;
                        VolleyVO.accountData = null;
                        // TUIKit.unInit and the live-room logout end this user's chat and
                        // live-room sessions.
                        TUIKit.unInit();
                        MLVBLiveRoom.sharedInstance(getApplicationContext()).logout();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }


}
