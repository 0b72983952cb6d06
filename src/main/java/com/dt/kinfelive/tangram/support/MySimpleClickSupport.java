/*
 * Routes taps on Tangram cells to web pages, the video player, category screens, a login prompt or
 * a live room, choosing the branch in defaultClick from the cell's stringType together with its
 * Java class. Live-room branches chain Volley POST requests whose listeners nest: a live-state
 * query first, then, for charged rooms, a payment-record check, a balance query and a payment
 * insert, each sent only from the previous step's success listener. Every click first stores the
 * view's Context in mContext and builds a fresh VolleyVO, and showLogin and checkInten read that
 * field, so they depend on defaultClick having run. Video branches start the player through the
 * stored fragment and publish the clicked cell in TCConstants.cell.
 */
package com.dt.kinfelive.tangram.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.MedicalliteratureActivity;
import com.dt.kinfelive.NoticeWebViewActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SortListActivity;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.doctorecommend.FamousDoctorsActivity;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.tangram.cell.BannerItemCell;
import com.dt.kinfelive.tangram.cell.HotspotItemCell;
import com.dt.kinfelive.tangram.cell.ListLiveItemCell;
import com.dt.kinfelive.tangram.cell.ListVideoItemCell;
import com.dt.kinfelive.tangram.cell.LiveItemCell;
import com.dt.kinfelive.tangram.cell.MedicalInformationItemCell;
import com.dt.kinfelive.tangram.cell.SortItemCell;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.video.common.utils.TCConstants;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.craft.activity.CraftsmantActivity;
import com.dt.medical.healthy.activity.HealthyHomeActivity;
import com.dt.medical.mouth.activity.MouthCavityActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance keeps per-click state in its fields (context, request helper, last balance), so a
 * response arriving late reads whatever the most recent click stored, not necessarily the click
 * that sent the request.
 */
public class MySimpleClickSupport  extends SimpleClickSupport {

    /**
     * Theme passed to create() for every QMUIDialog built in this class: the login prompt, the
     * offline notices, the payment confirmation and the recharge prompt all change together if it
     * is changed.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Overwritten at the start of each defaultClick and never cleared; showLogin, checkInten and
     * several toasts in the payment listeners take their Context from here rather than from the
     * captured view.
     */
    private Context mContext;

    //获取volley的vo类
    private VolleyVO volleyVO;
    /**
     * Set only by the one-argument constructor; both video branches call startActivityForResult on
     * it with request code 0, so the player's result is delivered to this fragment.
     */
    private Fragment fragment;
    //账户余额
    private String text_money;


    /**
     * Optimized mode makes the Tangram base class hand each click straight to defaultClick instead
     * of looking up a handler method by reflection; this constructor stores no fragment.
     */
    public MySimpleClickSupport() {
        setOptimizedMode(true);
    }

    /**
     * Same optimized-mode setup as the no-argument constructor, plus the fragment that launches
     * the video player and receives its result.
     */
    public MySimpleClickSupport(Fragment mFragment) {
        setOptimizedMode(true);
        this.fragment=mFragment;
    }


