/*
 * Runs a medicine-growing game screen. It loads the user's plant state from the server and shows
 * it as a tree image, a water progress bar, a gram counter and a countdown, and it lets the user
 * water, collect drops, claim task rewards, invite friends and read records. Every server call
 * goes through the NetUtils builder, and most success callbacks call excuteNetMedicine again so
 * the home view shows the new totals. State is shared through instance fields such as
 * drugstorageId, myGreate and medicinegardenBreak, through the stored "plantId" preference, and
 * through static SPConfig flags such as MEDICINE_TYPE, MEDICINE_TYPE_THIS and TASK_ID. Popup
 * content views and dialogs are inflated once in onCreateView. Each popup is then rebuilt by a
 * showPopwindow* method and displayed by the matching openPopWindow* call, which must run after
 * it.
 */
package com.dt.medical.medicine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.list.TCVideoListMgr;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videorecord.TCVideoRecordActivity;
import com.dt.kinfelive.vo.LiveVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.kinfelive.widget.WxShareWidget;
import com.dt.medical.bean.MedicineGardenActivityBean;
import com.dt.medical.bean.MedicineGardenBean;
import com.dt.medical.bean.MedicineGardenInvitation;
import com.dt.medical.bean.MedicineGardenInvitationYQBean;
import com.dt.medical.bean.MedicineGardenListBean;
import com.dt.medical.bean.MedicineGardenPlantBean;
import com.dt.medical.bean.MedicineGardenTaskBean;
import com.dt.medical.medicine.adapter.MedicineGardenActivityAdapter;
import com.dt.medical.medicine.adapter.MedicineGardenInvitationAdapter;
import com.dt.medical.medicine.adapter.MedicineGardenListAdapter;
import com.dt.medical.medicine.adapter.MedicineGardenListNewAdapter;
import com.dt.medical.medicine.adapter.MeducubeGardenTaskAdapter;
import com.dt.medical.medicine.adapter.MeducubeGardenTaskXDAdapter;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.dt.medical.util.SPUtils;
import com.dt.medical.util.TreeAnimation;
import com.dt.medical.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds every widget, popup, dialog and game value for one view lifetime. Most fields are assigned
 * in onCreateView and its init helpers, so they stay null until that method has run.
 */
public class MedicineGardenFragment extends Fragment {
    private View view;
    private ImageView mSapling;
    private ImageView mShuihu;
    private TextView mTitle;
    private TextView mRule;
    private TextView mInvitation;
    private TextView mKnapsack;
    private TextView mRecord;
    private TextView mTask;
    private ImageView mWatering;
    private TextView mKg;
    private RelativeLayout mRelative;
    private RelativeLayout mRelative1;
    private RelativeLayout mRelative2;
    private TextView mTime;
    private ProgressBar mProgressBarH;
    private PopupWindow popupWindow;
    private View contentView;
    private ImageView mBack;

    private RecyclerView mSuperRecycler;
    private MedicineGardenListAdapter mAdapter;
    private Dialog mShareDialog;
    private Dialog mShareDialogNew;
    private Dialog mShareDialogYQ;
    private PopupWindow popupWindowNew;
    private View contentViewNew;
    private RecyclerView mSupterRecyclerNew;
    private ImageView mBackNew;

    private MeducubeGardenTaskAdapter mAdapterTAsk;
    private ImageView mShuidi;
    private Button this_submit,yaocia_but;
    private Dialog mShareDialogThis;
    private Dialog mShareDialogThisNew;
    private PopupWindow popupWindowThis;
    private View contentViewThis;
    private ImageView yaocai_back;
    private ImageView yq_back;
    private ImageView yq_image;
    private TextView yq_name;
    private Button yq_submit;
    private String liveRoomNum;
    private VolleyVO volleyVO;
    private LiveVO mUserLiveRole;
    /**
     * Lower and upper live charge limits, parsed in playLive from a "low-high" string and passed
     * as one double array to the anchor screen.
     */
    private double[] aLiveChargeLimit = new double[2];
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private RecyclerView xdRecyclerView;
    private MeducubeGardenTaskXDAdapter gardenTaskXDAdapter;

    Handler handler = new Handler();

    private RecyclerView minvitationRecycler;
    private MedicineGardenInvitationAdapter medicineGardenInvitationAdapter;
    private RecyclerView mSuperRecyclerActivity;
    private MedicineGardenActivityAdapter medicineGardenActivityAdapter;
    private ImageView mActivityBack;
    private PopupWindow popupWindowActivity;
    private View contentViewActivity;

    private RecyclerView yaocai_recycler;
    private MedicineGardenListNewAdapter medicineGardenListNewAdapter;

    /**
     * Video list from reloadLiveList. It stays null until a fetch returns a non-empty result, and
     * task 11 passes it to the player screen as a Serializable extra.
     */
    List<TCVideoInfo> mList;
    /**
     * Id of the current medicine. It is set from the home data, or from the selection popup just
     * before planting, and it is sent with watering and collecting requests and placed in the
     * share text.
     */
    private int drugstorageId;
    private TextView mRuleContent;
    private ImageView mRuleBack;
    private PopupWindow popupWindowRule;
    private View contentViewRule;
    private boolean ZSisChick = true;
    private int medicineId;
    /**
     * Server flag set by excutenetCollectYQ and compared as "0" or "1". While it is "0", the task,
     * knapsack, watering, record, invitation and drop buttons return at once. While it is "1", the
     * knapsack picker refuses to plant again. It is null until that request succeeds, so the "0"
     * checks let clicks through until then.
     */
    private String myGreate;
    /**
     * Set to 1 by the home data when the free 50 drops may be collected. Any other value makes the
     * drop button show a wait message instead.
     */
    private int drugstorageUserCanget;
    /**
     * Amount from the home data. It is shown with a "g" suffix and must be at least 50 before
     * watering is allowed.
     */
    private int medicinegardenBreak;
    private int isTreeType;
    private int isNo;
    /**
     * Backing list for the friend grid. It is cleared and refilled on each friend-record response,
     * so opening the dialog repeatedly does not stack entries.
     */
    private List<MedicineGardenInvitation.DrugstorageVosBean> drugstorageVos = new ArrayList<>();
    /**
     * Countdown started by initData and cancelled and nulled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Counts home-data responses since the last countdown start. Only the response that makes it 1
     * starts a countdown, and the countdown's onFinish sets it back to 0 so the next response
     * starts a new one.
     */
    private int age = 0;

