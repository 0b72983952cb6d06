/*
 * Runs one anchor broadcast as a fixed chain of steps: onCreate starts the camera preview,
 * uploadCover optionally uploads the cover file, insertLive posts the server record, and only a
 * successful reply leads to createRoom. When createRoom succeeds it sets mPublishing and starts
 * the one-second clock. Each asynchronous step checks isFinishing, so a screen closed partway
 * through still exits the room and closes the record. stopPublish is guarded by mPublishing, so
 * the close dialog, the error callback and onDestroy can all call it while the room exit and the
 * end record happen at most once per publish. Room listener callbacks feed the shared chat list,
 * the audience map and the link-mic slots held by mVideoViewMgr.
 */
package com.dt.kinfelive.live.anchor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.common.msg.TCChatEntity;
import com.dt.kinfelive.live.common.msg.TCChatMsgListAdapter;
import com.dt.kinfelive.live.common.msg.TCSimpleUserInfo;
import com.dt.kinfelive.live.common.utils.TCUtils;
import com.dt.kinfelive.live.common.widget.TCInputTextMsgDialog;
import com.dt.kinfelive.live.common.widget.TCUserAvatarListAdapter;
import com.dt.kinfelive.live.common.widget.beauty.LiveRoomBeautyKit;
import com.dt.kinfelive.live.common.widget.danmaku.TCDanmuMgr;
import com.dt.kinfelive.live.common.widget.like.TCHeartLayout;
import com.dt.kinfelive.live.common.widget.video.TCVideoView;
import com.dt.kinfelive.live.common.widget.video.TCVideoViewMgr;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * The anchor's push screen, opened by TCPlanAnchorActivity with the room's title, category, charge,
 * cover and location. It registers the live with the server (AppLiveManager/insertLiveManagements),
 * opens the room and pushes the camera; the audience's chat, likes, gifts and link-mic requests
 * arrive here. Ending the live closes the room and the server record
 * (AppLiveManager/updateLiveManagements with liveEndTime).
 *
 * Room commands (the numbers TCAudienceActivity uses): 4 like, 5 danmaku, 6 audience list (sent
 * here), 7 gift, 8 heart count (sent here).
 */