    /**
     * Builds a two-action QMUI dialog with the given message: the first action, styled negative,
     * dismisses the dialog and opens Login_1Activity; the second only dismisses. It uses the
     * mContext field, so it must be called after defaultClick has stored the tapped view's
     * Context.
     */
    private void showLogin(String tip) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(tip)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // The dialog is dismissed before the login screen starts, so it is no
                        // longer showing when the user comes back from logging in.
                        mContext.startActivity(new Intent(mContext, Login_1Activity.class));
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }


    /**
     * Entry point for every cell click. It refreshes mContext and volleyVO, then tests cell kinds
     * in a fixed order; a branch runs only when both the stringType literal and the instanceof
     * test match, and a cell matching no branch is ignored with no feedback. For live cells the
     * method returns right after queueing a request; navigation happens later in the Volley
     * listeners.
     */
    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType){
        // Stored before anything else because showLogin and checkInten read the Context from this
        // field instead of taking it as a parameter.
        mContext = targetView.getContext();

        //实例化volley的vo类
        volleyVO = new VolleyVO(targetView.getContext());

        // Banner cells are dispatched on getCarouselType: 631 opens a notice page, 632 runs the
        // live-room flow, 649 opens the video player, 824 does nothing, and any other value shows
        // a failure dialog.
        if ("bannerItemCell".equals(cell.stringType)&&cell instanceof BannerItemCell ) {
            BannerItemCell mBannerItemCell = (BannerItemCell) cell;
            // Each test below also checks != 0, which the equality after it already implies, so
            // only the number after == selects a branch; for example 649 fails the 631 and 632
            // tests and matches the third.
            Integer carouselType = mBannerItemCell.getCarouselType();
            //公告
            if(carouselType!=0&&carouselType==631){
                // The notice opens only when the banner has a notice name; the banner's location
                // goes in as the page address and the name as the title, under the same two extra
                // keys the hotspot and medical-information branches use.
                if (mBannerItemCell.getNoticeName() != null) {
                    Intent bannerintent = new Intent(targetView.getContext(), NoticeWebViewActivity.class);
                    bannerintent.putExtra("NoticeUrl", mBannerItemCell.getLocation());
                    bannerintent.putExtra("NoticeName", mBannerItemCell.getNoticeName());
                    targetView.getContext().startActivity(bannerintent);
                }
               //直播
            }else if (carouselType!=0&&carouselType==632) {
                // Taps that ButtonUtils reports as a fast double click are dropped here, so one
                // tap does not queue several state requests or stack dialogs.
                if (!ButtonUtils.isFastDoubleClick()) {
                    //直播间id
                    final Integer liveId = mBannerItemCell.getCorrelationId();
                    // Captured final because the payment request, sent from a listener long after
                    // this method returns, names the anchor as receiverUserId.
                    final Integer userId=mBannerItemCell.getUserId();
                    //判断用户是否登录
                    if (VolleyVO.getAccountData(targetView.getContext()) != null) {

                        // uid is captured final because the listeners send it later as userId in
                        // the payment check and as initiatorUserId in the payment insert.
                        final Map<String, String> Personalmap = VolleyVO.getAccountData(targetView.getContext());
                        final String uid = Personalmap.get("uid");//账户id
                        if (TextUtils.isEmpty(uid)) {
                            showLogin("您还没有登录无法观看直播");
                        } else {
                            // The charge flag is compared with the literals 否 (free) and 是
                            // (charged); a value equal to neither matches no branch, so the tap
                            // then does nothing after the login check.
                            if (mBannerItemCell.getLiveWhetherCharge().equals("否")) {
                                // Free room: one state request decides whether to enter the room
                                // or show the offline notice; no payment calls are made.
                                Map<String, String> map = new HashMap<>();
                                map.put("liveId",String.valueOf(liveId));
                                //数据map转json
                                final Map maps = volleyVO.setMapKeyValue(map);
                                //获取直播间当前直播状态
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                    // Volley's default delivery runs this on the main thread,
                                    // which is why it can show toasts and dialogs and start
                                    // activities directly. The body is parsed into a map, and a
                                    // null result gives a data-error toast instead of any
                                    // navigation.
                                    @Override
                                    public void onResponse(String response) {
                                        Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                        // liveState is read only when the map exists. The chain
                                        // below compares it with three literals: 直播中 enters the
                                        // room, 已结束 and 异常结束 both show the same offline dialog,
                                        // and any other state shows nothing.
                                        final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                        if (strJsonMap == null) {

                                            Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                        } else if (liveState.equals("直播中")) {

                                            //进入观看直播
                                            RoomInfo mCurrentRoomInfo = new RoomInfo();
                                            //直播间ID
                                            mCurrentRoomInfo.liveId = mBannerItemCell.getCorrelationId();
                                            //房间ID
                                            mCurrentRoomInfo.roomID = "sampleLive" + mBannerItemCell.getUserId();
                                            // The room id prefixes the anchor's user id and
                                            // roomCreator is that id as text; for user 42 the room
                                            // id is sampleLive42 and roomCreator is 42, the same
                                            // value sent below as pusher_id.
                                            mCurrentRoomInfo.roomCreator = String.valueOf(mBannerItemCell.getUserId());
                                            //混合流直播地址
                                            mCurrentRoomInfo.mixedPlayURL = mBannerItemCell.getLocation();
                                            // The room info is set on the shared MLVBLiveRoom
                                            // instance before the audience screen starts, so it is
                                            // already in place when that activity opens. For
                                            // banners, the banner location serves as the mixed
                                            // play URL.
                                            MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                            // The avatar extra joins the R.string.ip resource and
                                            // the cell's avatar path with no separator added, so
                                            // the path must already begin the way the base
                                            // expects; heart and member counts come straight from
                                            // the cell.
                                            Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                            //主播id
                                            intent.putExtra("pusher_id", String.valueOf(mBannerItemCell.getUserId()));
                                            //直播间群组id
                                            intent.putExtra("group_id", mBannerItemCell.getLiveGroupID());
                                            //主播昵称
                                            intent.putExtra("pusher_name", mBannerItemCell.getAnchorName());
                                            //主播头像
                                            intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mBannerItemCell.getAnchorAvatar());
                                            //点赞数
                                            intent.putExtra("heart_count", mBannerItemCell.getHeartsNumber());
                                            //在线人数
                                            intent.putExtra("member_count", mBannerItemCell.getPopularity());
                                            // Started from the view's Context rather than through
                                            // the fragment, so no result returns here, unlike the
                                            // video branches.
                                            targetView.getContext().startActivity(intent);

                                        } else if (liveState.equals("已结束")) {
                                            // Ended and abnormally ended rooms get identical
                                            // one-button dialogs whose only action dismisses; no
                                            // request or navigation follows.
                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                    .setMessage("播主已下线！")
                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create(mCurrentDialogStyle).show();

                                        } else if (liveState.equals("异常结束")) {
                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                    .setMessage("播主已下线！")
                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create(mCurrentDialogStyle).show();

                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Any Volley failure of the state request goes to
                                        // CheckError with the tapped view's Context; nothing else
                                        // handles it, and no further step of the flow runs.
                                        CheckError.checkError(targetView.getContext(), volleyError);
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        // Volley calls getParams when it builds the POST body, so
                                        // the map captured above is converted at send time, after
                                        // this method has returned.
                                        return MapUtil.mapChangeStrJson(maps);
                                    }
                                };
                                //带进请求队列
                                volleyVO.getMyQueue().add(stringRequest);


                            } else if (mBannerItemCell.getLiveWhetherCharge().equals("是")) {

                                // Charged room: the same state query is sent first, but a live
                                // room leads to a payment-record check instead of direct entry.
                                Map<String, String> mapdata = new HashMap<>();
                                mapdata.put("liveId",String.valueOf(liveId));
                                //数据map转json
                                final Map mapflow = volleyVO.setMapKeyValue(mapdata);
                                //获取直播间当前直播状态
                                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // Same parsing and state literals as the free path; only
                                        // the 直播中 case differs, starting the payment check instead
                                        // of entering the room.
                                        Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                        final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                        if (strJsonMap == null) {

                                            Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                        } else if (liveState.equals("直播中")) {

                                            //判断是否支付过 进入直播间
                                            final Map<String, String> mapuserId = new HashMap<>();
                                            // The viewer's uid and the room id identify the
                                            // payment record; this map goes straight to
                                            // mapChangeStrJson without volleyVO.setMapKeyValue,
                                            // unlike the state and balance requests.
                                            mapuserId.put("userId", uid);
                                            mapuserId.put("liveId", String.valueOf(liveId));

                                            // Sent only from the state listener, so the payment
                                            // check happens only for a room reported as live. A
                                            // response without a livePay entry leads to the
                                            // balance check and payment prompt; a livePay entry
                                            // with any value enters the room directly.
                                            StringRequest stringRequest4 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLivePay", new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                    if (StrList == null) {

                                                        // This toast and the ones in the nested listeners
                                                        // use the mContext field, which a later click may
                                                        // have replaced, while the outer listeners use the
                                                        // captured view's Context.
                                                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                    } else {


                                                        final String livePay = StrList.get("livePay");
                                                        // Only a missing livePay entry leads to a charge; a
                                                        // response holding livePay with any value, even
                                                        // empty text, takes the else branch and enters the
                                                        // room without paying.
                                                        if (livePay == null) {
                                                            //展示提示框 提示观看直播需要支付
                                                            //再次判断当前余额笔支付金额大小
                                                            Map<String, String> maplcopt = new HashMap<>();
                                                            //数据map转json
                                                            final Map mapcopt = volleyVO.setMapKeyValue(maplcopt);
                                                            // The balance request carries an empty map passed
                                                            // through setMapKeyValue; this code adds no user id
                                                            // itself, so whatever identifies the account comes
                                                            // from that helper.
                                                            StringRequest stringRequest5 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
                                                                @Override
                                                                public void onResponse(String response) {
                                                                    Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                                    if (StrList == null) {

                                                                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                                    } else {
                                                                        // The balance text from the DtNumber entry is kept
                                                                        // in the shared text_money field, replacing the
                                                                        // value from any earlier click.
                                                                        text_money = StrList.get("DtNumber");
                                                                        //若果余额大于支付金额则
                                                                        if (Double.valueOf(text_money) >= Double.valueOf(String.valueOf(mBannerItemCell.getLiveChargeAmount()))) {
                                                                            // Both sides are parsed as doubles and equality
                                                                            // passes: balance 30 with charge 30 shows this
                                                                            // confirm dialog, balance 29.5 with charge 30 shows
                                                                            // the recharge prompt instead. The charge goes
                                                                            // through String.valueOf first, so its text form
                                                                            // must parse as a number.
                                                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                    .setMessage("观看直播需要付费" + mBannerItemCell.getLiveChargeAmount() + "示例币，是否观看？")
                                                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                        @Override
                                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                                            // The confirm action has its own fast double-click
                                                                                            // guard, because the dialog stays open while the
                                                                                            // payment request is in flight and could otherwise
                                                                                            // be pressed again at once.
                                                                                            if (!ButtonUtils.isFastDoubleClick()) {
                                                                                                //支付费用
                                                                                                final Map<String, String> StrMap = new HashMap<>();
                                                                                                // Payment fields: the viewer's uid as payer, the
                                                                                                // anchor's user id as receiver, the room's charge as
                                                                                                // text and the room id; the map is captured final
                                                                                                // for getParams.
                                                                                                StrMap.put("initiatorUserId", uid);
                                                                                                StrMap.put("receiverUserId", String.valueOf(userId));
                                                                                                StrMap.put("orderExpenditure", String.valueOf(mBannerItemCell.getLiveChargeAmount()));
                                                                                                StrMap.put("liveId", String.valueOf(liveId));
                                                                                                // Any response that Volley delivers as a success
                                                                                                // counts as a completed charge: the body is not read
                                                                                                // before the success toast and room entry.
                                                                                                StringRequest stringRequest3 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLivePay", new Response.Listener<String>() {
                                                                                                    @Override
                                                                                                    public void onResponse(String response) {
                                                                                                        //扣费成功  进入直播间
                                                                                                        Toast.makeText(mContext, "扣费成功!", Toast.LENGTH_LONG).show();
                                                                                                        RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                                                                        //直播间id
                                                                                                        mCurrentRoomInfo.liveId = mBannerItemCell.getCorrelationId();
                                                                                                        //房间ID
                                                                                                        mCurrentRoomInfo.roomID = "sampleLive" + mBannerItemCell.getUserId();
                                                                                                        mCurrentRoomInfo.roomCreator = String.valueOf(mBannerItemCell.getUserId());
                                                                                                        //混合流直播地址
                                                                                                        mCurrentRoomInfo.mixedPlayURL = mBannerItemCell.getLocation();
                                                                                                        MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                                                                        Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                                                                        //主播id
                                                                                                        intent.putExtra("pusher_id", String.valueOf(mBannerItemCell.getUserId()));
                                                                                                        //直播间群组ID
                                                                                                        intent.putExtra("group_id", mBannerItemCell.getLiveGroupID());
                                                                                                        //主播昵称
                                                                                                        intent.putExtra("pusher_name", mBannerItemCell.getAnchorName());
                                                                                                        //主播头像
                                                                                                        intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mBannerItemCell.getAnchorAvatar());
                                                                                                        //点赞数
                                                                                                        intent.putExtra("heart_count", mBannerItemCell.getHeartsNumber());
                                                                                                        //在线人数
                                                                                                        intent.putExtra("member_count", mBannerItemCell.getPopularity());
                                                                                                        targetView.getContext().startActivity(intent);
                                                                                                        // The confirm dialog is dismissed only after room
                                                                                                        // entry starts; on an error only CheckError runs, so
                                                                                                        // the dialog stays open for another press.
                                                                                                        dialog.dismiss();

                                                                                                    }
                                                                                                }, new Response.ErrorListener() {
                                                                                                    @Override
                                                                                                    public void onErrorResponse(VolleyError volleyError) {
                                                                                                        CheckError.checkError(targetView.getContext(), volleyError);
                                                                                                    }
                                                                                                }) {
                                                                                                    @Override
                                                                                                    protected Map<String, String> getParams() throws AuthFailureError {
                                                                                                        return MapUtil.mapChangeStrJson(StrMap);
                                                                                                    }

                                                                                                };
                                                                                                //超时100秒，重试1次
                                                                                                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 1.0f));
                                                                                                // Volley's DefaultRetryPolicy raises the timeout by
                                                                                                // timeout × multiplier after each failure, so with
                                                                                                // the policy above the first attempt waits 100 s and
                                                                                                // the single retry waits 200 s before the error
                                                                                                // listener runs.
                                                                                                volleyVO.getMyQueue().add(stringRequest3);

                                                                                            }

                                                                                        }
                                                                                    })
                                                                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                        @Override
                                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                                            dialog.dismiss();
                                                                                        }
                                                                                    })
                                                                                    .create(mCurrentDialogStyle).show();
                                                                        } else {
                                                                            // Insufficient balance: confirming opens
                                                                            // UpToMoneyActivity and closes the dialog. Nothing
                                                                            // in this flow resumes the payment after a recharge,
                                                                            // so the user must tap the banner again.
                                                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                    .setMessage("余额不足，是否跳到充值界面？")
                                                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                        @Override
                                                                                        public void onClick(QMUIDialog dialog, int index) {

                                                                                            Intent intent = new Intent(targetView.getContext(), UpToMoneyActivity.class);
                                                                                            targetView.getContext().startActivity(intent);
                                                                                            dialog.dismiss();

                                                                                        }
                                                                                    })
                                                                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                        @Override
                                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                                            dialog.dismiss();
                                                                                        }
                                                                                    })
                                                                                    .create(mCurrentDialogStyle).show();
                                                                        }

                                                                    }

                                                                }

                                                            }, new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                    CheckError.checkError(targetView.getContext(), volleyError);
                                                                }
                                                            }) {
                                                                @Override
                                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                                    return MapUtil.mapChangeStrJson(mapcopt);
                                                                }
                                                            };

                                                            // Queued from inside the payment-check listener, so
                                                            // the balance is fetched only after that check has
                                                            // answered with no livePay entry.
                                                            volleyVO.getMyQueue().add(stringRequest5);

                                                        } else {


                                                            //进入直播间
                                                            RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                            //直播间ID
                                                            mCurrentRoomInfo.liveId = mBannerItemCell.getCorrelationId();
                                                            //房间ID
                                                            mCurrentRoomInfo.roomID = "sampleLive" + mBannerItemCell.getUserId();
                                                            // Entry for a viewer whose payment check returned a
                                                            // livePay value builds the same room info and extras
                                                            // as the free path, with no extra request.
                                                            mCurrentRoomInfo.roomCreator = String.valueOf(mBannerItemCell.getUserId());
                                                            //混合流直播地址
                                                            mCurrentRoomInfo.mixedPlayURL = mBannerItemCell.getLocation();
                                                            MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                            Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                            //主播id
                                                            intent.putExtra("pusher_id", String.valueOf(mBannerItemCell.getUserId()));
                                                            //直播间群组ID
                                                            intent.putExtra("group_id", mBannerItemCell.getLiveGroupID());
                                                            //主播昵称
                                                            intent.putExtra("pusher_name", mBannerItemCell.getAnchorName());
                                                            //主播头像
                                                            intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mBannerItemCell.getAnchorAvatar());
                                                            //点赞数
                                                            intent.putExtra("heart_count", mBannerItemCell.getHeartsNumber());
                                                            //在线人数
                                                            intent.putExtra("member_count", mBannerItemCell.getPopularity());
                                                            targetView.getContext().startActivity(intent);
                                                        }

                                                    }

                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    // A failed payment check stops the flow here;
                                                    // neither the balance query nor room entry runs.
                                                    CheckError.checkError(targetView.getContext(), volleyError);
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    return MapUtil.mapChangeStrJson(mapuserId);
                                                }
                                            };
                                            // Queued from the state listener, so the payment check
                                            // follows a state reply of 直播中 and is not sent
                                            // otherwise.
                                            volleyVO.getMyQueue().add(stringRequest4);

                                        } else if (liveState.equals("已结束")) {
                                            // As on the free path, both offline states give the
                                            // same dismiss-only dialog even for a charged room, so
                                            // no payment is attempted for a room that is not live.
                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                    .setMessage("播主已下线！")
                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();

                                                        }
                                                    })
                                                    .create(mCurrentDialogStyle).show();

                                        } else if (liveState.equals("异常结束")) {
                                            new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                    .setMessage("播主已下线！")
                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();

                                                        }
                                                    })
                                                    .create(mCurrentDialogStyle).show();

                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        CheckError.checkError(targetView.getContext(), volleyError);
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        return MapUtil.mapChangeStrJson(mapflow);
                                    }
                                };
                                // Queues the state request for a charged room; every later step,
                                // payment included, starts from its listener.
                                volleyVO.getMyQueue().add(stringRequest1);


                            }

                        }

                    } else {

                        // Reached when getAccountData returns null; the prompt is the same one
                        // shown for an empty uid.
                        showLogin("您还没有登录无法观看直播");
                    }
                }
            }else if(carouselType!=0&&carouselType==649){
                //跳转到播放页面播放视频
                if (Integer.valueOf(mBannerItemCell.getVideoStatus()) == 1) {
                    // The banner video opens only when getVideoStatus, after Integer.valueOf,
                    // equals 1; any other status does nothing and shows no message.
                    List<TCVideoInfo> mTxVodInfoList = new ArrayList<>();
                    // The player receives this video twice: once as a one-element TCVideoInfo list
                    // and once as separate extras such as play_url and file_id.
                    TCVideoInfo tcVideoInfo = new TCVideoInfo();
                    //视频用户id
                    tcVideoInfo.userid = String.valueOf(mBannerItemCell.getUserId());
                    //视频id
                    tcVideoInfo.videoId = String.valueOf(mBannerItemCell.getCorrelationId());
                    //视频fileid
                    tcVideoInfo.fileid = mBannerItemCell.getFileId();
                    tcVideoInfo.location = mBannerItemCell.getLocation();
                    //封面图
                    tcVideoInfo.frontcover = mBannerItemCell.getFrontcover();
                    // Banner video info also sets location from the banner; the list-video branch
                    // does not set that field.
                    tcVideoInfo.likeCount = mBannerItemCell.getLikeCounts();
                    //播放地址
                    tcVideoInfo.playurl = mBannerItemCell.getPlayUrl();
                    //视频用户头像
                    tcVideoInfo.avatar = mBannerItemCell.getUserImg();
                    //视频标题
                    tcVideoInfo.title = mBannerItemCell.getShortTitle();
                    //视频用户昵称
                    tcVideoInfo.nickname = mBannerItemCell.getUserName();
                    //视频介绍
                    tcVideoInfo.videoDesc = mBannerItemCell.getVideoDesc();
                    //审核状态
                    tcVideoInfo.review_status = Integer.valueOf(mBannerItemCell.getVideoStatus());
                    //视频是否付费
                    tcVideoInfo.videoWhetherCharge = mBannerItemCell.getVideoWhetherCharge();
                    //视频金额
                    tcVideoInfo.videoChargeAmount = mBannerItemCell.getVideoChargeAmount();

                    mTxVodInfoList.add(tcVideoInfo);
                    Intent intent = new Intent(targetView.getContext(), TCVodPlayerActivity.class);
                    // play_url and the info list's playurl both come from getPlayUrl, while
                    // file_id carries the correlation id as text rather than the cell's fileId.
                    intent.putExtra("play_url", mBannerItemCell.getPlayUrl());
                    //用户id
                    intent.putExtra("pusher_id", String.valueOf(mBannerItemCell.getUserId()));
                    //用户昵称
                    intent.putExtra("pusher_name", mBannerItemCell.getUserName());
                    //视频封面图
                    intent.putExtra("cover_pic", mBannerItemCell.getFrontcover());
                    //视频id
                    intent.putExtra("file_id", String.valueOf(mBannerItemCell.getCorrelationId()));
                    //点赞数
                    intent.putExtra("likeCount",mBannerItemCell.getLikeCounts());
                    //视频描述
                    intent.putExtra("videoDesc", mBannerItemCell.getVideoDesc());
                    //视频是否付费
                    intent.putExtra("videoWhetherCharge",mBannerItemCell.getVideoWhetherCharge());
                    //视频金额
                    intent.putExtra("videoChargeAmount",mBannerItemCell.getVideoChargeAmount());
                    // type is sent as empty text in both video branches.
                    intent.putExtra("type", "");

                    // The cast makes putExtra store the ArrayList as one Serializable extra, which
                    // needs TCVideoInfo to be serializable for the Intent to carry it.
                    intent.putExtra("txlive_info_list", (Serializable)mTxVodInfoList);
                    // The clicked cell is put in the static TCConstants.cell, replacing any
                    // earlier value, before the player starts.
                    TCConstants.cell=cell;
                    // Launched through the stored fragment with request code 0 so that fragment
                    // receives the player's result.
                    fragment.startActivityForResult(intent,0);

                }
            }else if(carouselType!=0&&carouselType==824){
                //不做处理

            }else {
                // Any carousel type other than 631, 632, 649 and 824 shows this failure dialog.
                Dialog.mydialog(targetView.getContext(), "请求失败");
            }

        }else if ("listLiveItemCell".equals(cell.stringType)&&cell instanceof ListLiveItemCell) {
            // The list-live branch guards the whole flow, login check included, against fast
            // double taps.
            if (!ButtonUtils.isFastDoubleClick()) {

                // ListLiveItemCell follows the banner live flow but reads getLiveId, getGroupId
                // and getLiveFlv, and also sets roomName and the room_title and cover_pic extras.
                final ListLiveItemCell mListLiveItemCell = (ListLiveItemCell) cell;
                //直播间id
                final Integer liveId = mListLiveItemCell.getLiveId();
                //对方账户id
                final Integer userId=mListLiveItemCell.getUserId();
                //判断用户是否登录
                if (VolleyVO.getAccountData(targetView.getContext()) != null) {

                    final Map<String, String> Personalmap = VolleyVO.getAccountData(targetView.getContext());
                    final String uid = Personalmap.get("uid");//账户id

                    if (TextUtils.isEmpty(uid)) {
                        showLogin("您还没有登录无法观看直播");
                    } else {
                        if (mListLiveItemCell.getLiveWhetherCharge().equals("否")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("liveId", String.valueOf(liveId));
                            //数据map转json
                            final Map maps = volleyVO.setMapKeyValue(map);
                            //获取直播间当前直播状态
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Same state handling as the banner: a null map gives a
                                    // data-error toast, and only 直播中 leads into the room.
                                    Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                    final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                    if (strJsonMap == null) {

                                        Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                    } else if (liveState.equals("直播中")) {

                                        //进入直播间
                                        //进入观看直播
                                        RoomInfo mCurrentRoomInfo = new RoomInfo();
                                        //直播间ID
                                        mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                        //房间ID
                                        mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                        // roomName comes from the live title here; the banner live
                                        // path leaves it unset.
                                        mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                        mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                        //混合流直播地址
                                        mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                        // The room info reaches the shared MLVBLiveRoom before the
                                        // audience activity starts, the same order the banner path
                                        // uses.
                                        MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                        Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                        //主播id
                                        intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                        //直播间群组id
                                        intent.putExtra("group_id", mListLiveItemCell.getGroupId());
                                        //主播昵称
                                        intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                        //主播头像
                                        intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                        //点赞数
                                        intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                        //在线人数
                                        intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                        //直播间标题
                                        intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                        //封面图
                                        intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                        // Besides the banner extras, room_title and cover_pic are
                                        // passed from the list cell's title and list image.
                                        targetView.getContext().startActivity(intent);


                                    } else if (liveState.equals("已结束")) {
                                        // Both offline states share one dismiss-only dialog, as in
                                        // the banner branch.
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    } else if (liveState.equals("异常结束")) {
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // State-request failures go to CheckError with the tapped
                                    // view's Context; the flow stops here.
                                    CheckError.checkError(targetView.getContext(), volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    // The state map captured above is turned into POST fields when
                                    // Volley builds the body.
                                    return MapUtil.mapChangeStrJson(maps);
                                }
                            };
                            //带进请求队列
                            volleyVO.getMyQueue().add(stringRequest);


                        } else if (mListLiveItemCell.getLiveWhetherCharge().equals("是")) {

                            // Charged list room: state query first, then payment check, balance
                            // check and payment insert, each from the previous listener.
                            Map<String, String> mapdata = new HashMap<>();
                            mapdata.put("liveId", String.valueOf(liveId));
                            //数据map转json
                            final Map mapflow = volleyVO.setMapKeyValue(mapdata);
                            //获取直播间当前直播状态
                            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Parsed the same way as the free path; the 直播中 case starts
                                    // the payment check.
                                    Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                    final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                    if (strJsonMap == null) {

                                        Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                    } else if (liveState.equals("直播中")) {

                                        //判断是否支付过 进入直播间
                                        final Map<String, String> mapuserId = new HashMap<>();
                                        // The viewer's uid and room id go straight to
                                        // mapChangeStrJson, without setMapKeyValue.
                                        mapuserId.put("userId", uid);
                                        mapuserId.put("liveId", String.valueOf(liveId));

                                        // A reply with no livePay entry leads to the balance
                                        // check; any livePay value enters the room directly.
                                        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLivePay", new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                if (StrList == null) {

                                                    // Uses the mContext field, which may already belong
                                                    // to a later click.
                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                } else {


                                                    final String livePay = StrList.get("livePay");
                                                    // Only a missing livePay entry leads to a charge; an
                                                    // empty livePay value still enters directly.
                                                    if (livePay == null) {
                                                        //展示提示框 提示观看直播需要支付
                                                        //再次判断当前余额笔支付金额大小
                                                        Map<String, String> maplcopt = new HashMap<>();
                                                        //数据map转json
                                                        final Map mapcopt = volleyVO.setMapKeyValue(maplcopt);
                                                        // The balance request sends an empty map through
                                                        // setMapKeyValue, as in the banner branch.
                                                        StringRequest stringRequest5 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                                if (StrList == null) {

                                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                                } else {
                                                                    // Overwrites the shared text_money field with this
                                                                    // reply's DtNumber value.
                                                                    text_money = StrList.get("DtNumber");
                                                                    //若果余额大于支付金额则
                                                                    if (Double.valueOf(text_money) >= Double.valueOf(String.valueOf(mListLiveItemCell.getLiveChargeAmount()))) {
                                                                        // A balance equal to the charge passes; for example
                                                                        // balance 10 and charge 10 shows this dialog,
                                                                        // balance 9 and charge 10 shows the recharge prompt.
                                                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                .setMessage("观看直播需要付费" + mListLiveItemCell.getLiveChargeAmount() + "示例币，是否观看？")
                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        // Guards the confirm press so repeated taps while
                                                                                        // the payment is in flight are dropped.
                                                                                        if (!ButtonUtils.isFastDoubleClick()) {
                                                                                            //支付费用
                                                                                            final Map<String, String> StrMap = new HashMap<>();
                                                                                            // Payer uid, receiver anchor id, charge amount as
                                                                                            // text and room id form the payment body.
                                                                                            StrMap.put("initiatorUserId", uid);
                                                                                            StrMap.put("receiverUserId", String.valueOf(userId));
                                                                                            StrMap.put("orderExpenditure", String.valueOf(mListLiveItemCell.getLiveChargeAmount()));
                                                                                            StrMap.put("liveId", String.valueOf(liveId));
                                                                                            // Any delivered success response is treated as a
                                                                                            // completed charge; the body is only logged.
                                                                                            StringRequest stringRequest3 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLivePay", new Response.Listener<String>() {
                                                                                                @Override
                                                                                                public void onResponse(String response) {
                                                                                                    //扣费成功  进入直播间
                                                                                                    Log.v("strJson", response);
                                                                                                    // The response body is logged at verbose level under
                                                                                                    // tag strJson before the toast; the banner payment
                                                                                                    // path has no such log.
                                                                                                    Toast.makeText(mContext, "扣费成功!", Toast.LENGTH_LONG).show();

                                                                                                    //进入观看直播
                                                                                                    RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                                                                    //直播间ID
                                                                                                    mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                                                                                    //房间ID
                                                                                                    mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                                                                                    // roomName is taken from the live title, as on the
                                                                                                    // free list path.
                                                                                                    mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                                                                                    mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                                                                                    //混合流直播地址
                                                                                                    mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                                                                                    MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                                                                    Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                                                                    //主播id
                                                                                                    intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                                                                                    //直播间群组id
                                                                                                    intent.putExtra("group_id", mListLiveItemCell.getGroupId());
                                                                                                    //主播昵称
                                                                                                    intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                                                                                    //主播头像
                                                                                                    intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                                                                                    //点赞数
                                                                                                    intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                                                                                    //在线人数
                                                                                                    intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                                                                                    //直播间标题
                                                                                                    intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                                                                                    //封面图
                                                                                                    intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                                                                                    targetView.getContext().startActivity(intent);
                                                                                                    // The dialog is dismissed after room entry starts;
                                                                                                    // on failure it stays open.
                                                                                                    dialog.dismiss();

                                                                                                }
                                                                                            }, new Response.ErrorListener() {
                                                                                                @Override
                                                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                                                    CheckError.checkError(targetView.getContext(), volleyError);
                                                                                                }
                                                                                            }) {
                                                                                                @Override
                                                                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                                                                    return MapUtil.mapChangeStrJson(StrMap);
                                                                                                }

                                                                                            };
                                                                                            //超时100秒，重试1次
                                                                                            stringRequest3.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 1.0f));
                                                                                            // Same policy as the banner payment: 100 s for the
                                                                                            // first attempt, then 200 s for the single retry,
                                                                                            // given the 1.0 multiplier.
                                                                                            volleyVO.getMyQueue().add(stringRequest3);

                                                                                        }

                                                                                    }
                                                                                })
                                                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                                .create(mCurrentDialogStyle).show();
                                                                    } else {
                                                                        // Insufficient balance leads to the recharge screen;
                                                                        // the user must tap again afterwards to pay.
                                                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                .setMessage("余额不足，是否跳到充值界面？")
                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        // Starts the recharge screen from the captured
                                                                                        // view's Context, then dismisses the dialog.
                                                                                        Intent intent = new Intent(targetView.getContext(), UpToMoneyActivity.class);
                                                                                        targetView.getContext().startActivity(intent);
                                                                                        dialog.dismiss();

                                                                                    }
                                                                                })
                                                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                                .create(mCurrentDialogStyle).show();
                                                                    }

                                                                }

                                                            }

                                                        }, new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                CheckError.checkError(targetView.getContext(), volleyError);
                                                            }
                                                        }) {
                                                            @Override
                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                return MapUtil.mapChangeStrJson(mapcopt);
                                                            }
                                                        };

                                                        // Queued only from inside the payment-check
                                                        // listener, after a reply without livePay.
                                                        volleyVO.getMyQueue().add(stringRequest5);

                                                    } else {

                                                        //进入直播间
                                                        RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                        //直播间ID
                                                        mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                                        //房间ID
                                                        mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                                        // Entry for a viewer with a livePay value uses the
                                                        // same room info and extras as the free list path.
                                                        mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                                        mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                                        //混合流直播地址
                                                        mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                                        MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                        // Audience extras match the free path, including
                                                        // room_title and cover_pic.
                                                        Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                        //主播id
                                                        intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                                        //直播间群组id
                                                        intent.putExtra("group_id", mListLiveItemCell.getGroupId());
                                                        //主播昵称
                                                        intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                                        //主播头像
                                                        intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                                        //点赞数
                                                        intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                                        //在线人数
                                                        intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                                        //直播间标题
                                                        intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                                        //封面图
                                                        intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                                        targetView.getContext().startActivity(intent);
                                                    }

                                                }

                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                // A failed payment check ends the flow with only the
                                                // CheckError handling.
                                                CheckError.checkError(targetView.getContext(), volleyError);
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                return MapUtil.mapChangeStrJson(mapuserId);
                                            }
                                        };
                                        // Sent only after the state reply reports 直播中.
                                        volleyVO.getMyQueue().add(stringRequest4);

                                    } else if (liveState.equals("已结束")) {
                                        // Offline states show the dismiss-only dialog; no payment
                                        // is attempted.
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    } else if (liveState.equals("异常结束")) {
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    CheckError.checkError(targetView.getContext(), volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    return MapUtil.mapChangeStrJson(mapflow);
                                }
                            };
                            // Queues the charged-room state request; the rest of the flow runs
                            // from its listener.
                            volleyVO.getMyQueue().add(stringRequest1);


                        }

                    }

                } else {

                    // Reached when getAccountData returns null; same prompt as an empty uid.
                    showLogin("您还没有登录无法观看直播");
                }
            }
        }else if ("sortItemCell".equals(cell.stringType)&&cell instanceof SortItemCell) {
            // Category cells are routed by getSortName; the sort id is forwarded only to
            // checkInten targets and SortListActivity.
            SortItemCell mSortItemCell = (SortItemCell) cell;
            Integer sortId = mSortItemCell.getSortId();
            String sortName = mSortItemCell.getSortName();
            // Rejects a category whose name is empty or whose id is negative; sortId 0 passes this
            // check.
            if (TextUtils.isEmpty(sortName) || sortId.intValue() < 0) {

                Dialog.mydialog(targetView.getContext(), "获取分类信息失败");
            } else {

                // Names are matched with exact equals in this order; the first four each go to a
                // fixed screen, and only three of them go through checkInten's login check.
                if (sortName.equals("医学文献")) {
                    Intent intent5 = new Intent(targetView.getContext(), MedicalliteratureActivity.class);
                    targetView.getContext().startActivity(intent5);
                } else if (sortName.equals("手医人")) {
                    // checkInten adds the fast double-click guard and the login check before
                    // opening the screen with sortId.
                    checkInten(CraftsmantActivity.class, sortId);

                } else if (sortName.equals("口腔医学")) {
                    checkInten(MouthCavityActivity.class, sortId);

                } else if (sortName.equals("健康体检")) {
                    checkInten(HealthyHomeActivity.class, sortId);
                } else {
                    // 中医 and 西医 both open FamousDoctorsActivity with the name under key. One
                    // starts from mContext and the other from the view's Context, which are the
                    // same object because mContext was set from targetView at the top of this
                    // click.
                    if (sortName.equals("中医")||sortName.equals("西医")) {
                        if (sortName.equals("中医")) {
                            Intent intent = new Intent(targetView.getContext(), FamousDoctorsActivity.class);
                            intent.putExtra("key", sortName);
                            mContext.startActivity(intent);
                        } else if (sortName.equals("西医")) {
                            Intent intent = new Intent(targetView.getContext(), FamousDoctorsActivity.class);
                            intent.putExtra("key", sortName);
                            targetView.getContext().startActivity(intent);
                        }

                    } else {
                        // Any other category opens SortListActivity with both values as text; for
                        // example sortId 12 arrives as 12 and the name unchanged.
                        Intent intent2 = new Intent(targetView.getContext(), SortListActivity.class);
                        intent2.putExtra("sortId", String.valueOf(sortId));
                        intent2.putExtra("sortName", String.valueOf(sortName));
                        targetView.getContext().startActivity(intent2);
                    }
                }

            }


        }else if("listVideoItemCell".equals(cell.stringType)&&cell instanceof ListVideoItemCell){

            // List videos skip the review-status test the banner applies; only the user id check
            // below gates the player.
            ListVideoItemCell mListVideoItemCell = (ListVideoItemCell) cell;
            // The user id must be positive after Integer.valueOf; 0 or a negative id shows the
            // no-video dialog instead.
            if (Integer.valueOf(mListVideoItemCell.getUserId()) > 0) {

                List<TCVideoInfo> mTxVodInfoList = new ArrayList<>();
                // Same TCVideoInfo fields as the banner video branch except location, which is
                // left unset here.
                TCVideoInfo tcVideoInfo = new TCVideoInfo();
                //视频用户id
                tcVideoInfo.userid = String.valueOf(mListVideoItemCell.getUserId());
                //视频id
                tcVideoInfo.videoId = String.valueOf(mListVideoItemCell.getCorrelationId());
                //视频fileid
                tcVideoInfo.fileid = mListVideoItemCell.getFileId();
                //封面图
                tcVideoInfo.frontcover = mListVideoItemCell.getFrontcover();
                //点赞数
                tcVideoInfo.likeCount = mListVideoItemCell.getLikeCounts();
                //播放地址
                tcVideoInfo.playurl = mListVideoItemCell.getPlayUrl();
                //视频用户头像
                tcVideoInfo.avatar = mListVideoItemCell.getUserImg();
                //视频标题
                tcVideoInfo.title = mListVideoItemCell.getShortTitle();
                //视频用户昵称
                tcVideoInfo.nickname = mListVideoItemCell.getUserName();
                //视频介绍
                tcVideoInfo.videoDesc = mListVideoItemCell.getVideoDesc();
                //审核状态
                tcVideoInfo.review_status = Integer.valueOf(mListVideoItemCell.getVideoStatus());

                //视频是否收费 是否
                tcVideoInfo.videoWhetherCharge = mListVideoItemCell.getVideoWhetherCharge();
                //视频付费金额
                tcVideoInfo.videoChargeAmount = mListVideoItemCell.getVideoChargeAmount();

                // The list and extras mirror the banner branch, so the player reads the same keys
                // whichever cell launched it.
                mTxVodInfoList.add(tcVideoInfo);
                //点播部分的逻辑
                Intent intent = new Intent(targetView.getContext(), TCVodPlayerActivity.class);
                intent.putExtra("play_url", mListVideoItemCell.getPlayUrl());
                //用户id
                intent.putExtra("pusher_id", String.valueOf(mListVideoItemCell.getUserId()));
                //用户昵称
                intent.putExtra("pusher_name", mListVideoItemCell.getUserName());
                //视频封面图
                intent.putExtra("cover_pic", mListVideoItemCell.getFrontcover());
                //视频id
                intent.putExtra("file_id", String.valueOf(mListVideoItemCell.getCorrelationId()));
                //点赞数
                intent.putExtra("likeCount", mListVideoItemCell.getLikeCounts());

                //视频描述
                intent.putExtra("videoDesc", mListVideoItemCell.getVideoDesc());
                //视频是否需要付费
                intent.putExtra("videoWhetherCharge",mListVideoItemCell.getVideoWhetherCharge());
                //视频收费金额
                intent.putExtra("videoChargeAmount",mListVideoItemCell.getVideoChargeAmount());
                intent.putExtra("type", "");

                intent.putExtra("txlive_info_list", (Serializable) mTxVodInfoList);
                // Replaces TCConstants.cell with this cell before the player starts, as the banner
                // branch does.
                TCConstants.cell=cell;
                // Request code 0 through the stored fragment, so that fragment receives the
                // result.
                fragment.startActivityForResult(intent,0);


            } else {

                // Shown when the user id is not positive.
                Dialog.mydialog(targetView.getContext(), "没有视频");
            }





        }else if ("medicalInformationItemCell".equals(cell.stringType)&&cell instanceof MedicalInformationItemCell) {
            // Medical information opens in the notice web view under the same extra keys as banner
            // notices.
            MedicalInformationItemCell mMedicalInformationItemCell = (MedicalInformationItemCell) cell;

            String medicalInformationJumpUrl = mMedicalInformationItemCell.getMedicalInformationJumpUrl();
            String medicalInformationtitle = mMedicalInformationItemCell.getMedicalInformationtitle();
            int medicalId = mMedicalInformationItemCell.getMedicalId();
            // Both the URL and the title must be non-empty; otherwise the tap is ignored with no
            // message.
            if (!TextUtils.isEmpty(medicalInformationJumpUrl) && !TextUtils.isEmpty(medicalInformationtitle)) {
                //跳转WebView
                Intent intent8 = new Intent(targetView.getContext(), NoticeWebViewActivity.class);
                // The id is appended as text with no separator; a jump URL ending in id= with
                // medicalId 7 becomes one ending in id=7.
                intent8.putExtra("NoticeUrl", medicalInformationJumpUrl + medicalId);
                intent8.putExtra("NoticeName", medicalInformationtitle);
                targetView.getContext().startActivity(intent8);
            }

        }else if ("liveItemCell".equals(cell.stringType)&&cell instanceof LiveItemCell) {
            // LiveItemCell runs the same guarded flow as the list-live branch.
            if (!ButtonUtils.isFastDoubleClick()) {
                // The local name is kept from the list-live branch; this cell differs mainly in
                // reading the group id from getLiveGroupId.
                final LiveItemCell mListLiveItemCell = (LiveItemCell) cell;
                //直播间id
                final Integer liveId = mListLiveItemCell.getLiveId();
                //主播id
                final Integer userId=mListLiveItemCell.getUserId();
                //判断用户是否登录
                if (VolleyVO.getAccountData(targetView.getContext()) != null) {

                    final Map<String, String> Personalmap = VolleyVO.getAccountData(targetView.getContext());
                    final String uid = Personalmap.get("uid");//账户id
                    if (TextUtils.isEmpty(uid)) {
                        showLogin("您还没有登录无法观看直播");
                    } else {
                        // Only the literal 否 takes the free path and only 是 the charged path;
                        // other values do nothing.
                        if (mListLiveItemCell.getLiveWhetherCharge().equals("否")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("liveId", String.valueOf(liveId));
                            //数据map转json
                            final Map maps = volleyVO.setMapKeyValue(map);
                            //获取直播间当前直播状态
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // A null parse gives a data-error toast; 直播中 enters directly
                                    // on this free path.
                                    Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                    final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                    if (strJsonMap == null) {

                                        Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                    } else if (liveState.equals("直播中")) {

                                        //进入直播间
                                        //进入观看直播
                                        RoomInfo mCurrentRoomInfo = new RoomInfo();
                                        //直播间ID
                                        mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                        //房间ID
                                        mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                        // roomName is set from the live title, as on the list-live
                                        // path.
                                        mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                        mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                        //混合流直播地址
                                        mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                        // The room info is set on MLVBLiveRoom before the audience
                                        // activity starts.
                                        MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                        Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                        //主播id
                                        intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                        //直播间群组id
                                        intent.putExtra("group_id", mListLiveItemCell.getLiveGroupId());
                                        //主播昵称
                                        intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                        //主播头像
                                        intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                        //点赞数
                                        intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                        //在线人数
                                        intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                        //直播间标题
                                        intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                        //封面图
                                        intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                        // The group_id extra comes from getLiveGroupId here, the
                                        // one field read differently from the list-live branch.
                                        targetView.getContext().startActivity(intent);


                                    } else if (liveState.equals("已结束")) {
                                        // Ended and abnormally ended rooms share one dismiss-only
                                        // dialog.
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    } else if (liveState.equals("异常结束")) {
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Errors go to CheckError with the tapped view's Context and
                                    // end the flow.
                                    CheckError.checkError(targetView.getContext(), volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    return MapUtil.mapChangeStrJson(maps);
                                }
                            };
                            //带进请求队列
                            volleyVO.getMyQueue().add(stringRequest);


                        } else if (mListLiveItemCell.getLiveWhetherCharge().equals("是")) {

                            // Charged room: state, payment check, balance and payment insert, each
                            // chained from the last listener.
                            Map<String, String> mapdata = new HashMap<>();
                            mapdata.put("liveId", String.valueOf(liveId));
                            //数据map转json
                            final Map mapflow = volleyVO.setMapKeyValue(mapdata);
                            //获取直播间当前直播状态
                            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Same parsing; 直播中 starts the payment check instead of entry.
                                    Map<String, String> strJsonMap = MapUtil.strJsonChangeMap(response);

                                    final String liveState = strJsonMap == null ? null : strJsonMap.get("liveState");

                                    if (strJsonMap == null) {

                                        Toast.makeText(targetView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();

                                    } else if (liveState.equals("直播中")) {

                                        //判断是否支付过 进入直播间
                                        final Map<String, String> mapuserId = new HashMap<>();
                                        // The payment-check body is built from the viewer's uid
                                        // and the room id, without setMapKeyValue.
                                        mapuserId.put("userId", uid);
                                        mapuserId.put("liveId", String.valueOf(liveId));

                                        // A reply without livePay leads to charging; any livePay
                                        // value enters directly.
                                        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLivePay", new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                if (StrList == null) {

                                                    // The toast uses mContext, which may belong to a
                                                    // later click.
                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                } else {


                                                    final String livePay = StrList.get("livePay");
                                                    // Only a missing entry leads to a charge; an empty
                                                    // livePay value still enters.
                                                    if (livePay == null) {
                                                        //展示提示框 提示观看直播需要支付
                                                        //再次判断当前余额笔支付金额大小
                                                        Map<String, String> maplcopt = new HashMap<>();
                                                        //数据map转json
                                                        final Map mapcopt = volleyVO.setMapKeyValue(maplcopt);
                                                        // The balance request sends an empty map through
                                                        // setMapKeyValue.
                                                        StringRequest stringRequest5 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                Map<String, String> StrList = MapUtil.strJsonChangeMap(response);

                                                                if (StrList == null) {

                                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();

                                                                } else {
                                                                    // text_money is shared and is overwritten by this
                                                                    // reply.
                                                                    text_money = StrList.get("DtNumber");
                                                                    //若果余额大于支付金额则
                                                                    if (Double.valueOf(text_money) >= Double.valueOf(String.valueOf(mListLiveItemCell.getLiveChargeAmount()))) {
                                                                        // Equality passes, so balance 25 with charge 25
                                                                        // still shows the confirm dialog.
                                                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                .setMessage("观看直播需要付费" + mListLiveItemCell.getLiveChargeAmount() + "示例币，是否观看？")
                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        // Drops repeated confirm presses made within the
                                                                                        // fast double-click window.
                                                                                        if (!ButtonUtils.isFastDoubleClick()) {
                                                                                            //支付费用
                                                                                            final Map<String, String> StrMap = new HashMap<>();
                                                                                            // Payer, receiver, charge as text and room id,
                                                                                            // captured final for getParams.
                                                                                            StrMap.put("initiatorUserId", uid);
                                                                                            StrMap.put("receiverUserId", String.valueOf(userId));
                                                                                            StrMap.put("orderExpenditure", String.valueOf(mListLiveItemCell.getLiveChargeAmount()));
                                                                                            StrMap.put("liveId", String.valueOf(liveId));
                                                                                            StringRequest stringRequest3 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLivePay", new Response.Listener<String>() {
                                                                                                @Override
                                                                                                public void onResponse(String response) {
                                                                                                    //扣费成功  进入直播间
                                                                                                    Log.v("strJson", response);
                                                                                                    // Any delivered success counts as paid; the body is
                                                                                                    // only logged under strJson.
                                                                                                    Toast.makeText(mContext, "扣费成功!", Toast.LENGTH_LONG).show();

                                                                                                    //进入观看直播
                                                                                                    RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                                                                    //直播间ID
                                                                                                    mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                                                                                    //房间ID
                                                                                                    mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                                                                                    mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                                                                                    mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                                                                                    //混合流直播地址
                                                                                                    mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                                                                                    MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                                                                    Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                                                                    //主播id
                                                                                                    intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                                                                                    //直播间群组id
                                                                                                    intent.putExtra("group_id", mListLiveItemCell.getLiveGroupId());
                                                                                                    //主播昵称
                                                                                                    intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                                                                                    //主播头像
                                                                                                    intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                                                                                    //点赞数
                                                                                                    intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                                                                                    //在线人数
                                                                                                    intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                                                                                    //直播间标题
                                                                                                    intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                                                                                    //封面图
                                                                                                    intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                                                                                    targetView.getContext().startActivity(intent);
                                                                                                    // Dismissed after room entry starts; a failure
                                                                                                    // leaves the dialog open.
                                                                                                    dialog.dismiss();

                                                                                                }
                                                                                            }, new Response.ErrorListener() {
                                                                                                @Override
                                                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                                                    CheckError.checkError(targetView.getContext(), volleyError);
                                                                                                }
                                                                                            }) {
                                                                                                @Override
                                                                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                                                                    return MapUtil.mapChangeStrJson(StrMap);
                                                                                                }

                                                                                            };
                                                                                            //超时100秒，重试1次
                                                                                            stringRequest3.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 1.0f));
                                                                                            // With the policy above, the first attempt waits 100
                                                                                            // s and the single retry waits 200 s.
                                                                                            volleyVO.getMyQueue().add(stringRequest3);

                                                                                        }

                                                                                    }
                                                                                })
                                                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                                .create(mCurrentDialogStyle).show();
                                                                    } else {
                                                                        // A balance below the charge offers the recharge
                                                                        // screen; paying needs a new tap afterwards.
                                                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                                                .setMessage("余额不足，是否跳到充值界面？")
                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        Intent intent = new Intent(targetView.getContext(), UpToMoneyActivity.class);
                                                                                        targetView.getContext().startActivity(intent);
                                                                                        dialog.dismiss();

                                                                                    }
                                                                                })
                                                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                                    @Override
                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                                .create(mCurrentDialogStyle).show();
                                                                    }

                                                                }

                                                            }

                                                        }, new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                CheckError.checkError(targetView.getContext(), volleyError);
                                                            }
                                                        }) {
                                                            @Override
                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                return MapUtil.mapChangeStrJson(mapcopt);
                                                            }
                                                        };

                                                        // Queued only after the payment check replies
                                                        // without livePay.
                                                        volleyVO.getMyQueue().add(stringRequest5);

                                                    } else {

                                                        //进入直播间
                                                        RoomInfo mCurrentRoomInfo = new RoomInfo();
                                                        //直播间ID
                                                        mCurrentRoomInfo.liveId = mListLiveItemCell.getLiveId();
                                                        //房间ID
                                                        mCurrentRoomInfo.roomID = "sampleLive" + mListLiveItemCell.getUserId();
                                                        mCurrentRoomInfo.roomName = mListLiveItemCell.getLiveTitle();

                                                        // Entry for a viewer with a livePay value uses the
                                                        // same extras as the free path.
                                                        mCurrentRoomInfo.roomCreator = String.valueOf(mListLiveItemCell.getUserId());
                                                        //混合流直播地址
                                                        mCurrentRoomInfo.mixedPlayURL = mListLiveItemCell.getLiveFlv();
                                                        MLVBLiveRoom.sharedInstance(targetView.getContext()).setCurrRoomInfo(mCurrentRoomInfo);
                                                        Intent intent = new Intent(targetView.getContext(), TCAudienceActivity.class);
                                                        //主播id
                                                        intent.putExtra("pusher_id", String.valueOf(mListLiveItemCell.getUserId()));
                                                        //直播间群组id
                                                        intent.putExtra("group_id", mListLiveItemCell.getLiveGroupId());
                                                        //主播昵称
                                                        intent.putExtra("pusher_name", mListLiveItemCell.getAnchorName());
                                                        //主播头像
                                                        intent.putExtra("pusher_avatar", targetView.getContext().getResources().getString(R.string.ip) + mListLiveItemCell.getAnchorAvatar());
                                                        //点赞数
                                                        intent.putExtra("heart_count", mListLiveItemCell.getHeartsNumber());
                                                        //在线人数
                                                        intent.putExtra("member_count", mListLiveItemCell.getPopularity());
                                                        //直播间标题
                                                        intent.putExtra("room_title", mListLiveItemCell.getLiveTitle());
                                                        //封面图
                                                        intent.putExtra("cover_pic", mListLiveItemCell.getListImg());
                                                        targetView.getContext().startActivity(intent);
                                                    }

                                                }

                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                CheckError.checkError(targetView.getContext(), volleyError);
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                return MapUtil.mapChangeStrJson(mapuserId);
                                            }
                                        };
                                        // Sent only when the state reply is 直播中.
                                        volleyVO.getMyQueue().add(stringRequest4);

                                    } else if (liveState.equals("已结束")) {
                                        // Offline states show the dismiss-only dialog and make no
                                        // payment.
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    } else if (liveState.equals("异常结束")) {
                                        new QMUIDialog.MessageDialogBuilder(targetView.getContext())
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();

                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    CheckError.checkError(targetView.getContext(), volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    return MapUtil.mapChangeStrJson(mapflow);
                                }
                            };
                            // Queues the charged-room state request; all later steps run from its
                            // listener.
                            volleyVO.getMyQueue().add(stringRequest1);


                        }

                    }

                } else {

                    // Reached when getAccountData returns null; same prompt as an empty uid.
                    showLogin("您还没有登录无法观看直播");
                }
            }
        }else if ("hotspotItemCell".equals(cell.stringType)&&cell instanceof HotspotItemCell) {
            // Hotspot cells open the notice web view in the same way as medical information.
            HotspotItemCell mHotspotItemCell = (HotspotItemCell) cell;
            String hotspotUrl = mHotspotItemCell.getHotspotUrl();
            String hotspotTitle = mHotspotItemCell.getHotspotTitle();
            int hotspotId = mHotspotItemCell.getHotspotId();
            // Both the URL and the title must be non-empty, or the tap is ignored with no message.
            if (!TextUtils.isEmpty(hotspotUrl) && !TextUtils.isEmpty(hotspotTitle)) {

                Intent hotIntent = new Intent(targetView.getContext(), NoticeWebViewActivity.class);
                // The id is appended as text; a URL ending in id= with hotspotId 15 becomes one
                // ending in id=15.
                hotIntent.putExtra("NoticeUrl", hotspotUrl + hotspotId);
                hotIntent.putExtra("NoticeName", hotspotTitle);
                targetView.getContext().startActivity(hotIntent);
            }
        }

    }

    /**
     * Opens the given activity with sortId as a text extra, but only if the tap is not a fast
     * double click and the stored account has a non-empty uid; otherwise it shows a login prompt.
     * It takes the Context from mContext, so it must run within a click that defaultClick has
     * already handled.
     */
    public void checkInten(final Class mClass, final Integer sortId) {
        if (!ButtonUtils.isFastDoubleClick()) {
            if (VolleyVO.getAccountData(mContext) != null) {
                // Login is decided only by the uid entry of a fresh getAccountData call; a null
                // map is handled by the outer else.
                String uid = VolleyVO.getAccountData(mContext).get("uid");
                if (TextUtils.isEmpty(uid)) {
                    showLogin("您还没有登录，请先登录");
                } else {


                    Intent intent = new Intent(mContext, mClass);

                    // sortId is sent as text, the same form SortListActivity receives; for example
                    // 3 arrives as 3.
                    intent.putExtra("sortId", String.valueOf(sortId));
                    mContext.startActivity(intent);

                }

            } else {
                showLogin("您还没有登录，请先登录");

            }
        }
    }
}
