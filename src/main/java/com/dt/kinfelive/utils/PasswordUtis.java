/*
 * Reads the first text item on the clipboard and turns pasted share commands into navigation: a
 * short-video code, a live-room code, a 药园 link or a group-order link. Video and live codes are
 * decrypted and looked up on the server with a Volley request. The response is stored in a static
 * field, and a confirmation dialog reads that field when the user accepts, so the request must
 * finish before the dialog is built. 药园 link values also wait in static fields until confirming
 * copies them into SPConfig. Commands that need a login show a prompt that opens the login screen
 * instead.
 */
package com.dt.kinfelive.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.vo.LiveShareVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.free.activity.BargainActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordUtis {
    /**
     * Video from the last successful short-video lookup. Only the type 0 dialog action reads it,
     * so it is valid only after selectCommandVideo's response has set it.
     */
    private static TCVideoInfo tCVideoInfo;
    /**
     * Live room from the last successful live lookup. Only the type 2 dialog action reads it.
     */
    private static LiveShareVo mShareLIve;
    /**
     * The three link fields are filled from the clipboard text in shearPlate and copied into
     * SPConfig only when the type 3 dialog is confirmed. Because they are public and static, a
     * later paste overwrites them.
     */
    public static String user_id;
    public static String drugstorageId;
    public static String drugstorageNewId;

    /**
     * Only the first matching pattern is handled, in this order: double braces, triple hashes,
     * ampersands, single braces. The order matters because text like "{{x}}" also matches the
     * single-brace pattern. Nothing happens when the clipboard is empty or its first item has no
     * text.
     */
    public static void shearPlate(final Context context, final VolleyVO v) {
        // 获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // 从数据集中获取（粘贴）第一条文本数据
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                //匹配短视频
                Pattern p = Pattern.compile("\\{\\{.+\\}\\}");
                Matcher m = p.matcher(text.toString());
                //匹配直播
                Pattern pLive = Pattern.compile("\\#\\#\\#.+\\#\\#\\#");
                Matcher mPLive = pLive.matcher(text.toString());
                //匹配跳转
                Pattern pPlace = Pattern.compile("\\&.+\\&");
                Matcher mPlace = pPlace.matcher(text.toString());
                //商品订单
                Pattern orderId = Pattern.compile("\\{.+\\}");
                Matcher mOrderId = orderId.matcher(text.toString());
                if (m.find()) {//短视频

                    // Strips two characters from each end of the match before decrypting, so
                    // "{{abc}}" yields "abc". When decryption gives an empty string, nothing is
                    // done and the clipboard is kept.
                    String videoID = DESUtil.desDecrypt(m.group(0).substring(2, m.group(0).length() - 2));
                    if (!"".equals(videoID)) {
                        selectCommandVideo(videoID, context, v);
                        // Clears the clipboard text once the command is handled, so a later call
                        // does not act on the same code again.
                        cm.setPrimaryClip(cm.getPrimaryClip());
                        cm.setText(null);
                    }
                } else if (mPLive.find()) {//直播
                    String liveID = DESUtil.desDecrypt(mPLive.group(0).substring(2, mPLive.group(0).length() - 2));
                    if (!"".equals(liveID)) {
                        // When the user is not logged in, the clipboard is left as it is, so the
                        // same code can still be handled after logging in.
                        if (TCApplication.mDate == null) {
                            showLogin(context, "您还没有登录无法观看直播");
                        } else {
                            selectCommandLive(context, liveID, v);
                            cm.setPrimaryClip(cm.getPrimaryClip());
                            cm.setText(null);
                        }
                    }
                } else if (mPlace.find()) {//跳转到药园
                    // Splits the whole clipboard text, not just the match, and needs at least four
                    // pieces: "x&7&8&9" gives user_id "7", drugstorageId "8" and drugstorageNewId
                    // "9". Other text with two "&" (fewer pieces) is not a link and is left alone,
                    // as MainActivity.shearPlate does. The values are stored before the login check
                    // and read when the dialog is confirmed.
                    String[] temp = text.toString().split("&");
                    if (temp.length < 4) {
                        return;
                    }
                    user_id = temp[1].toString();
                    drugstorageId = temp[2].toString();
                    drugstorageNewId = temp[3].toString();
                    if (TCApplication.mDate == null) {
                        showLogin(context, "您还没有登录无法跳转");
                    } else {
                        showCommandVideo(context, "是否要跳转到药园中?", 3, v);
                        cm.setPrimaryClip(cm.getPrimaryClip());
                        cm.setText(null);
                    }
                } else if (mOrderId.find()) {//拼单
                    // "{12#,34}" becomes "12#,34", which gives order id 12 and owner uid "34". Text
                    // in braces without a numeric id and a second field (e.g. JSON) is not a link
                    // and is left alone, as MainActivity.shearPlate does.
                    String stringOrder = mOrderId.group(0).replace("{", "").replace("}", "");
                    String[] temp = stringOrder.split(",");
                    if (temp.length < 2 || !temp[0].replace("#", "").matches("\\d{1,9}")) {
                        return;
                    }
                    Log.e("HandMedicalorderId", temp[0] + "-----" + temp[1]);
                    if (TCApplication.mDate == null) {
                        showLogin(context, "您还没有登录无法拼单");
                    } else {
                        String type = "";//1我的
                        // type "1" marks the order as the user's own. With uid "34" and text
                        // "{12#,34}" it is "1"; any other uid leaves it empty.
                        String myID = VolleyVO.getAccountData(context).get("uid");
                        if (myID.equals(temp[1])) {
                            type = "1";
                        } else {
                            type = "";
                        }
                        Intent intent = new Intent(context, BargainActivity.class);
                        // The digit check above allows one to nine digits, so parseInt cannot
                        // overflow int here (the largest is 999999999).
                        intent.putExtra("HandMedicalorderId", Integer.parseInt(temp[0].replace("#", "")));
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                        cm.setPrimaryClip(cm.getPrimaryClip());
                        cm.setText(null);
                    }

                }

            }
        }
    }

    /**
     * Offers to open the login screen; cancelling only dismisses the dialog.
     */
    private static void showLogin(final Context context, String message) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(message)
                .addAction(0, "前往登录", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, Login_1Activity.class));
                    }

                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 动播模块
     *
     * @param video
     */
    private static void startLivePlay(Context context, TCVideoInfo video) {
        // Opens the player with the one video as a single-item list. The pusher name falls back to
        // the user id when the nickname is null, and a null video id is sent as an empty file id.
        List<TCVideoInfo> liveList = new ArrayList<TCVideoInfo>();
        liveList.add(video);

        Intent intent = new Intent(context, TCVodPlayerActivity.class);
        intent.putExtra("play_url", video.playurl);
        intent.putExtra("pusher_id", video.userid);
        intent.putExtra("pusher_name", video.nickname == null ? video.userid : video.nickname);
        intent.putExtra("pusher_avatar", video.headpic);
        intent.putExtra("cover_pic", video.frontcover);
        intent.putExtra("file_id", video.videoId != null ? video.videoId : "");
        intent.putExtra("txlive_info_list", (Serializable) liveList);
        intent.putExtra("timestamp", video.createTime);
        intent.putExtra("txlive_info_position", 1);
        intent.putExtra("likeCount", video.likeCount);
        intent.putExtra("videoDesc", video.videoDesc);
        intent.putExtra("videoWhetherCharge", video.videoWhetherCharge);
        intent.putExtra("videoChargeAmount", video.videoChargeAmount);//收费金额
        context.startActivity(intent);
    }

    /**
     * Looks up a live room by its decrypted id (request type "2"). If the response holds a "list"
     * object, the room is stored in mShareLIve and the user is asked to join; otherwise a toast
     * says the streamer has gone offline. Unparseable JSON is only printed, and network errors go
     * to CheckError.
     */
    private static void selectCommandLive(Context context, String roomId, VolleyVO v) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", roomId);
        map.put("type", "2");
        // The parameters are built once here, and MapUtil turns them into the form map each time
        // Volley calls getParams.
        Map params = v.setMapKeyValue(map);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, v.ip + "/AppShortVideo/selectCommandLive",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject list = jsonObject.optJSONObject("list");
                                if (list != null) {
                                    mShareLIve = new LiveShareVo(list);
                                    showCommandVideo(context, "是否要跳转到该分享的链接直播中?", 2, v);
                                } else {
                                    Toast.makeText(context, "该分享的播主已经下播了!", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(context, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(params);
            }

        };
        // The request runs asynchronously, so the dialog can appear after shearPlate has already
        // returned.
        v.getMyQueue().add(stringRequest);
    }

    /**
     * 搜索分享的视频链接
     *
     * @param v
     * @param context
     *
     * @param videoID
     */

    private static void selectCommandVideo(String videoID, final Context context, final VolleyVO v) {
        // Follows the same flow as selectCommandLive with request type "0": a found video is
        // stored in tCVideoInfo, and a missing one gives a toast.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoID);
        map.put("type", "0");
        Map params = v.setMapKeyValue(map);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, v.ip + "/AppShortVideo/selectCommandVideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject list = jsonObject.optJSONObject("list");
                                if (list != null) {
                                    tCVideoInfo = new TCVideoInfo(list);
                                    showCommandVideo(context, "是否要跳转到该分享的链接短视频中?", 0, v);
                                } else {
                                    Toast.makeText(context, "该分享的短视频已经删除了!", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(context, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(params);
            }

        };
        v.getMyQueue().add(stringRequest);
    }

    /**
     * 对话框
     *
     * @param context
     * @param message
     * @param type
     */
    private static void showCommandVideo(final Context context, String message, final Integer type, final VolleyVO v) {
        // type picks the action on confirm: 0 plays tCVideoInfo, 2 joins the room in mShareLIve
        // and 3 opens the 药园 tab. Any other value only closes the dialog. Each action reads the
        // static field its caller filled just before.
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(message)
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (type == 0) {
                            startLivePlay(context, tCVideoInfo);
                        } else if (type == 2) {
                            // The room id is "daoteLive" followed by the streamer's user id, so
                            // user 42 gives "daoteLive42". It is set on the shared MLVBLiveRoom
                            // instance before the audience screen starts.
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.roomID = "daoteLive" + mShareLIve.getUserId();
                            roomInfo.roomName = mShareLIve.getLiveTitle();
                            roomInfo.roomCreator = String.valueOf(mShareLIve.getUserId());
                            roomInfo.mixedPlayURL = mShareLIve.getLiveFlv();

                            MLVBLiveRoom.sharedInstance(context).setCurrRoomInfo(roomInfo); //设置当前直播

                            Intent intent = new Intent(context, TCAudienceActivity.class);
                            intent.putExtra("pusher_id", String.valueOf(mShareLIve.getUserId())); //房主 User Id
                            intent.putExtra("group_id", mShareLIve.getGroupId());                     //房间 Group Id
                            intent.putExtra("pusher_name", mShareLIve.getAnchorName());               //房主昵称
                            // The avatar is prefixed with the ip string resource, while the cover
                            // below uses v.ip.
                            intent.putExtra("pusher_avatar", context.getResources().getString(R.string.ip) + mShareLIve.getAnchorAvatar());           //房主头像
                            intent.putExtra("heart_count", mShareLIve.getHeartsNumber());             //点赞个数
                            intent.putExtra("member_count", mShareLIve.getPopularity());              //热度
                            intent.putExtra("room_title", mShareLIve.getLiveTitle());                 //标题
                            intent.putExtra("cover_pic", v.ip + mShareLIve.getListImg());    //直播封面
                            context.startActivity(intent);
                        } else if (type == 3) {
                            // Hands the ids to MainActivity through SPConfig statics and opens its
                            // tab index 2. The context must be an Activity, because of the cast
                            // and the finish call.
                            SPConfig.USER_ID = user_id;
                            SPConfig.DRUGS_TORAGE_ID = drugstorageId;
                            SPConfig.DRUGS_TORAGE_NEW_ID = drugstorageNewId;
                            SPConfig.MEDICINE_TYPE = 2;
                            SPConfig.MEDICINE_TYPE_THIS = 1;
                            Activity activity = (Activity) context;
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("index", 2);
                            activity.startActivity(intent);
                            // 去药园界面
                            activity.finish();
                        }
                    }

                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
}
