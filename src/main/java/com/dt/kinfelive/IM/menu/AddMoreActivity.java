/*
 * Lets the user search for a friend or ask to join a group; the "isGroup" intent extra picks the
 * mode once in onCreate and sets titles, hints and which handler add calls. A friend search first
 * checks whether the input matches the signed-in user's own pid, phone or user name and, if so,
 * opens the main screen. Otherwise it POSTs the text to the server through Volley and opens the
 * profile screen with the returned id. Group mode sends a join request through the IM SDK group
 * manager and closes on success.
 */
package com.dt.kinfelive.IM.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.IM.BaseActivity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友或者群
 */
public class AddMoreActivity extends BaseActivity {

    private final static String TAG = AddMoreActivity.class.getSimpleName();

    /**
     * Set only from the "isGroup" extra in onCreate; it stays false when there is no intent.
     */
    private boolean mIsGroup;
    private TitleBarLayout mTitleBar;
    private EditText mUserID;
    private TextView mAddTitleText;


    /**
     * Supplies the server base address, the shared request queue and the parameter wrapping used
     * by addFriend.
     */
    private VolleyVO volleyVO;
    @Override
    protected void onStart() {
        super.onStart();
        // The returned state is not used here.
        VolleyVO.ismDate(AddMoreActivity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it is available to anything the base class runs during
        // creation.
        volleyVO = new VolleyVO(AddMoreActivity.this);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mIsGroup = getIntent().getExtras().getBoolean("isGroup");
        }
        setContentView(R.layout.contact_add_activity);
        mTitleBar = findViewById(R.id.add_friend_titlebar);
        mTitleBar.setLeftIcon(R.mipmap.returnhome);
        mTitleBar.setTitle(mIsGroup ? "添加群聊" : "添加好友", ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mAddTitleText = findViewById(R.id.add_title_text);
        mAddTitleText.setText(mIsGroup ? "搜索群聊" : "搜索用户");
        mUserID = findViewById(R.id.user_id);
        mUserID.setHint(mIsGroup ? "请输入群聊名称进行搜索" : "请输入昵称、刀特号或者手机号进行搜索");

    }

    /**
     * Dispatches on the mode chosen in onCreate; both handlers read the same input field.
     */
    public void add(View view) {
        if (mIsGroup) {
            addGroup(view);
        } else {
            addFriend(view);
        }
    }

    public void addFriend(View view) {
        final String toPeer = mUserID.getText().toString();
        if (TextUtils.isEmpty(toPeer)){
            Dialog.mydialog(AddMoreActivity.this, "请输入正确的昵称、刀特号或者手机号进行搜索");
            return;
        }

        // When ismDate returns 2, the user's own fields stay blank. Because toPeer was already
        // checked non-empty, the self-match test below cannot succeed in that case.
        int ismDate = VolleyVO.ismDate(AddMoreActivity.this);
        String pid = "";
        String phone = "";
        String userName = "";
        if (2 != ismDate){
            pid = TCApplication.mDate.getPid();
            phone = TCApplication.mDate.getPhone();
            userName = TCApplication.mDate.getUserName();
        }
        // 搜索的是自己时直接进入主界面
        if (pid.equals(toPeer) || phone.equals(toPeer) || userName.equals(toPeer)){
            // The index extra of 2 tells MainActivity which page to show.
            Intent myinto = new Intent(AddMoreActivity.this,MainActivity.class);
            myinto.putExtra("index", 2);
            startActivity(myinto);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userString", toPeer);
        // The raw userString map is wrapped by VolleyVO; getParams converts that wrapped map again
        // when the request is sent.
        final Map finalMap = volleyVO.setMapKeyValue(map);

        StringRequest request = new StringRequest(Request.Method.POST,volleyVO.ip + "/AppRecommendedPage/selectUserByPidOrPhone", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is read as a possibly quoted string. For example "\"0\"" becomes 0 and
                // means no user was found, while any other body, with its quotes removed, is
                // passed on as the uid.
                String basejob = response.replace("\"", "");
                if (basejob.equals("0")){
                    Dialog.mydialog(AddMoreActivity.this,"该用户不存在");
                }else {
                    Intent intent = new Intent(AddMoreActivity.this,MaininforActivity.class);
                    intent.putExtra("uid",basejob);
                    startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(AddMoreActivity.this,error);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(finalMap, false);
                return map;
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    public void addGroup(View view) {
        String groupID = mUserID.getText().toString();

        // An empty group id returns silently, unlike addFriend, which shows a dialog.
        if (TextUtils.isEmpty(groupID)) return;

        // The join request is sent with an empty reason; the callbacks report the outcome as
        // toasts.
        TIMGroupManager.getInstance().applyJoinGroup(groupID, "", new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                // Only these three error codes produce a toast; any other code leaves the screen
                // unchanged with no message.
                switch (code) {
                    case 10013:
                        ToastUtil.toastShortMessage("您已经是该群成员");
                        break;
                    case 10014:
                        ToastUtil.toastShortMessage("该群已满员");
                        break;
                    case 10015:
                        ToastUtil.toastShortMessage("群组不存在");
                        break;
                }
            }

            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard bound to the input field's window after the activity finishes,
        // whether it closes from the back icon or after a successful join request.
        SoftKeyBoardUtil.hideKeyBoard(mUserID.getWindowToken());
    }
}
