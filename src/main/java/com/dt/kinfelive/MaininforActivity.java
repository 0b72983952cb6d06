/*
 * Shows another user's profile page for the id passed as the "uid" extra, and lets the viewer
 * follow or unfollow that user and open a chat. onCreate starts two separate network loads. A
 * Volley POST fills the cover, avatar, name, counts and follow button, and a NetUtils call writes
 * the introduction into the same description view, so whichever answers last sets that text. The
 * follow state lives in is_friend_state, and is_btn blocks follow-button taps between submitFriend
 * and changeFriend. On back, the uid and the final follow state go back to the caller as the
 * activity result.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.IM.chat.ChatActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.EachOtherAttentionAddFriend;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.bean.PersonNumBean;
import com.dt.medical.util.SPConfig;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaininforActivity extends BaseActivity {

    /**
     * Follow button view; it is assigned in friendBtn only when the profile response arrives, so
     * it is null before that.
     */
    private TextView btn;
    /**
     * Whether the viewer follows this user; it gates the letter button and is returned under "att"
     * in onBackPressed.
     */
    private boolean is_friend_state = false;
    /**
     * Profile owner's id; it is sent as the request key, used as the RongIM target and passed to
     * the video fragment.
     */
    private String uid = "";

    private VolleyVO volleyVO;
    /**
     * Theme used when building the unfollow confirmation dialog.
     */
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    /**
     * Starts false and becomes true only when the profile response has is_leeter equal to "1".
     */
    private boolean is_leeter = false;
    /**
     * Tap guard for the follow button: it is cleared before submitFriend runs and set true again
     * at the end of changeFriend.
     */
    private boolean is_btn = true;
    /**
     * userName and pid are filled from the profile response; userName titles both chat screens and
     * pid is the peer id in openLetter, so both stay empty if used before the response arrives.
     */
    private String userName = "";
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maininfor);
        setImageStatus();
        // Callers must supply "uid", because friendBtn calls uid.equals on it.
        uid = getIntent().getStringExtra("uid");

        // Must exist before initVolley and headImage, which read its ip base and request queue.
        volleyVO = new VolleyVO(this);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The letter button: onClickListener opens the letter while this user is followed.
        findViewById(R.id.topbar_xiaoxi_btn).setOnClickListener(onClickListener);
        // The profile request, the introduction request and the tab setup run independently; each
        // response fills its views when it arrives.
        initVolley();
        getData();
        fragment();
        // The chat shortcut is shown only when SPConfig.PHARMACY_TYPE is 1, but its click listener
        // is attached in every case.
        if (SPConfig.PHARMACY_TYPE == 1) {
            findViewById(R.id.to_chat).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.to_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE; //会话类型（单聊或者群聊等）
                String targetId = uid; //会话ID
                //获取ConversationType，或者直接传 Conversation.ConversationType.PRIVATE，Conversation.ConversationType.GROUP
                RongIM.getInstance().startConversation(MaininforActivity.this, conversationType, targetId, userName, null);
                // Closing the profile means leaving the chat returns to the screen before it.
                finish();
            }
        });
    }

    /**
     * From Lollipop on, the layout is drawn under a transparent status bar; on KitKat it falls
     * back to the translucent-status flag; older versions keep the default bar.
     */
    public void setImageStatus() {
        //设置全屏显示效果，LOLLIPOP后更换为window显示
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //获取当前窗口
            Window window = this.getWindow();
            //清除原有显示效果
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加清除状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏为透明色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Loads the avatar with a circle crop. An empty path loads the bundled head image directly,
     * while a server path (prefixed with volleyVO.ip) shows the same image as placeholder, on
     * error and on a null model. Avatar taps are routed to onClickListener.
     */
    private void headImage(String imgurl) {
        ImageView imageView = findViewById(R.id.head_image);
        imageView.setOnClickListener(onClickListener);
        //头像，圆形裁剪
        RequestOptions options = RequestOptions.circleCropTransform();
        // Skips loading once the activity is finishing, because Glide rejects activities that are
        // being destroyed.
        if (!isFinishing())
            if (!"".equals(imgurl)) {
                Glide.with(this)
                        .load(volleyVO.ip + imgurl)
                        .apply(options)
                        .placeholder(R.mipmap.head)
                        .error(R.mipmap.head)
                        .fallback(R.mipmap.head)
                        .into(imageView);
            } else {
                Glide.with(this)
                        .load(R.mipmap.head)
                        .apply(options)
                        .into(imageView);
            }
    }

    /**
     * Shared listener for the letter button, the follow button and the avatar.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // QMUI list items are dispatched by their displayed text and return before the id
            // switch.
            if (view instanceof QMUICommonListItemView) {
                switch (((QMUICommonListItemView) view).getText().toString()) {
                    case "我看过的":
                        break;
                }
                return;
            }
            switch (view.getId()) {
                case R.id.topbar_left_btn:
                    onBackPressed();
                    finish();
                    break;
                case R.id.topbar_xiaoxi_btn:
                    if (is_friend_state) {
                        openLetter();
                    } else {
                        Toast.makeText(MaininforActivity.this, "关注后才能打开私信", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.friend_button:
                    // When the button shows the unfollowed label, a tap follows at once; any other
                    // label asks for confirmation before unfollowing.
                    if (is_btn) {
                        if (btn.getText().toString().equals("+ 关 注")) {
                            is_btn = false;
                            submitFriend();
                        } else {
                            showMessageNegativeDialog();
                        }
                    }
                    break;

            }
        }
    };

    /**
     * POSTs the uid to SelectUserDateById. The params are first wrapped by
     * volleyVO.setMapKeyValue, then converted by MapUtil.mapChangeStrJson when Volley asks for the
     * body.
     */
    private void initVolley() {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        final Map map = volleyVO.setMapKeyValue(params);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                volleyVO.ip + "/AppMyinformation/SelectUserDateById",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty parsed map shows the data-error toast and leaves every
                        // profile view as it was.
                        Map map = MapUtil.strJsonChangeMap(response);
                        if (map != null && map.size() > 0) {
                            userName = (String) map.get("userName");
                            pid = (String) map.get("pid");
                            ImageView imageView = findViewById(R.id.covre_img);
                            // A coverImage of "0" skips the load and keeps the layout's default
                            // cover.
                            if (!isFinishing() && !"0".equals(map.get("coverImage")))
                                Glide.with(MaininforActivity.this)
                                        .load(volleyVO.ip + map.get("coverImage"))
                                        .placeholder(R.drawable.personhome_bg)
                                        .error(R.drawable.personhome_bg)
                                        .fallback(R.drawable.personhome_bg)
                                        .into(imageView);
                            headImage((String) map.get("headImage"));
                            TextView textView = findViewById(R.id.username);
                            textView.setText((String) map.get("userName"));
                            // isAttention "1" marks the user as already followed.
                            friendBtn((String) map.get("isAttention"));
                            TextView tv_describe = findViewById(R.id.describe);
                            TextView tv_friend_g = findViewById(R.id.friend_G);
                            TextView tv_friend_f = findViewById(R.id.friend_F);
                            tv_friend_f.setText((String) map.get("attNumber"));
                            tv_friend_g.setText((String) map.get("beanNumber"));
                            // This text can later be replaced by the introduction from getData.
                            tv_describe.setText((String) map.get("describe"));

                            if (((String) map.get("is_leeter")).equals("1")) {
                                is_leeter = true;
                            }

                        } else {
                            Toast.makeText(MaininforActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(MaininforActivity.this, error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map, false);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Hides the follow button when the uid equals the logged-in account's stored uid. Otherwise it
     * attaches the shared listener and, for isAttention "1", calls changeFriend. Because
     * changeFriend toggles the current label, the followed label appears only if the button starts
     * with the unfollowed text.
     */
    private void friendBtn(String s) {
        btn = (TextView) findViewById(R.id.friend_button);
        if (uid.equals(VolleyVO.getAccountData(this).get("uid"))) {
            btn.setVisibility(View.GONE);
        } else {
            if (s.equals("1")) {
                changeFriend();
                is_friend_state = true;
            }
            btn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Second request for the same user through NetUtils; on success it puts the introduction into
     * the describe view.
     */
    private void getData() {
        NetUtils.Load().setUrl("AppGeRenZhongXinController/findUserData")
                .setNetData("userId", uid)
                .setCallBack(new NetDataBack<PersonNumBean>() {
                    @Override
                    public void success(PersonNumBean personNumBean) {
                        ((TextView) findViewById(R.id.describe)).setText(personNumBean.getIntroduction());
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Swaps between the unfollowed and followed labels by reading the current text, not
     * is_friend_state; the two stay in step only because every caller updates both.
     */
    private void changeFriend() {
        if (btn.getText().toString().equals("+ 关 注")) {
            btn.setText("已关注");
        } else {
            btn.setText("+ 关 注");
        }
        is_btn = true;
    }

    /**
     * Passes the uid to AttentionUserOperation, then flips the local state and label at once;
     * nothing here waits for or checks an outcome.
     */
    private void submitFriend() {

        new AttentionUserOperation(this, uid);
        is_friend_state = !is_friend_state;
        changeFriend();

    }

    /**
     * Cancel only dismisses the dialog. Confirm blocks the button and runs the same submitFriend
     * toggle used for following.
     */
    private void showMessageNegativeDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        is_btn = false;
                        dialog.dismiss();
                        submitFriend();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Opens a one-to-one Tencent IM chat with pid as the peer and userName as the title. Because
     * it starts from the application context, FLAG_ACTIVITY_NEW_TASK is required.
     */
    private void openLetter() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(pid);
        chatInfo.setChatName(userName);
        Intent intent = new Intent(TCApplication.instance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TCApplication.instance().startActivity(intent);
    }

    /**
     * 物理KEY时，如果是返回，关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否按下后退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the back key through onBackPressed so the result intent is set before
            // closing.
            onBackPressed();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键，回传用户id和关注状态并关闭页面
     */
    @Override
    public void onBackPressed() {
        // The caller receives the uid under "data" and the boolean follow state under "att", with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("data", uid);
        intent.putExtra("att", is_friend_state);
        setResult(RESULT_OK, intent);
        finish();

    }

    //两个用户互相关注
    private void addFriend(String string_uid) {
        // Splits a comma-separated list of user ids and passes the pieces to
        // EachOtherAttentionAddFriend.
        String[] uids = string_uid.split(",");
        EachOtherAttentionAddFriend addFriend = new EachOtherAttentionAddFriend(uids);
    }

    /**
     * Builds a pager with one page: a MyvideoFragment for this uid, paired by index with the
     * single title.
     */
    private void fragment() {
        TabLayout tlFOrderType = findViewById(R.id.tl_f_order);
        ViewPager vpFOrderType = findViewById(R.id.vp_f_order);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyvideoFragment.newInstance("短视频", uid));
        String[] titles = {"TA的作品"};
        ACmyAdapter adapter = new ACmyAdapter(titles, getSupportFragmentManager(), fragments);
        vpFOrderType.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps the tab selection in sync with
        // the pager.
        tlFOrderType.setupWithViewPager(vpFOrderType);

    }
}