public class TCCameraAnchorActivity extends BaseActivity implements IMLVBLiveRoomListener, View.OnClickListener,
        TCInputTextMsgDialog.OnTextSendListener, TCVideoView.OnRoomViewListener {
    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();

    /**
     * Process-wide room instance from sharedInstance; this activity registers itself as its
     * listener in onCreate and clears that in onDestroy.
     */
    private MLVBLiveRoom mLiveRoom;
    private VolleyVO volleyVO;
    /**
     * Holds the link-mic video slots keyed by user id; applyVideoView returns null when no slot
     * can be given, which drives the refusals and kicks below.
     */
    private TCVideoViewMgr mVideoViewMgr;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list of the chat ListView, shared by every addChat caller and trimmed there so it
     * cannot grow without bound.
     */
    private final ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private TCHeartLayout mHeartLayout;
    private TCDanmuMgr mDanmuMgr;
    private BeautyPanel mBeautyPanel;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private TextView mTvAudienceNum;
    private TextView mTvHeartCount;
    private TextView mTvLiveTime;

    private String mRoomTitle;
    /**
     * Sent to the server as userId in both the insert and the end record, while mUserPid is the id
     * used inside the room.
     */
    private String mUserId;
    private String mUserPid;
    private String mNickName;
    private String mHeadPic;
    private String mCoverPic;
    private String mLocation;
    /**
     * Used twice: as liveGroupId in the server record and as the room id passed to createRoom, so
     * both refer to the same value.
     */
    private String mRoomId;
    private int mLiveClassifyId;
    private boolean mWhetherCharge;
    private double mLiveCharge;

    /** pid -> audience in the room, for the audience list (cmd 6). */
    private final Map<String, AudienceInfo> mAudiences = new LinkedHashMap<>();
    /**
     * Counts only the likes (cmd 4) received while this screen is open; it starts at zero each
     * time.
     */
    private long mHeartCount;
    /**
     * True only between a successful createRoom and the next stopPublish; it gates stopPublish so
     * the room exit and the end record are not repeated.
     */
    private boolean mPublishing;
    private long mStartTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second on the main looper; it is started on room creation and removed
     * in stopPublish and onDestroy.
     */
    private final Runnable mTimeTicker = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds split into h:m:s; for example 3725 s gives 3725/3600 = 1,
            // 3725/60 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05.
            long s = (System.currentTimeMillis() - mStartTime) / 1000;
            mTvLiveTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole push, because the camera preview must not stop
        // when the screen times out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_anchor);

        mRoomTitle = getIntent().getStringExtra("room_title");
        mUserId = getIntent().getStringExtra("user_id");
        mUserPid = getIntent().getStringExtra("user_pid");
        mNickName = getIntent().getStringExtra("user_nick");
        mHeadPic = getIntent().getStringExtra("user_headpic");
        mCoverPic = getIntent().getStringExtra("cover_pic");
        mLocation = getIntent().getStringExtra("user_location");
        mRoomId = getIntent().getStringExtra("room_id");
        // A missing extra falls back to 0 for the category, false for charging and 0 for the
        // amount, and these defaults are then sent to the server unchanged.
        mLiveClassifyId = getIntent().getIntExtra("live_classify_id", 0);
        mWhetherCharge = getIntent().getBooleanExtra("whether_charge", false);
        mLiveCharge = getIntent().getDoubleExtra("live_charge", 0);
        // Supplies the server base address, the Volley request queue and setMapKeyValue, all used
        // by insertLive and endLiveRecord.
        volleyVO = new VolleyVO(this);

        TXCloudVideoView videoView = findViewById(R.id.anchor_video_view);
        ((TextView) findViewById(R.id.anchor_tv_name)).setText(TCUtils.getLimitString(mNickName, 10));
        TCUtils.showPicWithUrl(this, (ImageView) findViewById(R.id.anchor_iv_head_icon), mHeadPic, R.drawable.face);
        mTvAudienceNum = findViewById(R.id.anchor_avatar_num);
        mTvHeartCount = findViewById(R.id.tv_xin);
        mTvLiveTime = findViewById(R.id.anchor_tv_live_time);
        mHeartLayout = findViewById(R.id.heart_layout);

        ListView listView = findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, listView, mArrayListChatEntity);
        listView.setAdapter(mChatMsgListAdapter);

        RecyclerView avatarList = findViewById(R.id.anchor_rv_avatar);
        avatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The anchor's own pid is handed to the avatar adapter together with the context.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mUserPid);
        avatarList.setAdapter(mAvatarListAdapter);

        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView((IDanmakuView) findViewById(R.id.anchor_danmaku_view));

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        findViewById(R.id.btn_message_input).setOnClickListener(this);
        findViewById(R.id.btn_beauty).setOnClickListener(this);
        findViewById(R.id.btn_switch_cam).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        mVideoViewMgr = new TCVideoViewMgr(this, this);
        // The listener is set before the preview and before any room call, so every room callback
        // from here on reaches this activity.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setSelfProfile(mNickName, mHeadPic);
        mLiveRoom.setListener(this);
        // the plan screen hands over "switchCamera" = the back camera was chosen there
        mLiveRoom.startLocalPreview(!getIntent().getBooleanExtra("switchCamera", false), videoView);
        mBeautyPanel = findViewById(R.id.beauty_panel);
        // Beauty settings from the panel are routed through LiveRoomBeautyKit to the same room
        // instance that pushes the camera.
        mBeautyPanel.setProxy(new LiveRoomBeautyKit(mLiveRoom));

        // Starts the server and room chain while the local preview is already running; the live is
        // not published until createRoom succeeds.
        uploadCover();
    }

    /** Uploads the cover picked on the plan screen, then registers the live. */
    private void uploadCover() {
        // An empty path or a file that no longer exists skips the upload and registers the live
        // with an empty cover.
        File cover = TextUtils.isEmpty(mCoverPic) ? null : new File(mCoverPic);
        if (cover == null || !cover.exists()) {
            insertLive("");
            return;
        }
        // On success the uploaded path is read from the reply's "content" field; a reply that is
        // not valid JSON still registers the live, just with an empty cover.
        NetUtils.Load().setUrl("appImageUpload/imageUpload").setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                String path = "";
                try {
                    path = new JSONObject(response.getJson()).optString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                insertLive(path);
            }
        }).UpLoadData(this, cover);
    }

    /**
     * Posts the live record; its reply decides between quitting, closing the record again, or
     * opening the room.
     */
    private void insertLive(String coverPath) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("liveTitle", mRoomTitle);
        map.put("liveCover", coverPath);
        map.put("basicsclassifyId", String.valueOf(mLiveClassifyId));
        map.put("liveGroupId", mRoomId);
        // The charge flag is sent as one of two words rather than a boolean, and the amount is
        // sent as String.valueOf(double), so 0 becomes "0.0".
        map.put("liveWhetherCharge", mWhetherCharge ? "是" : "否");
        map.put("liveChargeAmount", String.valueOf(mLiveCharge));
        map.put("liveLocation", mLocation);
        // Start time is the device's current time formatted to the second in its default time
        // zone; a new formatter is made for each call.
        map.put("liveStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // The map is final because the anonymous request reads it later in getParams, where it
        // goes through MapUtil.mapChangeStrJson.
        final Map<String, String> params = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLiveManagements", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, String> result = MapUtil.strJsonChangeMap(s);
                // Only the string state "1" counts as success; a reply that cannot be parsed gives
                // a null map and is treated as a failure.
                if (result == null || !"1".equals(result.get("state"))) {
                    showErrorAndQuit("开播失败，请稍后再试");
                } else if (isFinishing()) {
                    endLiveRecord();
                } else {
                    createRoom();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCCameraAnchorActivity.this, volleyError);
                // After CheckError has handled the Volley error, the same quit dialog is shown as
                // for a refused reply.
                showErrorAndQuit("开播失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(params);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void createRoom() {
        // Runs only after the server record exists, so every failure path here must close that
        // record again.
        mLiveRoom.createRoom(mRoomId, mRoomTitle, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // The record is closed before the dialog so the server is not left with an open
                // live when the user dismisses it.
                endLiveRecord();
                showErrorAndQuit("创建直播间失败，Error:" + errCode);
            }

            @Override
            public void onSuccess(String roomID) {
                // The room was created after the screen began closing: it is exited and the record
                // closed here, and mPublishing stays false so the later stopPublish does nothing.
                if (isFinishing()) {
                    mLiveRoom.exitRoom(null);
                    endLiveRecord();
                    return;
                }
                // Set before the clock starts, so stopPublish from any later path sees an active
                // publish.
                mPublishing = true;
                mStartTime = System.currentTimeMillis();
                mHandler.post(mTimeTicker);
                // Posted with a null user id and type 0, the same type used for ordinary chat
                // lines.
                addChat(null, "系统", "直播已开始，星云平台倡导绿色健康直播。直播内容不得出现违法违规、低俗色情等内容。", 0);
            }
        });
    }

    /** Leaves the room and closes the live record on the server; runs once. */
    private void stopPublish() {
        if (!mPublishing) {
            return;
        }
        // Cleared before any other step, so the second call that follows confirmStop's finish
        // (through onDestroy) returns at the guard.
        mPublishing = false;
        mHandler.removeCallbacks(mTimeTicker);
        mLiveRoom.exitRoom(null);
        endLiveRecord();
    }

    /**
     * The server call names the live only by userId plus the end time; its reply is ignored and a
     * failure is only logged, so the screen never waits on it.
     */
    private void endLiveRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("liveEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        final Map<String, String> params = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/updateLiveManagements", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.w(TAG, "updateLiveManagements: " + volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(params);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void showErrorAndQuit(String msg) {
        // Nothing is shown while finishing, so a late callback cannot open a dialog on a closing
        // window.
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so the only way out is the button, which always finishes the screen.
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Both the back key and the close button end up here; Cancel leaves the live running, and
     * confirming stops the publish before finish.
     */
    private void confirmStop() {
        new AlertDialog.Builder(this).setMessage("确定结束直播吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("结束直播", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPublish();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes directly; it always asks for confirmation first.
        confirmStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                confirmStop();
                break;
            case R.id.btn_switch_cam:
                mLiveRoom.switchCamera();
                break;
            case R.id.btn_beauty:
                // Toggles between VISIBLE and GONE; any other visibility state is treated as
                // hidden and made visible.
                mBeautyPanel.setVisibility(mBeautyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_message_input:
                mInputTextMsgDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextSend(final String msg, final boolean danmuOpen) {
        // Chat is sent as custom command 5 rather than as a room text message; the local echo and
        // the danmaku appear only after the send succeeds.
        mLiveRoom.sendRoomCustomMsg("5", msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Toast.makeText(TCCameraAnchorActivity.this, "发送失败：" + errInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                addChat(mUserPid, "我:", msg, 0);
                if (danmuOpen) {
                    // The danmaku is added only when the dialog reported it as open; otherwise the
                    // message appears in the chat list only.
                    mDanmuMgr.addDanmu(mHeadPic, mNickName, msg);
                }
            }
        });
    }

    @Override
    public void onDanmuOpenChanged(boolean danmuOpen) {
    }

    /**
     * Type values used in this class are 0 for chat and system lines, 1 for join and like notices,
     * and 2 for exit notices.
     */
    private void addChat(String userId, String sender, String content, int type) {
        TCChatEntity entity = new TCChatEntity();
        entity.setUserId(userId);
        entity.setSenderName(sender);
        entity.setContent(content);
        entity.setType(type);
        // Once the list holds more than 1000 entries the oldest 100 are dropped before adding; for
        // example 1001 entries become 901 and then 902.
        if (mArrayListChatEntity.size() > 1000) {
            mArrayListChatEntity.subList(0, 100).clear();
        }
        mArrayListChatEntity.add(entity);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    private String displayName(String userId, String userName) {
        // Falls back to the id when the name is null or empty, so every notice has some name.
        return TextUtils.isEmpty(userName) ? userId : userName;
    }

    /** Sends the audience list to the room (cmd 6), in the shape of the audience's AudienceInfoVo. */
    private void syncAudienceList() {
        // The counter shows the size of mAudiences, so it goes up and down with the enter and exit
        // callbacks.
        mTvAudienceNum.setText(String.valueOf(mAudiences.size()));
        JSONArray list = new JSONArray();
        // Avatar URLs that start with the ip resource have that prefix removed; for example ip
        // followed by "/a.png" is sent as "/a.png", and other URLs are sent unchanged.
        String ip = getString(R.string.ip);
        try {
            for (AudienceInfo info : mAudiences.values()) {
                String avatar = info.userAvatar == null ? "" : info.userAvatar;
                // userId and daoteBi are always sent as 0; only the pid, the display name and the
                // avatar come from the room's audience entry.
                list.put(new JSONObject()
                        .put("userPid", info.userID)
                        .put("userName", displayName(info.userID, info.userName))
                        .put("avatarPic", avatar.startsWith(ip) ? avatar.substring(ip.length()) : avatar)
                        .put("userId", 0)
                        .put("daoteBi", 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole list is resent on every change; the null callback means a failed send is not
        // reported.
        mLiveRoom.sendRoomCustomMsg("6", list.toString(), null);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // Keyed by userID, so a repeated enter replaces the entry, and LinkedHashMap keeps its
        // original position in the list.
        mAudiences.put(audienceInfo.userID, audienceInfo);
        mAvatarListAdapter.addItem(new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName, audienceInfo.userAvatar));
        addChat(audienceInfo.userID, "通知", displayName(audienceInfo.userID, audienceInfo.userName) + "加入直播", 1);
        syncAudienceList();
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        mAudiences.remove(audienceInfo.userID);
        mAvatarListAdapter.removeItem(audienceInfo.userID);
        // The exit notice carries a null user id, unlike the join notice, which carries the
        // audience's id.
        addChat(null, "通知", displayName(audienceInfo.userID, audienceInfo.userName) + "退出直播", 2);
        syncAudienceList();
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // Plain room text goes to the chat list only; danmaku are added only for command 5 and
        // gifts.
        addChat(userID, userName, message, 0);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        String name = displayName(userID, userName);
        switch (cmd) {
            case "4":
                // Each command 4 adds one whoever sends it, and the new total is broadcast as
                // command 8 with the number as text.
                mHeartCount++;
                mTvHeartCount.setText(String.valueOf(mHeartCount));
                mHeartLayout.addFavor();
                addChat(userID, "通知", name + "点了个赞", 1);
                mLiveRoom.sendRoomCustomMsg("8", String.valueOf(mHeartCount), null);
                break;
            case "5":
                addChat(userID, name, message, 0);
                mDanmuMgr.addDanmu(userAvatar, name, message);
                break;
            case "7":
                try {
                    // Missing fields become "" and 0 through optString and optInt; for example a
                    // giftName of Rose with giftNum 3 gives "赠送Rose ×3".
                    JSONObject gift = new JSONObject(message);
                    String content = "赠送" + gift.optString("giftName") + " ×" + gift.optInt("giftNum");
                    addChat(userID, name, content, 0);
                    mDanmuMgr.addDanmu(userAvatar, name, content);
                } catch (JSONException e) {
                    // A gift message that is not valid JSON is logged and dropped, with no chat
                    // line or danmaku.
                    Log.w(TAG, "gift message: " + message);
                }
                break;
            // Every other command is ignored, including 6 and 8, which this screen sends itself.
            default:
                break;
        }
    }

    /** An audience asks to link; all slots taken means no. */
    @Override
    public void onRequestJoinAnchor(final AnchorInfo anchorInfo, String reason) {
        // Used as a probe for a free slot; the slot is given back at once, and onAnchorEnter asks
        // for it again once the audience actually starts pushing.
        final TCVideoView free = mVideoViewMgr.applyVideoView(anchorInfo.userID);
        if (free == null) {
            mLiveRoom.responseJoinAnchor(anchorInfo.userID, false, "主播端连麦人数超过最大限制");
            return;
        }
        mVideoViewMgr.recycleVideoView(anchorInfo.userID);
        // Not cancelable, so every request ends with an explicit accept or refuse sent back
        // through responseJoinAnchor.
        new AlertDialog.Builder(this)
                .setMessage(displayName(anchorInfo.userID, anchorInfo.userName) + "向您发起连麦请求")
                .setCancelable(false)
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(anchorInfo.userID, false, "主播拒绝了您的连麦请求");
                    }
                })
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(anchorInfo.userID, true, "");
                    }
                }).show();
    }

    /** A linked audience starts pushing: show it in a slot. */
    @Override
    public void onAnchorEnter(final AnchorInfo anchorInfo) {
        // Slots may have filled up since the request was accepted; in that case the linked user is
        // kicked instead of shown.
        final TCVideoView view = mVideoViewMgr.applyVideoView(anchorInfo.userID);
        if (view == null) {
            mLiveRoom.kickoutJoinAnchor(anchorInfo.userID);
            return;
        }
        // The slot shows loading until playback reports onBegin.
        view.startLoading();
        mLiveRoom.startRemoteView(anchorInfo, view.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                view.stopLoading(true);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // A play failure is handled like an exit: the remote view is stopped and the slot
                // is freed.
                onAnchorExit(anchorInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        mLiveRoom.stopRemoteView(anchorInfo);
        mVideoViewMgr.recycleVideoView(anchorInfo.userID);
    }

    /** The kick button of a slot. */
    @Override
    public void onKickUser(String userID) {
        // Only userID is filled in, which is the field onAnchorExit uses to recycle the slot.
        AnchorInfo info = new AnchorInfo();
        info.userID = userID;
        mLiveRoom.kickoutJoinAnchor(userID);
        onAnchorExit(info);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // Error code -7 stops the publish and calls TCUtils.showKickOut; any other error is only
        // logged and the live goes on.
        if (errCode == -7) {
            stopPublish();
            TCUtils.showKickOut(this);
        } else {
            Log.w(TAG, "live room error " + errCode + ": " + errMsg);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Danmaku playback follows the activity's visible lifecycle and is paused in onPause.
        mDanmuMgr.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDanmuMgr.pause();
    }

    @Override
    protected void onDestroy() {
        // Closes the room and record if still publishing, then clears everything posted on
        // mHandler, stops the camera, detaches the listener so late callbacks don't reach this
        // activity, and frees all link-mic slots.
        stopPublish();
        mHandler.removeCallbacksAndMessages(null);
        mLiveRoom.stopLocalPreview();
        mLiveRoom.setListener(null);
        mVideoViewMgr.recycleVideoView();
        mDanmuMgr.destroy();
        super.onDestroy();
    }
}