    /**
     * Inflates the layout and binds the home views. It then inflates the popup contents before
     * configuring their recyclers, because mSuperRecycler, mSupterRecyclerNew, xdRecyclerView,
     * mSuperRecyclerActivity and yaocai_recycler are only found inside those popup views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_medicine_garden, container, false);
        initView();
        // Created before any Volley request is made. playLive later adds its request to this
        // object's queue.
        volleyVO = new VolleyVO(getActivity());

        //初始化直播列表
        reloadLiveList("0");

        // These inflations must come before the setLayoutManager and setAdapter calls below.
        // Without them the recycler fields would still be null.
        initSelectContentViewNew();
        initSelectContentView();
        initSelectContentViewRule();
        initSelectContentViewActivity();
        initSelectContentViewThis();
        // Three-column grid for the medicine picker in the knapsack popup. The single-column lists
        // after it hold the two task groups and the record list.
        mSuperRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new MedicineGardenListAdapter(getActivity());
        mSuperRecycler.setAdapter(mAdapter);

        mSupterRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterTAsk = new MeducubeGardenTaskAdapter(getActivity());
        mSupterRecyclerNew.setAdapter(mAdapterTAsk);

        xdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gardenTaskXDAdapter = new MeducubeGardenTaskXDAdapter(getActivity());
        xdRecyclerView.setAdapter(gardenTaskXDAdapter);

        mSuperRecyclerActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        medicineGardenActivityAdapter = new MedicineGardenActivityAdapter(getActivity());
        mSuperRecyclerActivity.setAdapter(medicineGardenActivityAdapter);

        // The selection popup's recycler already got a two-column grid in
        // initSelectContentViewThis, so only its adapter is set here.
        medicineGardenListNewAdapter = new MedicineGardenListNewAdapter(getActivity());
        yaocai_recycler.setAdapter(medicineGardenListNewAdapter);


        // Knapsack picker click. When myGreate is "1" the user already has a plant, so only a
        // toast appears; otherwise the plant request is sent with the value the adapter reports.
        mAdapter.setOnItemClickListener(new MedicineGardenListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if ("1".equals(myGreate)) {
                    ToastUtil.toastLongMessage("你已经种树了");
                    return;
                }
                excuteNetPlant(position);
            }
        });
        // The initial queries run only while the static MEDICINE_TYPE_THIS is 1, and the selection
        // dialog's button sets it to 0. excutenetCollectYQ sets myGreate and may show the
        // selection or invitation dialog. excuteNetMedicine fills the home view and starts the
        // countdown.
        if (SPConfig.MEDICINE_TYPE_THIS == 1) {
            excutenetCollectYQ(1);
            excuteNetMedicine();
        }
        // The response handlers of the two requests above use the dialogs, yq_image and yq_name,
        // all of which are built here.
        initShareDialog();
        initShareDialogNew();
        initShareDialogYQ();
        initShareDialogThis();
        initShareDialogThisNew();
        // Handles clicks in the first task list. With changeBtn 0, the click opens a screen chosen
        // by the task id. With any other changeBtn, the reward is claimed if state is 0.
        mAdapterTAsk.setOnItemClickListener(new MeducubeGardenTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int Ids, int water, int changeBtn, int state) {
                // The task id is stored in the static SPConfig.TASK_ID before either branch runs,
                // so navigation and claiming both leave it set.
                SPConfig.TASK_ID = Ids;
                if (changeBtn == 0) {
                    // Ids 8 and 12 open recording, 10 starts the live flow, 11 opens the video
                    // player, and 14, 15 and 20 switch the main activity to tab 1. Any other id
                    // with changeBtn 0 navigates nowhere and only closes the popup.
                    switch (Ids) {
                        case 8:
                            startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                            break;
                        case 10:
                            playLive();
                            break;
                        case 11:
                            // Passes the list fetched by reloadLiveList and marks the player with
                            // type and VedioType extras. The host activity is then finished, so
                            // this garden screen is gone after playback.
                            Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
                            intent.putExtra("txlive_info_list", (Serializable) mList);
                            intent.putExtra("type", "TCLiveListFragment");
                            intent.putExtra("VedioType", "9");
                            startActivity(intent);
                            getActivity().finish();
                            SPConfig.DATE_TYPE = 1;
                            break;
                        case 12:
                            startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                            break;
                        case 14:
                            SPConfig.DATE_TYPE = 1;
                            // The cast assumes the host is MainActivity. video_icon is set before
                            // switchFragment(1) and clickIconChangeIcon run; cases 15 and 20
                            // repeat the same steps.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.video_icon = true;
                            activity.switchFragment(1);
                            activity.clickIconChangeIcon();
                            break;
                        case 15:
                            SPConfig.DATE_TYPE = 1;
                            MainActivity activitys = (MainActivity) getActivity();
                            activitys.video_icon = true;
                            activitys.switchFragment(1);
                            activitys.clickIconChangeIcon();
                            break;
                        case 20:
                            SPConfig.DATE_TYPE = 1;
                            MainActivity activity2 = (MainActivity) getActivity();
                            activity2.video_icon = true;
                            activity2.switchFragment(1);
                            activity2.clickIconChangeIcon();
                            break;
                    }

                } else {
                    // With state 0, the reward is claimed with log type 1 and the task list is
                    // requested again. A nonzero state only shows an already-claimed toast.
                    if (state == 0) {
                        excuteNetCollect(Ids, water, 1);
                        excuteNetTask();
                    } else {
                        ToastUtil.toastLongMessage("该任务已领取！");
                    }
                }
                // Runs on every path, so the task popup closes after any click. The popup must
                // already exist, which holds because the list is only clickable while it is shown.
                popupWindowNew.dismiss();
            }
        });
        // Second task list. It handles claims the same way, but only ids 14, 15 and 20 navigate,
        // so any other id with changeBtn 0 only closes the popup.
        gardenTaskXDAdapter.setOnItemClickListener(new MeducubeGardenTaskXDAdapter.OnItemClickListener() {
            @Override
            public void onClick(int Ids, int water, int changeBtn, int state) {
                SPConfig.TASK_ID = Ids;
                if (changeBtn == 0) {
                    switch (Ids) {
                        case 14:
                            SPConfig.DATE_TYPE = 1;
                            MainActivity activity = (MainActivity) getActivity();
                            activity.video_icon = true;
                            activity.switchFragment(1);
                            activity.clickIconChangeIcon();
                            break;
                        case 15:
                            SPConfig.DATE_TYPE = 1;
                            MainActivity activitys = (MainActivity) getActivity();
                            activitys.video_icon = true;
                            activitys.switchFragment(1);
                            activitys.clickIconChangeIcon();
                            break;
                        case 20:
                            SPConfig.DATE_TYPE = 1;
                            MainActivity activity2 = (MainActivity) getActivity();
                            activity2.video_icon = true;
                            activity2.switchFragment(1);
                            activity2.clickIconChangeIcon();
                            break;
                    }

                } else {
                    if (state == 0) {
                        excuteNetCollect(Ids, water, 1);
                        excuteNetTask();
                    } else {
                        ToastUtil.toastLongMessage("该任务已领取！");
                    }
                }
                popupWindowNew.dismiss();

            }
        });
        return view;
    }

    /**
     * DataTime is the countdown length in milliseconds, with one tick each second. While it ticks,
     * SPConfig.ZSisChick is held false and mTime shows the hours, minutes and seconds left.
     */
    private void initData(int DataTime) {
        countDownTimer = new CountDownTimer(DataTime, 1000) {
            @Override
            public void onTick(long l) {
                // Skips the update once the host activity is finishing, so text is not written
                // during teardown.
                if (!getActivity().isFinishing()) {
                    SPConfig.ZSisChick = false;
                    Long temp = l;
                    // Splits the remaining time into parts. 3,725,000 ms gives 0 days, 1 hour, 2
                    // minutes and 5 seconds and shows 1时2分5秒. The day part is subtracted but not
                    // displayed, so 90,000,000 ms shows 1时0分0秒.
                    long day = temp / (1000 * 60 * 60 * 24);
                    temp -= day * (1000 * 60 * 60 * 24);
                    long hour = temp / (1000 * 60 * 60);
                    temp -= hour * (1000 * 60 * 60);
                    long minute = temp / 1000 / 60;
                    temp -= minute * 1000 * 60;
                    long second = temp / 1000;
                    mTime.setText(hour + "时" + minute + "分" + second + "秒" + "");
                }
            }

            // When the countdown ends, the flag goes back to true and age goes back to 0 before
            // the home data is fetched again. The new response then starts the next countdown.
            @Override
            public void onFinish() {
                SPConfig.ZSisChick = true;
                age = 0;
                excuteNetMedicine();
            }
        }.start();
    }

