/*
 * Home page drawn by a Tangram engine. On view creation it checks for an app update, builds the
 * engine with its registered cell types and binds it to the RecyclerView, requests the page JSON
 * from selectCarousel and hands it to the engine, then sets up pull-to-refresh to repeat that
 * request. The update check compares a server version number with the installed versionCode and
 * shows either a forced or an optional download dialog. When a video screen returns,
 * onActivityResult adjusts the like count of the cell held in TCConstants.cell.
 */
package com.dt.kinfelive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.tangram.cell.BannerItemCell;
import com.dt.kinfelive.tangram.cell.HotspotItemCell;
import com.dt.kinfelive.tangram.cell.ListVideoItemCell;
import com.dt.kinfelive.tangram.cell.LiveItemCell;
import com.dt.kinfelive.tangram.cell.MainTitleItemCell;
import com.dt.kinfelive.tangram.cell.MedicalInformationItemCell;
import com.dt.kinfelive.tangram.cell.SortItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.tangram.support.SampleErrorSupport;
import com.dt.kinfelive.tangram.view.BannerItemView;
import com.dt.kinfelive.tangram.view.HotspotItemView;
import com.dt.kinfelive.tangram.view.ListVideoItemView;
import com.dt.kinfelive.tangram.view.LiveItemView;
import com.dt.kinfelive.tangram.view.MainTitleItemView;
import com.dt.kinfelive.tangram.view.MedicalInformationItemView;
import com.dt.kinfelive.tangram.view.SortItemView;
import com.dt.kinfelive.video.common.utils.TCConstants;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeFragment extends Fragment {
    /**
     * Built in initAsyncVolley and released in onDestroy. The data reply, the like-count updates
     * and the scroll listener all go through it.
     */
    private TangramEngine engine;

    private RecyclerView rvContent;
    private TangramBuilder.InnerBuilder builder;
    /**
     * Assigned in pullDownRefreshListener, which runs after initVolley has queued its request.
     * Volley delivers replies on the main thread after onCreateView returns, so the reply handlers
     * find it set.
     */
    private SwipeRefreshLayout refreshLayout;

    private VolleyVO volleyVO;
    private View view;
    private Context theContext = null;
    String uConten;
    private String versionCode;//版本号
    private String updateType;//更新类型，1为强制更新，其他为提醒更新
    private String updateUrl;//更新地址
    private String updateContent;//更新内容
    private String updateName;//版本名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        volleyVO = new VolleyVO(getActivity());
        view = inflater.inflate(R.layout.fragment_home_all, container, false);
        rvContent = view.findViewById(R.id.rvContent);
        theContext = getActivity();

        // The order matters: the engine must exist before initVolley's reply calls engine.setData,
        // and refreshLayout is looked up last but before any reply can be delivered.
        checkUpdate();  //判断更新
        initAsyncVolley();  //初始化Tangram引擎


        initVolley(); //请求数据

        pullDownRefreshListener();

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the static VolleyVO.sip is reset from the R.string.ip
        // resource.
        VolleyVO.sip = getActivity().getResources().getString(R.string.ip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            // The null check covers a fragment destroyed before onCreateView built the engine.
            engine.destroy();
        }
    }

    private void checkUpdate() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectAboutus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply's "items" object carries the version fields. optString
                            // returns an empty string for a missing key, so an absent aboutNumber
                            // leaves versionCode as "".
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("items");
                            versionCode = jsonObject.optString("aboutNumber");
                            updateType = jsonObject.optString("aboutState");
                            updateUrl = jsonObject.optString("aboutNewapkurl");
                            updateContent = jsonObject.optString("aboutContent");
                            updateName = jsonObject.optString("aboutVersionNo");
                            // An empty version number skips the check. Otherwise, for example, a
                            // server "12" against an installed versionCode of 10 shows a dialog,
                            // while "10" shows nothing.
                            if (!versionCode.equalsIgnoreCase("")) {
                                if (Integer.parseInt(versionCode) > getVersion()) {
                                    // The prompt text is the version name, a blank line, then the
                                    // update content with each ';' turned into a line break, so
                                    // "a;b" becomes two lines.
                                    uConten = updateName + "\n\n" + updateContent.replace(";", "\n");//版本提示升级内容样式
                                    // aboutState "1" selects the forced dialog, which has only a
                                    // confirm button. Any other value selects the optional one,
                                    // which can be cancelled.
                                    if (updateType.equals("1")) {
                                        updateVersionDialog();
                                    } else {
                                        updateVersion();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(getActivity(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    private void updateVersion() {
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // user has to pick one of the buttons.
        new AlertDialog.Builder(getContext()).setCancelable(false)
                .setMessage("点击确定下载最新版本")
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The server-supplied URL is opened with ACTION_VIEW, leaving the download to
                // whichever app handles that link.
                Uri uri = Uri.parse(updateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        }).create().show();
    }
private void updateVersionDialog(){
        new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("点击确定下载最新版本")
                .setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // updateUrl comes from optString, which gives "" rather than null, so
                        // after a parsed reply the check passes and the confirm button always
                        // acts.
                        if (updateUrl!=null) {
                            Uri uri = Uri.parse(updateUrl);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            startActivity(intent);
                            dialog.dismiss();
                            // The process ends right after the download link is handed off, so the
                            // outdated build does not keep running under the forced update.
                            System.exit(0);//安全退出程序
                        }
                    }
                }).create().show();
}
    //获取当前版本号
    public int getVersion() {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public void initVolley() {
        // userId falls back to "0" when there is no stored account or its "uid" is empty; a uid of
        // "57" is sent as "57".
        Map<String, String> strs = new HashMap();
        if ((VolleyVO.getAccountData(theContext)) != null) {
            String userId = VolleyVO.getAccountData(theContext).get("uid");
            if (TextUtils.isEmpty(userId)) {
                strs.put("userId", "0");
            } else {
                strs.put("userId", userId);
            }
        } else {
            strs.put("userId", "0");
        }
        final Map<String, String> map = volleyVO.setMapKeyValue(strs);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectCarousel", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The reply is a JSON array of card definitions, and engine.setData rebuilds
                    // the page from it.
                    JSONArray arr = new JSONArray(response);
                    engine.setData(arr);

                    /*****************************************等待页面加载完成，自动关闭刷新状态  start*************************************************/
                    final Card card = engine.getCardById("medicalInformationid");
                    // Polls the "medicalInformationid" card once a second for up to 10 seconds.
                    // The spinner stops on the first tick where the card is no longer loading, or
                    // at the 10 s limit if it is still loading.
                    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!card.loading) {
                                refreshLayout.setRefreshing(false);
                                // cancel stops further ticks and prevents onFinish from running
                                // after the spinner has already been stopped.
                                this.cancel();
                            }
                        }

                        @Override
                        public void onFinish() {
                            refreshLayout.setRefreshing(false);
                        }
                    };
                    countDownTimer.start();
                    /*****************************************等待页面加载完成，自动关闭刷新状态   end*************************************************/
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without this, a malformed reply would leave the pull-to-refresh spinner
                    // running, since the timer is never started.
                    refreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(getActivity(), error);
                // Network failures also stop the spinner, after CheckError has reported the error.
                refreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //播放视频返回后，根据点赞和取消点赞的视频更新点赞量
        if ("bannerItemCell".equals(TCConstants.cell.stringType) && TCConstants.cell instanceof BannerItemCell) {
            // Runs only when the static cell has type "bannerItemCell" and really is a
            // BannerItemCell, so the cast is safe.
            BannerItemCell cell = (BannerItemCell) TCConstants.cell;
            Integer types = cell.getCarouselType();
            // carouselType 0 and any value other than 649 leave the cell unchanged; only 649 goes
            // through the like-count update.
            switch (types) {
                case 0:
                    break;
                case 649:
                    // The "Insertvideo" extra is list text such as "[12, 15]". Stripping the
                    // brackets and splitting on ", " gives "12" and "15", and the cell's
                    // correlation id is compared as a string. For example, id 15 turns a like
                    // count of "7" into "8".
                    List<String> strings = Arrays.asList(data.getStringExtra("Insertvideo").replace("[", "").replace("]", "").split(", "));
                    if (strings.contains(String.valueOf(cell.getCorrelationId()))) {
                        cell.setLikeCounts(String.valueOf(Integer.valueOf(cell.getLikeCounts()) + 1));
                        // engine.update redraws the changed cell with its new count.
                        engine.update(cell);
                    }
                    // "Removevideo" is handled the same way with a decrement. An id that appears
                    // in both lists nets out to no change.
                    List<String> strings2 = Arrays.asList(data.getStringExtra("Removevideo").replace("[", "").replace("]", "").split(", "));
                    if (strings2.contains(String.valueOf(cell.getCorrelationId()))) {
                        cell.setLikeCounts(String.valueOf(Integer.valueOf(cell.getLikeCounts()) - 1));
                        engine.update(cell);
                    }
                    break;
                default:
                    break;
            }
        }
        //视屏列表同样的控制
        if ("listVideoItemCell".equals(TCConstants.cell.stringType) && TCConstants.cell instanceof ListVideoItemCell) {
            // The video list cell gets the same add-then-remove like-count update, with no type
            // switch.
            ListVideoItemCell cell = (ListVideoItemCell) TCConstants.cell;
            List<String> strings = Arrays.asList(data.getStringExtra("Insertvideo").replace("[", "").replace("]", "").split(", "));
            if (strings.contains(String.valueOf(cell.getCorrelationId()))) {
                cell.setLikeCounts(String.valueOf(Integer.valueOf(cell.getLikeCounts()) + 1));
                engine.update(cell);
            }
            List<String> strings2 = Arrays.asList(data.getStringExtra("Removevideo").replace("[", "").replace("]", "").split(", "));
            if (strings2.contains(String.valueOf(cell.getCorrelationId()))) {
                cell.setLikeCounts(String.valueOf(Integer.valueOf(cell.getLikeCounts()) - 1));
                engine.update(cell);
            }
        }
        // Cleared after every result, so a later return to this page cannot apply the same change
        // again.
        TCConstants.cell = null;
    }

    // 初始化Tangram引擎
    private void initAsyncVolley() {
        // Tangram's image loader is set up only while the activity is alive. The loader checks
        // again before each Glide load because images load later, possibly after the activity has
        // finished.
        if (getActivity() != null && !getActivity().isFinishing()) {
            TangramBuilder.init(theContext, new IInnerImageSetter() {
                @Override
                public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    Glide.with(theContext).load(url).into(view);
                }
            }, ImageView.class);
        }

        // 注册到组件库中
        builder = TangramBuilder.newInnerBuilder(theContext);

                // 注册本地卡片cell
        builder.registerCell("bannerItemCell", BannerItemCell.class, BannerItemView.class);
        // Each registerCell maps a type name from the page JSON to a cell model class and a view
        // class; a card whose type is not in this list has no registered view here.
        builder.registerCell("sortItemCell", SortItemCell.class, SortItemView.class);
        builder.registerCell("hotspotItemCell", HotspotItemCell.class, HotspotItemView.class);
        builder.registerCell("mainTitleItemCell", MainTitleItemCell.class, MainTitleItemView.class);
        builder.registerCell("liveItemCell", LiveItemCell.class, LiveItemView.class);
        builder.registerCell("listVideoItemCell", ListVideoItemCell.class, ListVideoItemView.class);
        builder.registerCell("medicalInformationItemCell", MedicalInformationItemCell.class,
                MedicalInformationItemView.class);
        // . 构建TangramEngine
        engine = builder.build();
        // . 注册页面服务
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        // 监听卡片点击
        engine.addSimpleClickSupport(new MySimpleClickSupport(this));
        // 监听卡片数据的获取
        engine.addCardLoadSupport(new CardLoadSupport());

        // The engine is built, given the error and click supports and a card-load support, and
        // only then bound to the RecyclerView.
        engine.bindView(rvContent);
        // . 监听RecyclerView滚动
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll of the list is forwarded to the engine.
                engine.onScrolled();
            }
        });
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);

    }

    private void pullDownRefreshListener() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // 设置滑动的圆圈背景
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Each pull re-runs initVolley, which posts a fresh request; the reply or error handlers
        // then stop the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initVolley();
            }
        });
    }
}
