/*
 * Shows a herb-garden screen either for the signed-in account or, when a "userId" argument is
 * given, for another user, and loads all of its content from AppPharmacyController endpoints
 * through NetUtils. onViewCreated picks the user id and sets ifMine, init binds the views, and
 * refresh wires the listeners and loads the friend and weekly panels. onResume then calls
 * initDataMain to load the seed, tree image, collectible balls and progress, so bean stays null
 * until that first response. Collecting or stealing a ball plays a drop-and-star animation and
 * reloads, and a RefreshEvent re-runs refresh. Danmu rows built from the steal log scroll across
 * the screen one after another; onPause stops them and resets their counters.
 */
package com.dt.medical.garden;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.videoeditor.bubble.utils.ScreenUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.CraftOrderDetailsBean;
import com.dt.medical.bean.GardenMainBallBean;
import com.dt.medical.bean.GardenMainBean;
import com.dt.medical.garden.activity.GardenFriendsActivity;
import com.dt.medical.garden.activity.PharmacyActivity;
import com.dt.medical.garden.activity.PharmacyGuideActivity;
import com.dt.medical.garden.activity.SeedBankActivity;
import com.dt.medical.garden.adapter.GardenFriendsAdapter;
import com.dt.medical.garden.adapter.GardenWeekAdapter;
import com.dt.medical.garden.bean.GardenDefaultBean;
import com.dt.medical.garden.bean.GardenGuizeUrlBean;
import com.dt.medical.garden.bean.GardenStealCHaofengBean;
import com.dt.medical.garden.bean.GardenWeekBean;
import com.dt.medical.garden.bean.StolenThisWeerkEnergyList;
import com.dt.medical.garden.bean.friends.GardenFriendsBean;
import com.dt.medical.garden.bean.friends.GardenFriendsInnerBean;
import com.dt.medical.garden.bean.friends.GardenFriendsNotTOdayBean;
import com.dt.medical.garden.bean.friends.PharmacySeedList;
import com.dt.medical.garden.event.RefreshEvent;
import com.dt.medical.garden.views.BoadcastBottomSheet;
import com.dt.medical.garden.views.ChaofengTucaoVIew;
import com.dt.medical.garden.views.GardenProgressView;
import com.dt.medical.garden.views.ScrollTextView;
import com.dt.medical.garden.views.WaterFlake;
import com.dt.medical.garden.views.ZhuliBottomSheet;
import com.dt.medical.garden.views.model.WaterModel;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.DimenUtils;
import com.dt.medical.util.SimonLog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are views bound once in initViews. bean holds the latest initDataMain response, and
 * the click handlers read it to decide whether a seed exists.
 */
public class GardenFragment extends Fragment {
    ViewGroup viewRoot;
    RelativeLayout layoutMain;
    ImageView ivBg;
    ScrollTextView scrollTV;
    TextView tvBroadcast;
    FrameLayout layoutBroadcast;
    View vCloseBroadcast, btnBroadcast,btnSeekBank, btnRaiders;
    GardenProgressView progressView;
    WaterFlake mWaterFlake;
    View vTree;
    TextView tvGuize;
    /**
     * Stays null until the first main-data response arrives; handlers that need a seed treat a
     * null bean the same as a missing seed id.
     */
    private GardenMainBean bean;
    View vStar;
    LinearLayout layoutChaofengTa;
    LinearLayout layoutYaofangTa;
    LinearLayout layoutBroadcastBtn;
    LinearLayout layoutZhuliBtn;
    LinearLayout layoutGonglue;
    RelativeLayout layoutRight;
    LinearLayout layoutFriendsToday;
    RecyclerView recyclerFriends;
    RecyclerView recyclerWeek;
    View vPharmacy, vZhuli;
    ScrollView layoutScroll;
    ZhuliBottomSheet zhuliBottomSheet;


    GardenFriendsAdapter mFriendsAdapter;
    GardenWeekAdapter mWeekAdapter;
    /**
     * Shared with mWaterFlake through swapModelList; initDataMain rebuilds it inside a block
     * synchronized on this list.
     */
    List<WaterModel> mModelList = new ArrayList<>();
    /**
     * The user whose garden is shown. Every request sends it as the user parameter, so for another
     * user's garden each load targets that user.
     */
    String idMain = "";
    ImageView ivTree;
    TextView tvFriendsMore;
    TextView tvWeekMore;
    private TextView tvFriendsEnergy;
    private TextView tvFriendsEnergyTxt;
    private TextView tvFriendsEnergySteal;
    private TextView tvFriendsEnergyStolen;
    FrameLayout layoutEntry;
    /**
     * True for the signed-in account's own garden. onViewCreated sets it to false before init,
     * because initViews passes it to the water view and refresh uses it to choose the other-user
     * layout.
     */
    Boolean ifMine = true;
    ChaofengTucaoVIew chaofengTucaoVIew;
    List<String> scrollTVData = new ArrayList<>();
    QMUITipDialog tipDialog;
    /**
     * Lets onResume tell the first resume, which loads with needInit true, apart from later ones.
     */
    boolean isFirst = true;
    /**
     * Page number for the other-user history. It starts at 1 and grows by one each time a touch is
     * lifted with the scroll view at its bottom.
     */
    int indexOther = 1;