    /**
     * The plant-selection dialog is dismissed when the fragment stops, and onPause below does the
     * same.
     */
    @Override
    public void onStop() {
        super.onStop();
        mShareDialogThis.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        mShareDialogThis.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Cancels the countdown so that onTick and onFinish, which touch the activity, views and
     * network, no longer run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Binds the home views from the inflated layout and sets their click handlers. It reads the
     * view field, so onCreateView must inflate first.
     */
    private void initView() {
        mSapling = view.findViewById(R.id.sapling);
        mShuihu = view.findViewById(R.id.shuihu);
        mTitle = view.findViewById(R.id.title);
        mRule = view.findViewById(R.id.rule);
        mInvitation = view.findViewById(R.id.invitation);
        mKnapsack = view.findViewById(R.id.knapsack);
        mRecord = view.findViewById(R.id.record);
        mTask = view.findViewById(R.id.task);
        mWatering = view.findViewById(R.id.watering);
        mKg = view.findViewById(R.id.kg);
        mRelative = view.findViewById(R.id.relative);
        mRelative1 = view.findViewById(R.id.relative1);
        mRelative2 = view.findViewById(R.id.relative2);
        mTime = view.findViewById(R.id.time);
        mShuidi = view.findViewById(R.id.shuidi);
        mSapling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSapling.startAnimation(TreeAnimation.getAnimation());
            }
        });
        // Requests the task list, then builds and shows the task popup. The lists fill in whenever
        // the response arrives.
        mTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                excuteNetTask();
                // showPopwindowNew must run before openPopWindowNew, because opening shows the
                // popupWindowNew instance that showPopwindowNew creates.
                showPopwindowNew();
                openPopWindowNew(getView());
            }
        });
        mKnapsack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                showPopwindow();
                openPopWindow(getView());

            }
        });
        // Watering requires myGreate not to be "0", no rapid repeat click, and medicinegardenBreak
        // of at least 50, which matches the waterNum of 50 sent by excuteNetWatering.
        mWatering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                if (ButtonUtils.isFastDoubleClick(R.id.action_a)) {
                    return;
                }
                // With 40 the toast appears and nothing else happens. With 50 or more, the can
                // animation plays.
                if (medicinegardenBreak < 50) {
                    ToastUtil.toastLongMessage("请先领取水滴或者是完成任务领取水滴");
                    return;
                }
                mShuihu.setVisibility(View.VISIBLE);
                // Swaps in the frame animation resource. The cast on the next line depends on this
                // drawable being an AnimationDrawable.
                mShuihu.setImageResource(R.drawable.abunation_list);
                //这里强制转换一下
                AnimationDrawable animationDrawable = (AnimationDrawable) mShuihu.getDrawable();
                //播放帧动画，如果不调用这个方法的话是不会进行播放的
                animationDrawable.start();
                // 累加每一帧的时长，得到动画执行的总时长
                int duration = 0;
                // Adds up the frame durations so the request waits for one full play. Four frames
                // of 100 ms give a 400 ms delay.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                // After the delay, the watering request is sent, the can is hidden and the tree
                // plays its animation. Any exception from sending the request is caught, so the
                // can is still hidden; the server result arrives later through its own callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            excuteNetWatering();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        animationDrawable.stop();
                        mShuihu.setVisibility(View.GONE);
                        mSapling.startAnimation(TreeAnimation.getAnimation());
                    }
                }, duration);
            }
        });
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule popup is guarded only by a fast-click check, not by myGreate, so it
                // also opens before anything is planted.
                if (!Utils.isFastDoubleClick()) {
                    showPopwindowRule();
                    openPopWindowRule(getView());
                }

            }
        });
        mProgressBarH = view.findViewById(R.id.progress_bar_h);
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                // Requests the record list, then builds and shows the record popup. The adapter
                // refreshes when the data arrives.
                excuteNetCollect();
                showPopwindowActivity();
                openPopWindowActivity(v);
            }
        });
        mInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                // Loads friend records into the invitation dialog's grid and shows the dialog at
                // once, before the records return.
                excutenetCollectInvitation();
                mShareDialogNew.show();
            }
        });
        mShuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(myGreate)) {
                    return;
                }
                //可以收集50水滴
                if (drugstorageUserCanget == 1) {
                    // Claims 50 drops with task id 0 and log type 0, the same claim made after
                    // planting. SPConfig.ZSisChick is set false until a countdown finishes.
                    excuteNetCollect(0, 50, 0);
                    SPConfig.ZSisChick = false;
                } else {
                    ToastUtil.toastLongMessage("12点之后才能点击");
                }
            }
        });
    }

    //分享弹窗
    private void initShareDialog() {
        // Bottom sheet with two visible share icons; icons 3 and 4 are hidden. Each visible icon
        // closes the sheet and opens a confirmation dialog before sharing.
        mShareDialog = new Dialog(getActivity(), R.style.custom_dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_livestreaming_share_new, null);
        mShareDialog.setContentView(view);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.push_bottom_style);
        mShareDialog.setCanceledOnTouchOutside(true);
        ImageView im_1 = (ImageView) view.findViewById(R.id.im_1);
        im_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Shows a toast and stops when the WeChat client is not installed,
                                // before any share is attempted.
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The share text is a fixed prefix, the uid, the stored plantId,
                                // drugstorageId and a fixed suffix, joined by '&'. uid 123,
                                // plantId 45 and drugstorageId 7 give prefix&123&45&7&suffix. This
                                // icon passes 0 as the last argument, and the second icon passes
                                // 1.
                                new WxShareWidget(getActivity()).shareCharacter("邀请您来青禾种树&" +
                                        VolleyVO.getAccountData(getActivity()).get("uid") +
                                        "&" + SPUtils.get(getActivity(), "plantId", 0) + "&" + drugstorageId + "&大家一起来种树吧！", 0);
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
        });
        ImageView im_2 = (ImageView) view.findViewById(R.id.im_2);
        // Same flow as the first icon, except that it passes 1 instead of 0 to shareCharacter.
        im_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                new WxShareWidget(getActivity()).shareCharacter("邀请您来青禾种树&" +
                                        VolleyVO.getAccountData(getActivity()).get("uid") +
                                        "&" + SPUtils.get(getActivity(), "plantId", 0) + "&" + drugstorageId + "&大家一起来种树吧！", 1);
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
        });
        ImageView im_3 = (ImageView) view.findViewById(R.id.im_3);
        im_3.setVisibility(View.GONE);
        ImageView im_4 = (ImageView) view.findViewById(R.id.im_4);
        im_4.setVisibility(View.GONE);
        //返回
        ImageView fanhui = (ImageView) view.findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
    }

    //邀请好友弹窗
    private void initShareDialogNew() {

        // Centered friend dialog. Its button switches to the share sheet, and its grid shows the
        // friends loaded by excutenetCollectInvitation.
        mShareDialogNew = new Dialog(getActivity(), R.style.custom_dialog);
        View contentView = View.inflate(getActivity(), R.layout.dialog_medicone, null);
        mShareDialogNew.setContentView(contentView);
        Window dialogWindow = mShareDialogNew.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        mShareDialogNew.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        Button submit = contentView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog before showing the share sheet, so only one of them is on
                // screen.
                mShareDialogNew.dismiss();
                mShareDialog.show();
            }
        });
        minvitationRecycler = (RecyclerView) contentView.findViewById(R.id.super_recycler);
        // Five columns, so ten loaded friends fill two rows.
        minvitationRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        medicineGardenInvitationAdapter = new MedicineGardenInvitationAdapter(getActivity());
        minvitationRecycler.setAdapter(medicineGardenInvitationAdapter);
    }

    //邀请您种树
    private void initShareDialogYQ() {

        // Invitation dialog. excutenetCollectYQ fills in the inviter's image and name and shows it
        // only while MEDICINE_TYPE is 2.
        mShareDialogYQ = new Dialog(getActivity(), R.style.custom_dialog);
        View contentView = View.inflate(getActivity(), R.layout.dialog_medicone_yq, null);
        mShareDialogYQ.setContentView(contentView);
        Window dialogWindow = mShareDialogYQ.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        mShareDialogYQ.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        // Kept as a field because excutenetCollectYQ changes its label to match myGreate.
        yq_submit = contentView.findViewById(R.id.submit);
        yq_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With myGreate "1", the button claims 30 drops with log type 2, which in
                // excuteNetCollect can also credit the inviter. With "0" it only closes the
                // dialog.
                if (myGreate.equals("0")) {
                    mShareDialogYQ.dismiss();
                } else if (myGreate.equals("1")) {
                    mShareDialogYQ.dismiss();
                    excuteNetCollect(0, 30, 2);
                }
            }
        });
        yq_back = contentView.findViewById(R.id.back);
        yq_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogYQ.dismiss();
            }
        });
        yq_image = contentView.findViewById(R.id.image);
        yq_name = contentView.findViewById(R.id.name);
    }

    //还未种树时选择药材的弹窗
    private void initShareDialogThis() {
        // Prompt shown when excutenetCollectYQ reports myGreate "0". Its button leads to the
        // medicine selection popup.
        mShareDialogThis = new Dialog(getActivity(), R.style.custom_dialog);
        View contentView = View.inflate(getActivity(), R.layout.dialog_medicone_this, null);
        mShareDialogThis.setContentView(contentView);
        Window dialogWindow = mShareDialogThis.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        mShareDialogThis.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        this_submit = contentView.findViewById(R.id.submit);
        this_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogThis.dismiss();
                // Clearing this static flag makes a later onCreateView skip the initial queries.
                SPConfig.MEDICINE_TYPE_THIS = 0;
                showPopwindowThis();
                openPopWindowThis(getView());
            }
        });
    }

    //药材成熟后填写收货地址的弹窗
    private void initShareDialogThisNew() {
        // Shown from excuteNetMedicine when the current water reaches the goal. Its text button
        // opens the address screen and passes the current drugstorageId.
        mShareDialogThisNew = new Dialog(getActivity(), R.style.custom_dialog);
        View contentView = View.inflate(getActivity(), R.layout.dialog_medicone_this_new, null);
        mShareDialogThisNew.setContentView(contentView);
        Window dialogWindow = mShareDialogThisNew.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        mShareDialogThisNew.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogThisNew.dismiss();
            }
        });
        TextView textView = contentView.findViewById(R.id.text_but);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drugstorageId is read when the button is clicked, so the value comes from the
                // latest home response.
                Intent intent = new Intent(getActivity(), MedicineGardenAddressActivity.class);
                intent.putExtra("drugstorageId", drugstorageId);
                startActivity(intent);
                mShareDialogThisNew.dismiss();

            }
        });
    }


    /**
     * Creates a fresh popup around the task content view on each call. It dims the activity window
     * to half alpha and restores full alpha on dismiss; the display metrics are only printed.
     */
    private void showPopwindowNew() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        popupWindowNew = new PopupWindow(contentViewNew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNew.setFocusable(true);
        // The background drawable is set together with outside touch, so taps outside the popup
        // close it and run the dismiss listener that restores the alpha.
        popupWindowNew.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 0.5);
        popupWindowNew.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindowNew.setOutsideTouchable(true);
        popupWindowNew.setTouchable(true);
        popupWindowNew.setAnimationStyle(R.style.mypopwindow_anim_style);
        mBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNew.dismiss();
            }
        });

    }

    public void openPopWindowNew(View view) {
        popupWindowNew.showAtLocation(contentViewNew, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Uses the same popup setup as the task list and also writes the rule text and the back
     * handler each time it opens.
     */
    private void showPopwindowRule() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        popupWindowRule = new PopupWindow(contentViewRule, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowRule.setFocusable(true);
        popupWindowRule.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 0.5);
        popupWindowRule.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindowRule.setOutsideTouchable(true);
        popupWindowRule.setTouchable(true);
        popupWindowRule.setAnimationStyle(R.style.mypopwindow_anim_style);
        mRuleContent.setText("1.\u00a0首次进入青禾药园活动，用户可以在选中页面选择一种药品进行种植。\n" +
                "2.\u00a0种植成功后，用户通过给果树浇水，经过萌芽期，成长期，成熟期三个阶段。药品成熟后，可收获真实药品。\n" +
                "3.\u00a0药品每天吸收的水滴没有上限，请大家通过水滴任务以及签到任务尽可能多的获得水滴奖励，加速药品成熟。\n" +
                "4.\u00a0成熟奖励的领取条件，以界面显示的实际状态为准。\n" +
                "5.\u00a0药品成熟后请填写您的真实收获地址，我们会在1-3个工作日安排发货，您无需承担任何的邮寄费用。如果因为地址填写错误，而没有收到要药品，后果自负。\n" +
                "6.\u00a0如发现恶意刷单等违规行为，平台有权中止您的种植任务。\n" +
                "7.该活动的一切解释权归青禾医生官方");
        mRuleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowRule.dismiss();
            }
        });

    }
    public void openPopWindowRule(View view) {
        popupWindowRule.showAtLocation(contentViewRule, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the medicine list first, then builds a full-screen popup. The knapsack grid fills
     * when the response arrives.
     */
    private void showPopwindow() {
        excuteNet();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 0.5);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void openPopWindow(View view) {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Record popup, sized to half the screen height instead of full screen.
     */
    private void showPopwindowActivity() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        // Half the display height, so a 1920-pixel display gives a 960-pixel popup.
        int mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;

        popupWindowActivity = new PopupWindow(contentViewActivity, ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight);
        popupWindowActivity.setFocusable(true);
        popupWindowActivity.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 0.5);
        popupWindowActivity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindowActivity.setOutsideTouchable(true);
        popupWindowActivity.setTouchable(true);
        popupWindowActivity.setAnimationStyle(R.style.mypopwindow_anim_style);
        mActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowActivity.dismiss();
            }
        });
    }

    public void openPopWindowActivity(View view) {
        popupWindowActivity.showAtLocation(contentViewThis, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the medicine list into the two-column selection grid and builds a full-screen popup
     * whose button plants the checked medicine.
     */
    private void showPopwindowThis() {
        excuteNet();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        popupWindowThis = new PopupWindow(contentViewThis, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowThis.setFocusable(true);
        popupWindowThis.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha((float) 0.5);
        popupWindowThis.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindowThis.setOutsideTouchable(true);
        popupWindowThis.setTouchable(true);
        popupWindowThis.setAnimationStyle(R.style.mypopwindow_anim_style);
        yaocai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowThis.dismiss();
            }
        });
        yaocia_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while the list is empty or not yet loaded. A checked position of
                // -1 means no choice was made and shows a prompt.
                List<MedicineGardenListBean.DrugstorageVosBean> mList = medicineGardenListNewAdapter.getDatas();
                if (mList == null || mList.size() <= 0) return;
                int cheackPosition = medicineGardenListNewAdapter.getCheckedPosition();
                if (-1 == cheackPosition) {
                    ToastUtil.toastLongMessage("请先选择一种药材种植！");
                    return;
                } else {
                    // The chosen medicine's id is stored in drugstorageId before planting, so
                    // later watering and sharing use it.
                    drugstorageId = mList.get(cheackPosition).getDrugstorageId();
                    excuteNetPlant(drugstorageId);
                    popupWindowThis.dismiss();
                }
            }
        });

    }
    public void openPopWindowThis(View view) {
        popupWindowThis.showAtLocation(contentViewThis, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates the knapsack content once with no parent. Every popup built later by showPopwindow
     * wraps this same view.
     */
    private void initSelectContentView() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_medicinal_materials, null);
        mBack = (ImageView) contentView.findViewById(R.id.back);
        mSuperRecycler = (RecyclerView) contentView.findViewById(R.id.super_recycler);
    }

    /**
     * Task popup content holding two lists: super_recycler for type 0 tasks and super_recycler1
     * for type 1 tasks, as split in excuteNetTask.
     */
    private void initSelectContentViewNew() {
        contentViewNew = LayoutInflater.from(getActivity()).inflate(R.layout.pop_medicine_list, null);
        mSupterRecyclerNew = (RecyclerView) contentViewNew.findViewById(R.id.super_recycler);
        xdRecyclerView = (RecyclerView) contentViewNew.findViewById(R.id.super_recycler1);
        mBackNew = (ImageView) contentViewNew.findViewById(R.id.back);
    }

    /**
     * Rule popup content; the text is filled in by showPopwindowRule.
     */
    private void initSelectContentViewRule() {
        contentViewRule = LayoutInflater.from(getActivity()).inflate(R.layout.pop_rule, null);
        mRuleContent = (TextView) contentViewRule.findViewById(R.id.rule_content);
        mRuleBack = (ImageView) contentViewRule.findViewById(R.id.back);
    }

    /**
     * Record popup content with its back button and list.
     */
    private void initSelectContentViewActivity() {
        contentViewActivity = LayoutInflater.from(getActivity()).inflate(R.layout.pop_activity_medicianl, null);
        mActivityBack = (ImageView) contentViewActivity.findViewById(R.id.back);
        mSuperRecyclerActivity = (RecyclerView) contentViewActivity.findViewById(R.id.super_recycler);
    }
    /**
     * Selection popup content. The grid and the plant button are bound here, and the button's
     * handler is attached in showPopwindowThis.
     */
    private void initSelectContentViewThis() {
        contentViewThis = LayoutInflater.from(getActivity()).inflate(R.layout.pop_medicine_yaocai, null);
        yaocai_back = contentViewThis.findViewById(R.id.back);
        yaocai_recycler = contentViewThis.findViewById(R.id.super_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        yaocai_recycler.setLayoutManager(gridLayoutManager);
        yaocia_but = contentViewThis.findViewById(R.id.submit);
    }

    //添加黑色半透明背景
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window. 0.5 dims it while a popup is
        // open, and 1.0 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 药园列表接口
     */
    private void excuteNet() {
        // Fills both the knapsack grid and the selection grid with the same medicine list, so
        // either picker shows the latest data.
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenList")
                .setCallBack(new NetDataBack<MedicineGardenListBean>() {
                    @Override
                    public void success(MedicineGardenListBean data) {
                        mAdapter.setData(data.getDrugstorageVos(), true);
                        medicineGardenListNewAdapter.setData(data.getDrugstorageVos(), true);
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 种树接口
     */
    private void excuteNetPlant(int p) {
        // Sends the medicine id and the uid. On a non-null result, it closes whichever picker is
        // open, saves the new plant id, claims the 50 starting drops and reloads myGreate.
        NetUtils.Load()
                .setUrl("AppMedicineGarden/MedicineGardenAdd")
                .setNetData("drugstorageId", p)
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenPlantBean>() {
                    @Override
                    public void success(MedicineGardenPlantBean data) {
                        if (data != null) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                            if (popupWindowThis != null) {
                                popupWindowThis.dismiss();
                            }

                            ToastUtil.toastLongMessage("种植成功");
                            int drugstorageUserId = data.getDrugstorageUserId();
                            // The clear call comes before the put, so the new plantId written next
                            // is not removed by it.
                            SPUtils.clear(getActivity());
                            SPUtils.put(getActivity(), "plantId", drugstorageUserId);
                            //种树成功后领取50水滴
                            excuteNetCollect(0, 50, 0);
                            excutenetCollectYQ(0);
                        }
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 药园当前信息接口
     */
    private void excuteNetMedicine() {
        // Sends the stored plantId only when it is positive and the uid only when it is non-empty.
        // The response drives the tree image, progress bar, gram text, countdown and harvest
        // dialog.
        int plantId = (int) SPUtils.get(getActivity(), "plantId", 0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenHome")
                .setNetData("drugstorageUserId", plantId, plantId > 0)
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"), !TextUtils.isEmpty(VolleyVO.getAccountData(getActivity()).get("uid")))
                .setCallBack(new NetDataBack<MedicineGardenBean>() {
                    @Override
                    public void success(MedicineGardenBean data) {
                        // These fields are what the click handlers check later:
                        // drugstorageUserCanget gates the drop button and medicinegardenBreak
                        // gates watering.
                        drugstorageId = data.getHomeData().getDrugstorageId();
                        //判断是否可以点击
                        drugstorageUserCanget = data.getHomeData().getDrugstorageUserCanget();
                        isTreeType = data.getHomeData().getIsTreeType();
                        // The maximum is the water goal and the progress is the current water, so
                        // 300 of 1000 fills 30 percent.
                        mProgressBarH.setMax(data.getHomeData().getDrugstorageWaternum());
                        mProgressBarH.setProgress(data.getHomeData().getDrugstorageUserCurrentwater());
                        medicinegardenBreak = data.getHomeData().getMedicinegardenBreak();
                        // Stages 2 and 3 choose a per-medicine image for ids 6 to 10, and other
                        // ids keep the current image. Any other stage shows the sapling image.
                        if (data.getHomeData().getDrugstorageUserStage() == 2) {
                            switch (data.getHomeData().getDrugstorageId()) {
                                case 6:
                                    mSapling.setImageResource(R.drawable.kuqiao);
                                    break;
                                case 7:
                                    mSapling.setImageResource(R.drawable.xueju);
                                    break;
                                case 8:
                                    mSapling.setImageResource(R.drawable.jinyinhua);
                                    break;
                                case 9:
                                    mSapling.setImageResource(R.drawable.gouqi);
                                    break;
                                case 10:
                                    mSapling.setImageResource(R.drawable.gancao);
                                    break;
                                default:
                                    break;
                            }
                        } else if (data.getHomeData().getDrugstorageUserStage() == 3) {
                            switch (data.getHomeData().getDrugstorageId()) {
                                case 6:
                                    mSapling.setImageResource(R.drawable.kuqiao1);
                                    break;
                                case 7:
                                    mSapling.setImageResource(R.drawable.xueju1);
                                    break;
                                case 8:
                                    mSapling.setImageResource(R.drawable.jinyinhua1);
                                    break;
                                case 9:
                                    mSapling.setImageResource(R.drawable.gouqi1);
                                    break;
                                case 10:
                                    mSapling.setImageResource(R.drawable.gancao1);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mSapling.setImageResource(R.drawable.shumiao);
                        }
                        // Shows medicinegardenBreak with a gram suffix, so 120 shows as 120g.
                        mKg.setText(medicinegardenBreak + "g");
                        // Stores the server's plant id so the watering, collecting and friend
                        // requests send it.
                        SPUtils.put(getActivity(), "plantId", data.getHomeData().getDrugstorageUserId());
                        // age becomes 1 only on the first response after startup or after a
                        // countdown finishes, so only one timer is started per cycle.
                        age++;
                        if (age == 1) {
                            initData(data.getHomeData().getDataTime());
                        }
                        // When the current water reaches the goal, myGreate is "1" and
                        // SPConfig.MEDICINE_TYPE is 1, the address dialog opens. Both isTreeType
                        // branches apply this same check.
                        if (data.getHomeData().getDrugstorageUserCurrentwater() >= data.getHomeData().getDrugstorageWaternum()) {
                            if (isTreeType == 1) {
                                if ("1".equals(myGreate) && SPConfig.MEDICINE_TYPE == 1) {
                                    mShareDialogThisNew.show();
                                }
                            } else {
                                if ("1".equals(myGreate) && SPConfig.MEDICINE_TYPE == 1) {
                                    mShareDialogThisNew.show();
                                }
                            }
                        }
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 给树浇水
     */
    private void excuteNetWatering() {
        // Spends 50 water on the current plant. Status 200 shows the message and reloads the home
        // data, 405 only shows the message, and other codes show nothing.
        int plantId = (int) SPUtils.get(getActivity(), "plantId", 0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updatedrugstorageUser")
                .setNetData("drugstorageUserId", plantId, plantId > 0)
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setNetData("drugstorageId", drugstorageId)
                .setNetData("waterNum", 50)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() == 200) {
                            ToastUtil.toastLongMessage(data.getMsg());
                            excuteNetMedicine();
                        } else if (data.getStautscode() == 405) {
                            ToastUtil.toastLongMessage(data.getMsg());

                        }
                    }
                })
                .LoadNetData(getActivity());
    }

    /**
     * 任务列表接口
     */
    private void excuteNetTask() {
        // Splits the tasks by type: type 0 goes to mAdapterTAsk, type 1 to gardenTaskXDAdapter,
        // and other types are dropped.
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenTaskList")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenTaskBean>() {
                    @Override
                    public void success(MedicineGardenTaskBean data) {
                        List<MedicineGardenTaskBean.DrugstorageVosBean> rrs = new ArrayList<>();
                        List<MedicineGardenTaskBean.DrugstorageVosBean> xds = new ArrayList<>();
                        // For tasks of types 0, 1, 0 and 2, the first list gets two items, the
                        // second gets one, and the type 2 task is not shown.
                        for (int i = 0; i < data.getDrugstorageVos().size(); i++) {
                            if (data.getDrugstorageVos().get(i).getMedicinegardentaskType() == 0) {
                                rrs.add(data.getDrugstorageVos().get(i));
                            } else if (data.getDrugstorageVos().get(i).getMedicinegardentaskType() == 1) {
                                xds.add(data.getDrugstorageVos().get(i));
                            }
                        }
                        mAdapterTAsk.setData(rrs, true);
                        gardenTaskXDAdapter.setData(xds, true);
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 领取水滴接口
     */
    private void excuteNetCollect(int id, int cash, int dataTime) {
        // id is the task id, cash the drop amount and dataTime the log type: 0 for the free and
        // planting drops, 1 for task rewards and 2 for the invitation reward. The current uid is
        // sent as the user and SPConfig.USER_ID as the friend.
        String userId = VolleyVO.getAccountData(getActivity()).get("uid");
        int plantId = (int) SPUtils.get(getActivity(), "plantId", 0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updateMedicinekettleUser")
                .setNetData("userId", userId)
                .setNetData("drugstorageUserId", SPConfig.DRUGS_TORAGE_ID)
                .setNetData("drugstorageId", drugstorageId)
                .setNetData("drugstorageWaternum", cash)
                .setNetData("medicinegardenKettleuserLogType", dataTime)
                .setNetData("medicinegardenTaskId", id)
                .setNetData("drugstorageFriends", SPConfig.USER_ID)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("收集完成");
                            excuteNetMedicine();
                            // After a successful type 2 claim while MEDICINE_TYPE is 2, a second
                            // call credits 100 drops with the user and friend swapped.
                            if (SPConfig.MEDICINE_TYPE == 2 && dataTime == 2) {
                                excuteNetCollectNew(0, 100, 2);
                            }
                        } else {
                            ToastUtil.toastLongMessage(data.getMsg());
                            // On any non-200 status, MEDICINE_TYPE is reset to 1 so
                            // excutenetCollectYQ will not reopen the invitation dialog. The home
                            // data and myGreate are then reloaded.
                            SPConfig.MEDICINE_TYPE = 1;
                            excuteNetMedicine();
                            excutenetCollectYQ(dataTime);
                        }
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 邀种领取水滴
     */
    private void excuteNetCollectNew(int id, int cash, int dataTime) {
        // Mirror of excuteNetCollect. SPConfig.USER_ID is sent as the user, the current uid as the
        // friend, and SPConfig.DRUGS_TORAGE_NEW_ID as the medicine.
        int plantId = (int) SPUtils.get(getActivity(), "plantId", 0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updateMedicinekettleUser")
                .setNetData("userId", SPConfig.USER_ID)
                .setNetData("drugstorageUserId", SPConfig.DRUGS_TORAGE_ID)
                .setNetData("drugstorageId", SPConfig.DRUGS_TORAGE_NEW_ID)
                .setNetData("drugstorageWaternum", cash)
                .setNetData("medicinegardenKettleuserLogType", dataTime)
                .setNetData("medicinegardenTaskId", id)
                .setNetData("drugstorageFriends", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        Log.e("MEDICINE_TYPE:", SPConfig.MEDICINE_TYPE + "");
                        if (data.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("邀请成功");
                            // Both outcomes reset MEDICINE_TYPE to 1 and reload the home data and
                            // myGreate; only the toast differs.
                            SPConfig.MEDICINE_TYPE = 1;
                            excuteNetMedicine();
                            excutenetCollectYQ(dataTime);
                        } else {
                            ToastUtil.toastLongMessage(data.getMsg());
                            SPConfig.MEDICINE_TYPE = 1;
                            excuteNetMedicine();
                            excutenetCollectYQ(dataTime);
                        }
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 记录活动
     */
    private void excuteNetCollect() {
        // Sends the uid only when it is non-empty, and shows the returned log entries in the
        // record popup's list.
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectdrugstoragelogList")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"), !TextUtils.isEmpty(VolleyVO.getAccountData(getActivity()).get("uid")))
                .setCallBack(new NetDataBack<MedicineGardenActivityBean>() {
                    @Override
                    public void success(MedicineGardenActivityBean data) {
                        medicineGardenActivityAdapter.setData(data.getDrugstorageVos(), true);
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 好友记录接口
     */
    private void excutenetCollectInvitation() {
        // Loads the friend records for the stored plant, sending the plant id only when it is
        // positive.
        int plantId = (int) SPUtils.get(getActivity(), "plantId", 0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenFindesList")
                .setNetData("drugstorageUserId", plantId, plantId > 0)
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenInvitation>() {
                    @Override
                    public void success(MedicineGardenInvitation data) {
                        // Clears the shared list before copying, so three friends returned twice
                        // still show three.
                        drugstorageVos.clear();
                        for (int i = 0; i < data.getDrugstorageVos().size(); i++) {
                            drugstorageVos.add(data.getDrugstorageVos().get(i));
                        }
                        medicineGardenInvitationAdapter.setData(drugstorageVos, true);
                    }

                })
                .LoadNetData(getActivity());
    }

    private void excutenetCollectYQ(int type) {
        // Queries by the current uid. The response fills the invitation dialog, sets myGreate and
        // stores the plant id.
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenByFindes")
                .setNetData("medicinegardenKettleuserLogFinedsid", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenInvitationYQBean>() {
                    @Override
                    public void success(MedicineGardenInvitationYQBean data) {
                        // The image URL is the server address from VolleyVO.getsIp followed by the
                        // thumbnail path.
                        Glide.with(getActivity())
                                .load(VolleyVO.getsIp(getActivity()) + data.getFindes().getImgUrlThum())
                                .into(yq_image);
                        yq_name.setText(data.getFindes().getUserName());
                        // A "0" shows the planting prompt. A "1" relabels the invitation button
                        // and shows that dialog only while MEDICINE_TYPE is 2.
                        myGreate = data.getFindes().getMyGreate();
                        if (myGreate.equals("0")) {
                            yq_submit.setText("立即去种树");
                            mShareDialogThis.show();
                        } else if (myGreate.equals("1")) {
                            yq_submit.setText("立即去浇水");
                            if (SPConfig.MEDICINE_TYPE == 2) {
                                mShareDialogYQ.show();
                            }
                        }

                        // Saved after the dialogs are updated, so later requests send this plant
                        // id.
                        SPUtils.put(getActivity(), "plantId", data.getFindes().getDrugstorageUserId());
                    }

                })
                .LoadNetData(getActivity());
    }

    /**
     * 更新数据
     */
    private boolean reloadLiveList(String sortid) {
        // Fetches videos with the fixed arguments 2 and an empty string plus the sort id. Only a
        // non-empty result replaces mList and the static SPConfig.mList.
        TCVideoListMgr.getInstance().fetchUGCList(2, "", new TCVideoListMgr.Listener() {
            @Override
            public void onVideoList(int errorCode, ArrayList<TCVideoInfo> result, int pageIndex, int sortType, boolean isEnd) {
                if (result != null && result.size() > 0) {
                    Log.e("TAG", "onVideoList: "+result.size());
                    mList = result;
                    SPConfig.mList = mList;

                }
            }
        }, sortid);
        // Returns true as soon as the fetch is started, whatever the result turns out to be.
        return true;
    }

    /**
     * 直播
     */
    private void playLive() {

        // A rapid repeat click returns early, and without an account uid nothing is sent.
        if (ButtonUtils.isFastDoubleClick(R.id.action_a)) {
            return;
        }

        if (VolleyVO.getAccountData(getActivity()) != null && !TextUtils.isEmpty(VolleyVO.getAccountData(getActivity()).get("uid"))) {

            final String uid = VolleyVO.getAccountData(getActivity()).get("uid");

            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", uid);

            // Posts the uid to the live role endpoint. The response must contain userLiveRole as
            // JSON text and livaChargeLimit as "low-high".
            StringRequest request = new StringRequest(Request.Method.POST, VolleyVO.getsIp(getActivity()) + "/AppLiveManager/selectRoleLiveIsAction", new Response.Listener<String>() {

                public void onResponse(String result) {
                    Log.v("strJson", result);
                    // Gson parses the nested role string, and JSONObject reads the two fields; a
                    // missing field throws and ends at the format error toast.
                    Gson gson = new GsonBuilder().create();
                    try {
                        Log.d("strJsonsssssssss", result);
                        JSONObject jsonObject = new JSONObject(result);
                        String role = jsonObject.getString("userLiveRole");
                        String chargelimits = jsonObject.getString("livaChargeLimit");
                        // The room id is a fixed prefix followed by the uid, so it is never empty
                        // at this point.
                        liveRoomNum = "daoteLive" + uid;
                        if (Tools.isNotNull(role)) {
                            mUserLiveRole = gson.fromJson(role, LiveVO.class);

                            // Splits the limit on '-', so "1.5-20" gives 1.5 and 20.0. Any other
                            // part count skips to the format error toast.
                            String[] limitString = chargelimits.split("-");
                            if (limitString.length == 2) {
                                aLiveChargeLimit[0] = Double.parseDouble(limitString[0]);//赋值
                                aLiveChargeLimit[1] = Double.parseDouble(limitString[1]);//赋值

                                if (mUserLiveRole != null) {
                                    // liveIsAction 3 opens the anchor screen only when liveIsNo is
                                    // 1; 0 shows the ban dialog; 1 opens the anchor screen; any
                                    // other value shows a permission error.
                                    if (mUserLiveRole.getLiveIsAction() == 3) {
                                        // liveIsNo is a string parsed to an int. A non-numeric
                                        // value throws, is caught below and ends at the format
                                        // error toast.
                                        if (Integer.parseInt(mUserLiveRole.getLiveIsNo()) == 1) {
                                            if (Tools.isNotNull(liveRoomNum)) {
                                                Intent intent = new Intent(getActivity(), TCPlanAnchorActivity.class);
                                                intent.putExtra("room_id", liveRoomNum);
                                                intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(getActivity(), "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // When liveIsNo is not 1, authentication role 3 shows
                                            // a pending-review toast. Any other role offers to
                                            // open the authentication screen.
                                            if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
                                                Toast.makeText(getActivity(), "认证审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new QMUIDialog.MessageDialogBuilder(getActivity())
                                                        .setMessage("未申请开播权限，是否转到认证界面？")
                                                        .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                                            @Override
                                                            public void onClick(QMUIDialog dialog, int index) {
                                                                dialog.dismiss();
                                                                //跳转认证界面
                                                                Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        })
                                                        .create(mCurrentDialogStyle).show();
                                            }

                                        }
                                    } else if (mUserLiveRole.getLiveIsAction() == 0) {
                                        new QMUIDialog.MessageDialogBuilder(getActivity())
                                                .setMessage("您被禁播了！")
                                                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();
                                    } else if (mUserLiveRole.getLiveIsAction() == 1) {
                                        if (Tools.isNotNull(liveRoomNum)) {
                                            Intent intent = new Intent(getActivity(), TCPlanAnchorActivity.class);
                                            intent.putExtra("room_id", liveRoomNum);
                                            intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(getActivity(), "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "直播权限错误，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "未获取到直播权限，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                }
                                // Returns so that a handled response skips the format error toast
                                // below.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when the role is empty, the limit does not split into two parts, or
                    // any parsing step throws.
                    Toast.makeText(getActivity(), "数据格式错误", Toast.LENGTH_SHORT).show();
                }
            }, new Response.ErrorListener() {

                public void onErrorResponse(VolleyError arg0) {
                    // Network failures are passed to CheckError.checkError with the activity and
                    // do not show the format toast.
                    CheckError.checkError(getActivity(), arg0);
                }
            }) {
                // Sends the parameter map through MapUtil.mapChangeStrJson rather than as raw form
                // fields.
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            // Queued on volleyVO's request queue, which onCreateView creates before any request is
            // made.
            volleyVO.getMyQueue().add(request);

        }
    }
}
