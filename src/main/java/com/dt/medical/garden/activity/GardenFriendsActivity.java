/*
 * Shows a garden user's energy-stealing activity as one inflated card per day, appended to a
 * scrolling column. onCreate requests today's entries, and its success handler adds today's cards
 * before calling appendData, which pages through earlier days using index. Reaching the bottom
 * while dragging asks for the next page, guarded by loadingMore and noMoreData. Each card lists up
 * to three seeds, with a button that expands it to all of them, and a seed button click hands that
 * seed to the shared ChaofengTucaoVIew.
 */
package com.dt.medical.garden.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.adapter.GardenFriendsAdapter;
import com.dt.medical.garden.bean.friends.GardenFriendsBean;
import com.dt.medical.garden.bean.friends.GardenFriendsInnerBean;
import com.dt.medical.garden.bean.friends.GardenFriendsNotTOdayBean;
import com.dt.medical.garden.bean.friends.PharmacySeedList;
import com.dt.medical.garden.views.ChaofengTucaoVIew;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SimonLog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GardenFriendsActivity extends BaseActivity {

    LinearLayout layoutRoot;
    ScrollView layoutScroll;
    QMUITipDialog tipDialog;
    /**
     * Page number sent with each earlier-days request; starts at 1 and rises by one each time the
     * bottom is reached.
     */
    int index = 1;
    /**
     * True while an earlier-days request is in flight, which stops the scroll listener from
     * starting a second one; cleared on both success and error.
     */
    boolean loadingMore = false;
    /**
     * Set once a page comes back empty; after that, scrolling requests no more pages.
     */
    boolean noMoreData = false;
    /**
     * Shared panel that every card's seed buttons pass their seed to; found at the end of
     * onCreate.
     */
    ChaofengTucaoVIew chaofengTucaoVIew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_friends);
        adjustStatusbar();
        findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        layoutRoot = findViewById(R.id.layout_root);
        layoutScroll = findViewById(R.id.layout_scroll);
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        // If the dialog is still showing six seconds later, for example because a request failed,
        // it is dismissed here.
        layoutRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }, 6000);
        // Today's entries are requested with the user id read from the stored account data.
        NetUtils.Load()
                .setUrl("AppPharmacyController/findDynamicGuideData")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(GardenFriendsActivity.this).get("uid"))
                .setCallBack(new NetDataBack<GardenFriendsBean>() {
                    @Override
                    public void success(GardenFriendsBean bean) {
                        SimonLog.d("" + new Gson().toJson(bean));
                        List<GardenFriendsInnerBean> listBeans = bean.getStolenNowEnergyList();
                        // With no entries for today, no today cards are added, but the earlier
                        // days are still loaded below.
                        if (listBeans == null || listBeans.size() == 0) {

                        } else {
                            List<GardenFriendsInnerBean> stealNowEnergyBeanList = new ArrayList<>();
                            // Only the first entry is labelled 今天; addLayout checks this label to
                            // choose 今 or 当 in the card's summary line.
                            listBeans.get(0).setStealDate("今天");
                            stealNowEnergyBeanList.addAll(listBeans);
                            for (GardenFriendsInnerBean list : stealNowEnergyBeanList) {
                                addLayout(list);
                            }
                        }
                        // Earlier days are requested only after today's response arrives, so their
                        // cards are appended below today's.
                        appendData();
                    }
                }).LoadNetData(GardenFriendsActivity.this);
        // The listener returns false, so the ScrollView still handles the touch and scrolls
        // normally.
        layoutScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The bottom is reached when scroll offset plus visible height equals
                        // content height, e.g. 1400 + 600 = 2000. A move event there advances
                        // index and requests the next page unless one is loading or data has ended.
                        if (!loadingMore && !noMoreData && view.getScrollY() + view.getHeight() == layoutScroll.getChildAt(0).getMeasuredHeight()) {
                            index++;
                            appendData();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        chaofengTucaoVIew = findViewById(R.id.chaofeng_tucao);
    }


    /**
     * 获取昨天及昨天以前的数据
     */
    private void appendData() {
        // Raised before the request is sent, so move events at the bottom during loading do not
        // start another request.
        loadingMore = true;
        NetUtils.Load()
                .setUrl("AppPharmacyController/findNotDateDynamicGuideData")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("index", index + "")
                .setCallBack(new NetDataBack<GardenFriendsNotTOdayBean>() {
                    @Override
                    public void success(GardenFriendsNotTOdayBean bean) {
                        SimonLog.d("" + new Gson().toJson(bean));
                        // Each successful page dismisses the loading dialog, including pages that
                        // arrive after it has already closed.
                        tipDialog.dismiss();
                        List<GardenFriendsInnerBean> stealNotNowEnergyBeanList = new ArrayList<>();
                        stealNotNowEnergyBeanList.addAll(bean.getStolenNotNowEnergyList());
                        // An empty page marks the end of the data; its cards loop then adds
                        // nothing.
                        if (stealNotNowEnergyBeanList.isEmpty()) {
                            noMoreData = true;
                        }
                        loadingMore = false;
                        for (GardenFriendsInnerBean innerBean : stealNotNowEnergyBeanList) {
                            addLayout(innerBean);
                        }
                    }
                }).setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // On failure only the loading flag is cleared, so a later bottom-reached
                        // scroll can request again.
                        loadingMore = false;
                    }
                }).LoadNetData(GardenFriendsActivity.this);
    }

    /**
     * Adds a grey view of status-bar height to the window's decor view and makes the status bar
     * translucent. It then pushes layout_main down by the same height so content starts below the
     * bar; layout_main must carry FrameLayout params or the cast fails.
     */
    private void adjustStatusbar() {
        // 状态栏颜色
        View statusView = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight());
        statusView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        statusView.setLayoutParams(params);
        ((ViewGroup) getWindow().getDecorView()).addView(statusView);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View view = findViewById(R.id.layout_main);
        FrameLayout.LayoutParams paramsView = (FrameLayout.LayoutParams) view.getLayoutParams();
        paramsView.topMargin = ScreenUtil.getStatusBarHeight();
        view.setLayoutParams(paramsView);
    }

    /**
     * Inflates one day card from sl, fills its totals and seed list, and appends it to layoutRoot
     * in call order.
     */
    private void addLayout(GardenFriendsInnerBean sl) {
        LinearLayout layout_g_friends = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_item_garden_friends, null);
        TextView tv_g = layout_g_friends.findViewById(R.id.tv_g);
        TextView tv_g_txt = layout_g_friends.findViewById(R.id.tv_g_txt);
        TextView tv_g_left = layout_g_friends.findViewById(R.id.tv_g_left);
        TextView tv_g_right = layout_g_friends.findViewById(R.id.tv_g_right);
        TextView tv_day = layout_g_friends.findViewById(R.id.tv_day);
        FrameLayout layout_more = layout_g_friends.findViewById(R.id.layout_more);
        RecyclerView recycler_friends = layout_g_friends.findViewById(R.id.recycler_friends);
        final GardenFriendsAdapter adapter = new GardenFriendsAdapter(this, false);
        // Copies at most the first three seeds. For example, with 5 seeds, 3 are shown and the
        // more button stays visible; pressing it swaps in all 5 and hides the button.
        int mark = 0;
        List<PharmacySeedList> seedList = new ArrayList<>();
        for (PharmacySeedList list : sl.getPharmacySeedList()) {
            if (mark == 3) break;
            seedList.add(list);
            mark++;
        }

        adapter.swapData(seedList);
        layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.swapData(sl.getPharmacySeedList());
                layout_more.setVisibility(View.GONE);
            }
        });
        adapter.setOnBtnClickListener(new GardenFriendsAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(PharmacySeedList list, boolean isPlant) {
                chaofengTucaoVIew.init(list, isPlant);
            }
        });
        // With three or fewer seeds the short list already holds every seed, so the more button is
        // hidden.
        if (sl.getPharmacySeedList().size() <= 3)
            layout_more.setVisibility(View.GONE);
        // The nested list is kept from scrolling on its own, so the outer ScrollView does all the
        // scrolling.
        recycler_friends.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler_friends.setAdapter(adapter);
        int commonStealEnergy = sl.getCommonStealEnergy();
        tv_g.setText(commonStealEnergy + "g");
        // getStealDate must be non-null here. Only the entry labelled 今天 reads 今日; every other day
        // reads 当日.
        String day=sl.getStealDate().equals("今天")?"今":"当";
        tv_g_txt.setText(day + "日共获取" + commonStealEnergy + "g");
        // A null steal or stolen amount is shown as 0g.
        tv_g_left.setText("偷盗他人" + (sl.getStealEnergy() == null ? "0" : sl.getStealEnergy()) + "g");
        tv_g_right.setText("被人偷盗" + (sl.getStolenEnergy() != null ? sl.getStolenEnergy() : "0") + "g");

        tv_day.setText(sl.getStealDate());

        layoutRoot.addView(layout_g_friends);
    }
}