    /**
     * Rows that addLayout adds under the parent of layoutFriendsToday. initOther keeps them here
     * so it can remove them before adding fresh ones, and addLayout uses the list size to tell
     * whether a row is the first.
     */
    private List<LinearLayout> mOtherTodayView = new ArrayList<>();
    private List<GardenFriendsInnerBean> todayFriendsData = new ArrayList<>();
    /**
     * Full weekly list, kept so the "more" button can show every entry after only the first four
     * were displayed.
     */
    private List<StolenThisWeerkEnergyList> dataWeekAll = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_garden, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        // Defaults to the signed-in account's uid. A non-empty "userId" argument replaces it and
        // marks the garden as someone else's.
        String id = VolleyVO.getAccountData(getActivity()).get("uid");
        if (bundle != null&&!TextUtils.isEmpty(bundle.getString("userId",""))){
            id = bundle.getString("userId","");
            ifMine = false;
        }
        SimonLog.d("id:" + id);
        volleyVO = new VolleyVO(getActivity());
        init(id, view);
    }

    /**
     * Stores the id before initViews and refresh run, since both the views and every request in
     * refresh read idMain.
     */
    protected void init(String idMain, final View view) {
        this.idMain = idMain;
        initViews(view);
        refresh();
    }

    /**
     * Called again from onEvent. It re-applies the layout height, replaces the listeners and
     * adapters, and reloads the friend and weekly panels; the main garden data is loaded
     * separately by initDataMain.
     */
    private void refresh() {
        adjustParts();
        initListeners();
        // Only for another user's garden: hides the own-only controls and starts the paged
        // history.
        if (!ifMine)
            initOther();
        initRecyclers();
        initFriends();
        initWeek();
    }

    /**
     * The register here pairs with the unregister in onDetach, so RefreshEvent posts, including
     * the one sent after a steal, reach onEvent on the main thread while the fragment is attached.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    //刷新数据

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent evt) {
        // Posting onto layoutMain runs the reload after the current message. tvWeekMore is made
        // visible again first because initWeek hides it when the new list has four or fewer
        // entries.
        layoutMain.post(new Runnable() {
            @Override
            public void run() {
                tvWeekMore.setVisibility(View.VISIBLE);
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip the first-time steps (seed dialog and danmu setup) and clear the help
        // sheet's bitmap. They also restart the danmu from the first item, because onPause reset
        // the counters.
        if (!isFirst) {
            if (zhuliBottomSheet != null) {
                zhuliBottomSheet.clearBitmap();
            }
            initDataMain(false);
            if (danmuCount > 0)
                goDanmuAnim();
            SimonLog.d("onHiddenChanged");
        } else {
            // The first resume passes needInit true, so initDataMain may open the seed dialog and
            // start the danmu.
            initDataMain(true);
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling an animator also calls its onAnimationEnd, and that listener may clear
        // mDanmuAnims. The loop therefore runs over a copy, so the list being iterated is not
        // modified.
        if(mDanmuAnims!=null) {
            for (ObjectAnimator anim : new ArrayList<>(mDanmuAnims))
                anim.cancel();
            mDanmuAnims.clear();
            System.gc();
        }
        // Removes the danmu rows that are still attached, so the next goDanmuAnim starts with an
        // empty layer.
        if (mDanmuLayouts != null) {
            for (LinearLayout l : mDanmuLayouts)
                if (l != null && l.getParent() != null)
                    layoutDanmu.removeView(l);
            mDanmuLayouts.clear();
        }
        // Resetting both counters makes the restart in onResume begin again at mDanmuData index 0.
        danmuCounter = 0;
        danmuPassedCounter = 0;
    }



    /**
     * Binds the views once for each created view. It must run before refresh and initDataMain,
     * which use these fields without null checks.
     */
    private void initViews(View view) {
        viewRoot = (ViewGroup) view;
        layoutMain = view.findViewById(R.id.layout_main);
        ivBg = view.findViewById(R.id.iv_bg);
        scrollTV = view.findViewById(R.id.scroll_tv);
        tvBroadcast = view.findViewById(R.id.tv_broadcast);
        vCloseBroadcast = view.findViewById(R.id.v_close_braodcast);
        btnBroadcast = view.findViewById(R.id.btn_broadcast);
        btnSeekBank = view.findViewById(R.id.seek_bank_btn);
        btnRaiders = view.findViewById(R.id.btn_raiders);
        layoutBroadcast = view.findViewById(R.id.layout_broadcast);
        progressView = view.findViewById(R.id.progress);
        mWaterFlake = view.findViewById(R.id.custom_view);
        vTree = view.findViewById(R.id.iv_tree);
        tvGuize = view.findViewById(R.id.tv_guize);
        vStar = view.findViewById(R.id.v_star);
        vPharmacy = view.findViewById(R.id.view_pharmacy);
        recyclerFriends = view.findViewById(R.id.recycler_friends);
        recyclerWeek = view.findViewById(R.id.recycler_week);
        vZhuli = view.findViewById(R.id.v_zhuli);

        ivTree = view.findViewById(R.id.iv_tree);
        tvFriendsMore = view.findViewById(R.id.tv_friends_more);
        tvWeekMore = view.findViewById(R.id.tv_week_more);
        tvFriendsEnergy = view.findViewById(R.id.tv_friends_energy);
        tvFriendsEnergyTxt = view.findViewById(R.id.tv_friends_energy_txt);
        tvFriendsEnergySteal = view.findViewById(R.id.tv_friends_energy_steal);
        tvFriendsEnergyStolen = view.findViewById(R.id.tv_friends_energy_stolen);
        tvWeekMore = view.findViewById(R.id.tv_week_more);
        layoutChaofengTa = view.findViewById(R.id.layout_chaofeng_ta);
        layoutYaofangTa = view.findViewById(R.id.layout_yaofang_ta);
        layoutBroadcastBtn = view.findViewById(R.id.layout_broadcast_btn);
        layoutGonglue = view.findViewById(R.id.layout_gonglue);
        layoutRight = view.findViewById(R.id.layout_right);
        layoutFriendsToday = view.findViewById(R.id.layout_friends_today);

        layoutScroll = view.findViewById(R.id.layout_scroll);
        layoutEntry = view.findViewById(R.id.layout_entry);
        chaofengTucaoVIew = view.findViewById(R.id.chaofeng_tucao);
        // The water view learns whose garden it shows before any data arrives.
        mWaterFlake.setIfMine(ifMine);

        layoutDanmu = view.findViewById(R.id.layout_danmu);
        layoutZhuliBtn = view.findViewById(R.id.layout_zhuli_btn);
    }

    /**
     * Sizes layoutMain to the visible height: screen height minus status bar minus 32dp. For
     * another user's garden it takes 80dp more off and adds the status bar back. Example at
     * density 3 with a 2340px screen and an 80px status bar: 2340-80-96 = 2164px for the own
     * garden, and 2164-240+80 = 2004px for another user's.
     */
    protected void adjustParts() {
        int s = ScreenUtil.getScreenHeight(getActivity()) - ScreenUtil.getStatusBarHeight() - DimenUtils.dip2px(getActivity(), 32);
        if (!ifMine) {
            s = s - DimenUtils.dip2px(getActivity(), 80) + ScreenUtil.getStatusBarHeight();
        }
        ViewGroup.LayoutParams params = layoutMain.getLayoutParams();
        params.height = s;
        layoutMain.setLayoutParams(params);
    }

    //1别人

    private void initOther() {
        // Another user's garden shows only the pharmacy entry and the paged history. The
        // broadcast, help, guide, right-side, weekly and today panels are hidden.
        layoutYaofangTa.setVisibility(View.VISIBLE);
        layoutChaofengTa.setVisibility(View.GONE);
        layoutBroadcastBtn.setVisibility(View.GONE);
        layoutZhuliBtn.setVisibility(View.GONE);
        layoutGonglue.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
        ((View) recyclerWeek.getParent()).setVisibility(View.GONE);
        viewRoot.findViewById(R.id.tv_week_title).setVisibility(View.GONE);
        layoutFriendsToday.setVisibility(View.GONE);

        // Loads today's record first. Its success handler rebuilds the rows and only then requests
        // page indexOther of earlier days, so the first history page follows today's rows.
        NetUtils.Load()
                .setUrl("AppPharmacyController/findDynamicGuideData")
                .setNetData("pharmacyGuideAndUserUserId", idMain)
                .setCallBack(new NetDataBack<GardenFriendsBean>() {
                    @Override
                    public void success(final GardenFriendsBean bean) {
                        SimonLog.d(new Gson().toJson(bean));
                        // Only a non-empty list replaces the rows. On an empty list the older rows
                        // stay, and history is still requested.
                        if (!(bean.getStolenNowEnergyList() == null||bean.getStolenNowEnergyList().size()==0)){
                            List<GardenFriendsInnerBean> data = bean.getStolenNowEnergyList();
                            List<GardenFriendsInnerBean> dataToday = new ArrayList<>();
                            // The first entry is given the date label "今天", whatever date the
                            // server sent.
                            data.get(0).setStealDate("今天");
                            dataToday.addAll(data);
                            // Every row that addLayout added, history pages included, is removed
                            // before the new ones go in, so a RefreshEvent does not duplicate
                            // them.
                            for (LinearLayout layout : mOtherTodayView)
                                ((ViewGroup) layoutFriendsToday.getParent()).removeView(layout);
                            mOtherTodayView.clear();
                            for (GardenFriendsInnerBean sl : dataToday) {
                                addLayout(sl);
                            }
                        }
                      appendData();
                    }
                })
                .LoadNetData(getContext());
        //bind滚动添加数据
        layoutScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Loads the next page only when the finger lifts with the view scrolled
                        // exactly to the bottom, that is when scrollY plus the view height equals
                        // the child's measured height (e.g. 1200 + 800 = 2000). Returning false
                        // leaves the scrolling itself to the ScrollView.
                        if (v.getScrollY() + v.getHeight() == layoutScroll.getChildAt(0).getMeasuredHeight()) {
                            indexOther++;
                            appendData();
                        }
                        break;
                }
                return false;
            }
        });
        // Sets a 15dp top margin on the rule link and on the scrolling text's container, and lifts
        // the broadcast bar by 15dp.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvGuize.getLayoutParams();
        params1.topMargin = DimenUtils.dip2px(getActivity(), 15);
        tvGuize.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ((View) scrollTV.getParent()).getLayoutParams();
        params2.topMargin = DimenUtils.dip2px(getActivity(), 15);
        ((View) scrollTV.getParent()).setLayoutParams(params2);
        layoutBroadcast.setTranslationY(DimenUtils.dip2px(getContext(), -15));
    }

    /**
     * Requests page indexOther of earlier days for idMain and appends one row per entry after
     * whatever rows already exist.
     */
    private void appendData() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findNotDateDynamicGuideData")
                .setNetData("pharmacyGuideAndUserUserId", idMain)
                .setNetData("index", "" + indexOther)
                .setCallBack(new NetDataBack<GardenFriendsNotTOdayBean>() {
                    @Override
                    public void success(GardenFriendsNotTOdayBean bean) {
                        SimonLog.d(new Gson().toJson(bean));
                        List<GardenFriendsInnerBean> data = new ArrayList<>();
                        data.addAll(bean.getStolenNotNowEnergyList());
                        for (GardenFriendsInnerBean sl : data) {
                            addLayout(sl);
                        }
                    }
                })
                .LoadNetData(getContext());
    }

    /**
     * Builds one day's summary row: total grams, grams stolen from others and by others, the date,
     * and a seed list. The list shows at most three seeds until "more" is tapped.
     */
    private void addLayout(final GardenFriendsInnerBean sl) {
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_item_garden_friends, null);
        TextView tvG = linearLayout.findViewById(R.id.tv_g);
        TextView tvGTxt = linearLayout.findViewById(R.id.tv_g_txt);
        TextView tvGLeft = linearLayout.findViewById(R.id.tv_g_left);
        TextView tvGRight = linearLayout.findViewById(R.id.tv_g_right);
        TextView tvDay = linearLayout.findViewById(R.id.tv_day);
        final FrameLayout layoutMore = linearLayout.findViewById(R.id.layout_more);
        final RecyclerView recyclerSeeds = linearLayout.findViewById(R.id.recycler_friends);
        final GardenFriendsAdapter adapter = new GardenFriendsAdapter(getContext(), true);
        List<PharmacySeedList> seeds = new ArrayList<>();
        int s = 0;
        // Copies at most the first three seeds. For example, five seeds show three and keep the
        // "more" button.
        for (PharmacySeedList se : sl.getPharmacySeedList()) {
            if (s == 3)
                break;
            seeds.add(se);
            s++;
        }
        adapter.swapData(seeds);
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "more" swaps in every seed and removes the button.
                adapter.swapData(sl.getPharmacySeedList());
                layoutMore.setVisibility(View.GONE);
            }
        });
        // With three or fewer seeds, every seed already shows, so "more" is hidden.
        if (sl.getPharmacySeedList().size() <= 3) {
            layoutMore.setVisibility(View.GONE);
        }
        // The nested list never scrolls on its own, so vertical drags go to the outer ScrollView.
        recyclerSeeds.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerSeeds.setAdapter(adapter);

        int commonStealEnergy = sl.getCommonStealEnergy();
        tvG.setText(commonStealEnergy + "g");
        // The first row tracked in mOtherTodayView gets "今" in its total label and later rows get
        // "当". Null steal or stolen values print as 0.
        tvGTxt.setText((mOtherTodayView.size() == 0 ? "今" : "当") + "日共获取" + commonStealEnergy + "g");
        tvGLeft.setText("偷盗他人" + (sl.getStealEnergy() == null ? "0" : sl.getStealEnergy()) + "g");
        tvGRight.setText("被人偷盗" + (sl.getStolenEnergy() == null ? "0" : sl.getStolenEnergy()) + "g");
        tvDay.setText(sl.getStealDate());
        mOtherTodayView.add(linearLayout);
        ((ViewGroup) layoutFriendsToday.getParent()).addView(linearLayout);

    }


    /**
     * //listeners
     */
    private void initListeners() {
        // Both layoutYaofangTa and vPharmacy open PharmacyActivity for idMain.
        layoutYaofangTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getContext(), PharmacyActivity.class).putExtra("userId", idMain));
            }
        });
        vPharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getContext(), PharmacyActivity.class).putExtra("userId", idMain));
            }
        });
        btnSeekBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), SeedBankActivity.class));
            }
        });
        btnBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded bean or seed id, this opens the seed dialog instead. The guide
                // and help buttons use the same guard.
                if (bean == null || bean.getPharmacySeedId() == null) {
                    showSelectDialog();
                    return;
                }
                // The existing introduction text prefills the sheet. After the sheet's OK, the
                // main data reloads without the first-time steps so the new broadcast text
                // appears.
                BoadcastBottomSheet boadcastBottomSheet = new BoadcastBottomSheet(getActivity(), idMain, new BoadcastBottomSheet.OnOkClickListener() {
                    @Override
                    public void onOkClcik() {
                        initDataMain(false);
                    }
                });
                if (bean != null && !TextUtils.isEmpty(bean.getPharmacyIntroductionText()))
                    boadcastBottomSheet.setText(bean.getPharmacyIntroductionText());
                boadcastBottomSheet.show();
            }
        });
        vCloseBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutBroadcast.setVisibility(View.GONE);
            }
        });
        btnRaiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null || bean.getPharmacySeedId() == null) {
                    showSelectDialog();
                    return;
                }
                startActivity(new Intent(getActivity(), PharmacyGuideActivity.class));
            }
        });
        mWaterFlake.setOnWaterItemListener(new WaterFlake.OnWaterItemListener() {
            @Override
            public void onItemClick(final WaterModel pos) {
                // A ball is acted on only once its countdown has reached zero and no collection is
                // already running. Content such as "15g" is sent without its last character, as
                // "15".
                if (pos.getTimeSeconds() <= 0 && !mWaterFlake.isCollecting()) {
                    // Own garden: adds the ball's value to the seed. The drop animation runs only
                    // after the server reports success.
                    if (ifMine) {
                        NetUtils.Load()
                                .setUrl("AppPharmacyController/updatePharmacySeedValue")
                                .setNetData("pharmacySeedUserId", idMain)
                                .setNetData("pharmacySeedId", bean.getPharmacySeedId())
                                .setNetData("pharmacyGuideBallId", pos.getId())
                                .setNetData("pharmacySeedGrowthValue", pos.getContent().substring(0, pos.getContent().length() - 1))
                                .setCallBack(new NetDataBack<CraftOrderDetailsBean>() {
                                    @Override
                                    public void success(CraftOrderDetailsBean bean) {
                                        dropAnimGo(pos);
                                    }
                                })
                                .LoadNetData(getActivity());
                    } else {
                        // Another user's garden: records a steal from idMain by the signed-in
                        // account. A reply with code "200" always shows its message. Only
                        // content.isNo equal to "1" plays the drop and, two seconds later, posts a
                        // RefreshEvent so the panels reload. JSON parse failures are only printed.
                        NetUtils.Load()
                                .setUrl("AppPharmacyController/updateFriendsEnergy")
                                .setNetData("pharmacyStealLogTheVictimId", idMain)
                                .setNetData("pharmacyStealLogEnergyValue", pos.getContent().substring(0, pos.getContent().length() - 1))
                                .setNetData("pharmacyStealLogBallId", pos.getId())
                                .setNetData("pharmacySeedId", bean.getPharmacySeedId() + "")
                                .setNetData("PharmacyStealLogSeedUserId", bean.getPharmacyId() + "")
                                .setNetData("pharmacyStealLogThiefId", VolleyVO.getAccountData(getContext()).get("uid"))
                                .setCallBack(new NetUtils.NetCallBack() {
                                    @Override
                                    public void success(BaseResponse response) {
                                        try {
                                            JSONObject obj = new JSONObject(response.getJson());
                                            if (obj.optString("code").equals("200")) {
                                                if (obj.optJSONObject("content").optString("isNo").equals("1")) {
                                                    dropAnimGo(pos);
                                                    mWaterFlake.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                        }
                                                    }, 2000);
                                                }
                                                ToastUtil.toastLongMessage(response.getMsg());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .LoadNetData(getContext());
                    }
                }
            }

            @Override
            public boolean ifPass() {
                return false;
            }

            @Override
            public void onCollectClick() {
                // Harvesting works only in the own garden. Two seconds after success, the tree is
                // hidden and initDataMain runs with needInit true, which can reopen the seed
                // dialog and restart the danmu.
                if (ifMine)
                    NetUtils.Load()
                            .setUrl("AppPharmacyController/addCollectData")
                            .setNetData("pharmacySeedUserId", idMain)
                            .setNetData("pharmacySeedId", "" + bean.getPharmacySeedId())
                            .setCallBack(new NetDataBack<GardenDefaultBean>() {
                                @Override
                                public void success(GardenDefaultBean bean) {
                                    ToastUtil.toastLongMessage("收获草药成功");
                                    mWaterFlake.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivTree.setVisibility(View.INVISIBLE);
                                            initDataMain(true);
                                        }
                                    }, 2000);
                                }
                            })
                            .LoadNetData(getContext());
            }

            @Override
            public void onItemCounterOK() {
            }
        });
        tvGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page URL is fetched on every tap. A null URL shows nothing; otherwise a
                // dialog's WebView loads it at two thirds of the screen height, e.g. 1600px on a
                // 2400px screen.
                NetUtils.Load()
                        .setUrl("AppPharmacyController/findAppPharmacyRuleDescription")
                        .setCallBack(new NetDataBack<GardenGuizeUrlBean>() {
                            @Override
                            public void success(GardenGuizeUrlBean bean) {
                                if (bean.getAgreementJumpUrl() == null)
                                    return;
                                SimonLog.d(bean.getAgreementJumpUrl());
                                final AlertDialog dialog =
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle(null)
                                                .create();
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_garden_guize, null);
                                dialog.setView(view1);
                                WebView webView = view1.findViewById(R.id.webview);
                                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                                params1.height = ScreenUtils.getScreenHeight(getContext()) * 2 / 3;
                                webView.setLayoutParams(params1);
                                webView.loadUrl(bean.getAgreementJumpUrl());
                                view1.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        })
                        .LoadNetData(getContext());
            }
        });
        layoutZhuliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null || bean.getPharmacySeedId() == null) {
                    showSelectDialog();
                    return;
                }
                // A new help sheet is created on every tap. The field keeps the latest one so
                // onResume and onDestroy can clear or release it.
                zhuliBottomSheet = new ZhuliBottomSheet(getContext(), idMain,getActivity());
                zhuliBottomSheet.show();
            }
        });

    }



    //水滴掉落，星星闪烁，动画结束后刷新数据
    private void dropAnimGo(final WaterModel pos) {
        // The water view drops the ball by id while vStar fades in over 1500ms and out over 500ms,
        // both with a bounce. When the set ends, the main data reloads without the first-time
        // steps, so the collected ball disappears after about two seconds.
        mWaterFlake.dropGo(pos.getId());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vStar, "alpha", 0, 1);
        objectAnimator.setInterpolator(new BounceInterpolator());
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(vStar, "alpha", 1, 0);
        objectAnimator2.setInterpolator(new BounceInterpolator());
        objectAnimator.setDuration(1500);
        objectAnimator2.setDuration(500);
        animatorSet.playSequentially(objectAnimator, objectAnimator2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                initDataMain(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Loads the owner's seed, steal log, redemption list and balls. It stores the result in bean
     * and in the TCApplication instance, then redraws. needInit marks a full initialisation: only
     * then can a missing seed open the seed dialog (own garden) and the danmu start.
     */
    private void initDataMain(final boolean needInit) {
        SimonLog.d(VolleyVO.getAccountData(getActivity()).get("uid"));
        NetUtils.Load()
                .setUrl("AppPharmacyController/findAppPharmacySeedUserByUserId")
                .setNetData("pharmacySeedUserId", idMain)
                .setCallBack(new NetDataBack<GardenMainBean>() {
                    @Override
                    public void success(final GardenMainBean mGardenMainBean) {
                        SimonLog.d(new Gson().toJson(mGardenMainBean));
                        bean = mGardenMainBean;
                        TCApplication.instance().mGardenMainBean = mGardenMainBean;
                        // Non-empty introduction text shows the broadcast bar; empty text leaves
                        // the bar as it was.
                        if (!TextUtils.isEmpty(bean.getPharmacyIntroductionText())) {
                            layoutBroadcast.setVisibility(View.VISIBLE);
                            tvBroadcast.setText(mGardenMainBean.getPharmacyIntroductionText());
                        }

                        // No seed, or a seed id of zero or less: a first load of the own garden
                        // opens the seed dialog, and every other case hides that entry overlay.
                        if (mGardenMainBean.getPharmacySeedId() == null||mGardenMainBean.getPharmacySeedId() <= 0) {
                            if (needInit&&ifMine)
                                showSelectDialog();
                            else
                                layoutEntry.setVisibility(View.GONE);
                        } else {
                            if(needInit){
                                if(ifMine)
                                    initDanmu(mGardenMainBean.getPharmacyStealLogVoList());
                                else
                                    initDanmu(mGardenMainBean.getPharmacyStealLogVoList());
                            }
                            String urlTree = "";
                            // Growth types 0, 1 and 2 each select their own image URL. Any other
                            // type leaves urlTree empty, so the tree stays hidden.
                            switch (mGardenMainBean.getPharmacySeedGrowthType()) {
                                case 0:
                                    urlTree = mGardenMainBean.getPharmacySeedImgUrl();
                                    break;
                                case 1:
                                    urlTree = mGardenMainBean.getPharmacySeedImgUrlCZQ();
                                    break;
                                case 2:
                                    urlTree = mGardenMainBean.getPharmacySeedImgUrlCSQ();
                                    break;
                            }
                            if(TextUtils.isEmpty(urlTree)){
                                ivTree.setVisibility(View.INVISIBLE);
                            }else{
                                ivTree.setVisibility(View.VISIBLE);
                                // Image URLs are relative, so the server address from
                                // VolleyVO.getsIp is prepended.
                                String path = VolleyVO.getsIp(getActivity()) + urlTree;
                                SimonLog.d(path);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivTree.getLayoutParams();
                                ivTree.setLayoutParams(params);
                                // Glide is called only while an activity is attached, because this
                                // callback can arrive after the fragment has left it.
                                if (getActivity() != null) {
                                    try {
                                        Glide.with(Objects.requireNonNull(getActivity()))
                                                .load(path)
                                                .into(ivTree);
                                    } catch (Exception e) {
                                        Log.e("appLog", "", e);
                                    }
                                }
                            }
                        }

                        // The redemption list replaces the scrolling text's contents on every
                        // load.
                        scrollTVData.clear();
                        scrollTVData.addAll(mGardenMainBean.getPharmacyUserRedeemMedicineList());
                        scrollTV.setTextContent(scrollTVData);
                        scrollTV.setTextColor(Color.WHITE);
                        scrollTV.setTextSize(DimenUtils.dp2px(getActivity(), 12));

                        // The list is emptied and pushed to the water view first, so old balls
                        // vanish even when no new ones follow.
                        synchronized (mModelList) {
                            mModelList.clear();
                            mWaterFlake.swapModelList(mModelList, vTree);
                            // When current growth has reached the required growth, a marker model
                            // with id -1, empty content and time -1 is added ahead of the balls.
                            if(mGardenMainBean.getPharmacySeedGrowthValue()!=null && mGardenMainBean.getSeedGrowthValue()!=null
                                    && mGardenMainBean.getPharmacySeedGrowthValue()>=mGardenMainBean.getSeedGrowthValue()){
                                mModelList.add(new WaterModel(-1, "", -1L));
                                mWaterFlake.swapModelList(mModelList,vTree);
                            }
                            if (mGardenMainBean.getUserBallList() != null && mGardenMainBean.getUserBallList().size() > 0) {
                                for (GardenMainBallBean bean : mGardenMainBean.getUserBallList()) {
                                  // Remaining seconds are 86400 minus the seconds since the ball
                                  // was generated (epoch seconds). For example, a ball made 3600s
                                  // ago gets 82800 and can be clicked only when the count reaches
                                  // zero, one day after generation.
                                  long sec =  (new Date().getTime()/1000) - bean.getPharmacyGuideBallGenerationTime();
                                    mModelList.add(new WaterModel(bean.getPharmacyGuideBallId(), bean.getPharmacyGuideBallGrowingUpValue() + "g", 86400L-sec));
                                }
                                mWaterFlake.swapModelList(mModelList, vTree);
                            }

                            // Progress is current growth * 100 / required growth, e.g. 30 of 120
                            // gives 25. A required value of 0 or null skips this step, so there is
                            // no division by zero.
                            if (mGardenMainBean.getSeedGrowthValue() != null && mGardenMainBean.getSeedGrowthValue() != 0) {
                                progressView.setVisibility(View.VISIBLE);
                                if (mGardenMainBean.getPharmacySeedGrowthValue() != null) {
                                    progressView.setProgress(mGardenMainBean.getPharmacySeedGrowthValue() * 100 / mGardenMainBean.getSeedGrowthValue());
                                }
                            }
                        }
                    }
                })
                .LoadNetData(getActivity());
    }

    //添加种子popup

    private void showSelectDialog() {
        // Shows the overlay inside layoutEntry. The mask and cancel views hide it; the go button
        // hides it and opens SeedBankActivity. The listeners are set again on every call.
        View view = layoutEntry.findViewById(R.id.mask_entry);
        View vCancel = layoutEntry.findViewById(R.id.v_entry_cancel);
        View vOK = layoutEntry.findViewById(R.id.v_entry_go);
        layoutEntry.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutEntry.setVisibility(View.GONE);
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutEntry.setVisibility(View.GONE);
            }
        });
        vOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutEntry.setVisibility(View.GONE);
                getActivity().startActivity(new Intent(getContext(), SeedBankActivity.class));
            }
        });
    }
    /**
     * Both panels use non-scrolling managers so drags pass to the outer scroll view. Each refresh
     * replaces the adapters with new ones.
     */
    private void initRecyclers() {
        mFriendsAdapter = new GardenFriendsAdapter(getActivity(), false);
        recyclerFriends.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerFriends.setAdapter(mFriendsAdapter);
        mWeekAdapter = new GardenWeekAdapter(getActivity());
        recyclerWeek.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerWeek.setAdapter(mWeekAdapter);
    }

    /**
     * Loads today's record for idMain into the own-garden friends panel: the first entry's first
     * three seeds, its total, and the grams stolen and lost. A null lost value shows as 0.
     */
    private void initFriends() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findDynamicGuideData")
                .setNetData("pharmacyGuideAndUserUserId", idMain)
                .setCallBack(new NetDataBack<GardenFriendsBean>() {
                    @Override
                    public void success(GardenFriendsBean bean) {
                        SimonLog.d(new Gson().toJson(bean));
                        // Assigned even when null or empty, before the early return.
                        todayFriendsData = bean.getStolenNowEnergyList();
                        if (bean.getStolenNowEnergyList() == null||bean.getStolenNowEnergyList().size()==0)
                            return;
                        List<PharmacySeedList> data = new ArrayList<>();
                        int s = 0;
                        for (PharmacySeedList se : bean.getStolenNowEnergyList().get(0).getPharmacySeedList()) {
                            if (s == 3)
                                break;
                            data.add(se);
                            s++;
                        }
                        mFriendsAdapter.swapData(data);
                        // Seed buttons in the list pass the tapped seed and its flag to
                        // chaofengTucaoVIew.init.
                        mFriendsAdapter.setOnBtnClickListener(new GardenFriendsAdapter.OnBtnClickListener() {
                            @Override
                            public void onBtnClick(PharmacySeedList bean, boolean ifMine) {
                                chaofengTucaoVIew.init(bean, ifMine);
                            }
                        });
                        int c = bean.getStolenNowEnergyList().get(0).getCommonStealEnergy();
                        tvFriendsEnergy.setText(c + "g");
                        tvFriendsEnergyTxt.setText("今日共获取" + c + "g");
                        tvFriendsEnergySteal.setText("偷盗他人" + bean.getStolenNowEnergyList().get(0).getStealEnergy() + "g");
                        Object stolen = bean.getStolenNowEnergyList().get(0).getStolenEnergy();
                        tvFriendsEnergyStolen.setText("被人偷盗" + (stolen == null ? "0" : stolen) + "g");
                    }
                })
                .LoadNetData(getActivity());
        tvFriendsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "more" opens GardenFriendsActivity.
                Objects.requireNonNull(getActivity()).startActivity(new Intent(getActivity(), GardenFriendsActivity.class));
            }
        });
    }

    /**
     * Loads this week's entries for idMain. Four show at first; "more" swaps in the full list kept
     * in dataWeekAll and hides itself. With four or fewer entries "more" is hidden, so six entries
     * show four with "more" visible.
     */
    private void initWeek() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findDynamicThisWeekGuideData")
                .setNetData("userId", idMain)
                .setCallBack(new NetDataBack<GardenWeekBean>() {
                    @Override
                    public void success(GardenWeekBean bean) {
                        // An empty list hides "more"; the size check below covers this case as
                        // well.
                        if(bean.getStolenThisWeerkEnergyList().size()==0)
                            tvWeekMore.setVisibility(View.GONE);
                        dataWeekAll.clear();
                        dataWeekAll.addAll(bean.getStolenThisWeerkEnergyList());
                        if(dataWeekAll.size()<=4)
                            tvWeekMore.setVisibility(View.GONE);
                        List<StolenThisWeerkEnergyList> data = new ArrayList<>();
                        int s = 0;
                        for (StolenThisWeerkEnergyList sl : bean.getStolenThisWeerkEnergyList()) {
                            if (s == 4)
                                break;
                            data.add(sl);
                            s++;
                        }
                        mWeekAdapter.swapData(data);
                    }
                })
                .LoadNetData(getActivity());
        tvWeekMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeekAdapter.swapData(dataWeekAll);
                tvWeekMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the danmu queue with the given steal-log entries and starts the first row unless
     * the list is empty. danmuCount is kept so onResume can restart.
     */
    private void initDanmu(List<GardenStealCHaofengBean> data) {
        mDanmuData.clear();
        mDanmuData.addAll(data);
        danmuCount = data.size();
        if(danmuCount==0)
            return;
        goDanmuAnim();
    }
    /**
     * Adds one row for mDanmuData at danmuCounter, placed just past the right edge and 282dp from
     * the top. Once laid out, the row slides left until its right edge passes the left edge of the
     * screen. Each row starts the next one.
     */
    private void goDanmuAnim() {
        if(getContext()==null)
            return;
        int w = ScreenUtil.getScreenWidth(getContext());
        final LinearLayout layoutDanmu = new LinearLayout(getContext());
        layoutDanmu.setOrientation(LinearLayout.HORIZONTAL);
        // danmuCounter must be a valid index into mDanmuData here; onPause and the end listener
        // set it back to 0.
        layoutDanmu.addView(addDanmu(mDanmuData.get(danmuCounter)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams paramsLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dip2px(getContext(),26));
        paramsLine.topMargin = DimenUtils.dip2px(getContext(), 282);
        GardenFragment.this.layoutDanmu.addView(layoutDanmu, paramsLine);
        layoutDanmu.setTranslationX(w);
        // The row's width is known only after layout, so the animation is built in a one-shot
        // global-layout listener that removes itself first.
        layoutDanmu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutDanmu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int widthDanmu = layoutDanmu.getWidth();
                // Runs from screen width w to -width over 4500ms at constant speed; with w=1080
                // and width 600, the row travels 1680px. Only the row at index 0 waits 1500ms
                // first.
                ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(layoutDanmu, "translationX", w, -widthDanmu);
                translationXAnim.setDuration(Double.valueOf(4500).intValue());
                translationXAnim.setInterpolator(new LinearInterpolator());
                translationXAnim.setStartDelay(danmuCounter==0?1500:0);
                translationXAnim.start();
                translationXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        // 上一条弹幕完全进入屏幕后再发出下一条
                        if (val <= 0 && danmuCounter < mDanmuData.size()&&danmuPassedCounter == danmuCounter-1) {
                            goDanmuAnim();
                        }
                    }
                });
                translationXAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Counts rows whose animation has ended. Once the count reaches danmuCount
                        // - 1, both counters return to 0 and the animator list is cleared; with
                        // three items this happens after the second ends.
                        danmuPassedCounter++;
                        if(danmuPassedCounter==danmuCount-1){
                            danmuPassedCounter = 0;
                            danmuCounter = 0;
                            mDanmuAnims.clear();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Rows and animators are tracked so onPause can cancel them and detach the rows.
                // danmuCounter advances only here, after layout.
                mDanmuLayouts.add(layoutDanmu);
                mDanmuAnims.add(translationXAnim);
                danmuCounter++;
            }
        });
    }

    /**
     * Container for all danmu rows. goDanmuAnim's local row has the same name, so it reaches this
     * field through GardenFragment.this.
     */
    RelativeLayout layoutDanmu;
    List<LinearLayout> mDanmuLayouts = new ArrayList<>();
    List<ObjectAnimator> mDanmuAnims = new ArrayList<>();
    List<GardenStealCHaofengBean> mDanmuData = new ArrayList<>();
    /**
     * Index of the next queue item to show.
     */
    int danmuCounter = 0;
    /**
     * Size of the current queue; onResume restarts the danmu only when it is above zero.
     */
    int danmuCount = 0;
    /**
     * Number of rows whose animation has ended since the last reset.
     */
    int danmuPassedCounter = 0;
    /**
     * Inflates one danmu item: a circular avatar loaded from the server address plus the head
     * image path, the user name, and a label. The label depends on the type (0 or any other value)
     * and on ifMine, using "你" for the own garden and "TA" otherwise. With no text, the label
     * stays empty.
     */
    private ViewGroup addDanmu(GardenStealCHaofengBean bean) {
        ViewGroup danmuView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_garden_danmu, null);
        ImageView ivAvatar = danmuView.findViewById(R.id.iv_avatar);
        TextView tvName = danmuView.findViewById(R.id.tv_name);
        TextView tvGreen = danmuView.findViewById(R.id.tv_green);
        TextView tvDanmu = danmuView.findViewById(R.id.tv_txt);
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(getContext()).load(VolleyVO.getsIp(getContext()) + bean.getHeadImgUrl()).apply(options).into(ivAvatar);
        tvName.setText(bean.getUserName());
        String greenTxt = "";
        if(bean.getType()==0){
            if(!TextUtils.isEmpty(bean.getPharmacyRidiculeName())){
                greenTxt = "嘲讽了" + (ifMine?"你":"TA") + "：";
                tvDanmu.setText(bean.getPharmacyRidiculeName());
            }
        }else{
            if(!TextUtils.isEmpty(bean.getPharmacyRidiculeName())){
                greenTxt = "吐槽了" + (ifMine?"你":"TA") + "：";
                tvDanmu.setText(bean.getPharmacyRidiculeName());
            }
        }
        tvGreen.setText(greenTxt);
        return danmuView;

    }

    /**
     * Releases the latest help sheet that layoutZhuliBtn created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (zhuliBottomSheet != null)
            zhuliBottomSheet.release();
    }

    private VolleyVO volleyVO;
    private Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int baseTaskID = msg.what;
        }

    };


    /**
     * Returns copyLarge's byte count as an int, or -1 when that count exceeds Integer.MAX_VALUE.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        return count > Integer.MAX_VALUE ? -1 : (int)count;
    }

    /**
     * Reads into a 4096-byte buffer and writes each chunk until read returns -1, adding up the
     * bytes. For example, 10000 bytes could arrive as reads of 4096, 4096 and 1808. Neither stream
     * is closed here.
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0L;

        int n;
        for(; -1 != (n = input.read(buffer)); count += (long)n) {
            output.write(buffer, 0, n);
        }

        return count;
    }

}
