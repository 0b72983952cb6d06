/*
 * Runs a three-row RecyclerView screen. Row 0 is a category grid plus a publish/recruit entry, row
 * 1 is an image carousel, and row 2 is a two-column video grid, and all three read from the one
 * CraftsmantBean given to the constructor. Tapping a video opens the on-demand player when its
 * isno flag is "0". Otherwise, after a login check, the server is asked for the live state. For
 * charged streams the code then checks for an earlier payment, reads the balance and posts a
 * payment, in that order, before opening the audience screen. commodityViewHolder is set while row
 * 2 binds and is used by upItem, so upItem works only after that row has been bound.
 */
package com.dt.medical.craft.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.craft.activity.CarRecruitActivity;
import com.dt.medical.craft.activity.CraPublishingActivity;
import com.dt.medical.craft.activity.HandCommodityActivity;
import com.dt.medical.craft.entity.CraftsmantBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftsmantRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type ids, equal to the row positions. onCreateViewHolder compares against the literals
     * 0, 1 and 2 instead of these names, so the values must stay in step with those literals.
     */
    public static final int CHANNEL = 0;
    public static final int BANNER = 1;
    public static final int COMMODITY = 2;

    /**
     * Shared field that each getItemViewType call overwrites. A position outside 0–2 would return
     * whatever type the previous call set, but getItemCount only ever yields positions 0–2.
     */
    public int currentType = CHANNEL;
    private Context mContext;
    private CraftsmantBean resultBean;
    private VolleyVO volleyVO;
    private final LayoutInflater mLayoutInflater;
    /**
     * The video row's holder from the latest bind. It stays null until position 2 has been bound,
     * and upItem dereferences it.
     */
    VideoViewHolder commodityViewHolder;
    /**
     * Read only by the video grid's scroll listener, which checks whether a refresh is running.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Balance string from the most recent balance response. The paid-stream check parses it with
     * Double.valueOf, so that comparison depends on it being a numeric string.
     */
    private String text_money;
    /**
     * The bean is held for the adapter's lifetime and feeds every row on each bind. The VolleyVO
     * built here supplies the request queue, base address and parameter helper used by every
     * request below.
     */
    public CraftsmantRecycleAdapter(Context context, CraftsmantBean bean, SwipeRefreshLayout refreshLayout) {
        mContext = context;
        this.resultBean = bean;
        this.refreshLayout = refreshLayout;
        volleyVO = new VolleyVO(context);
        mLayoutInflater = LayoutInflater.from(mContext);

    }
    @Override
    public int getItemViewType(int position) {

        // Each position maps straight to one type, which gives a fixed layout: 0 is the category
        // row, 1 the banner and 2 the video grid.
        switch (position){
            case 0:
                currentType = CHANNEL;
                break;
            case 1:
                currentType = BANNER;
                break;
            case 2:
                currentType = COMMODITY;
                break;
        }

        return currentType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated with a null parent. A type other than 0–2 falls through and
        // returns null, which the fixed count of three never triggers.
        if (viewType == 0) {

            return new ChannelViewHolder(mLayoutInflater.inflate(R.layout.channel_item, null),mContext);

        } else if (viewType == 1) {
            return new BannerViewHolder(mLayoutInflater.inflate(R.layout.banner_viewpager, null), mContext, resultBean);
        } else if (viewType == 2) {
            return new VideoViewHolder(mLayoutInflater.inflate(R.layout.commodity_item, null), mContext);
        }

            return null;

    }

    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // getItemViewType is called again here, and each branch casts the holder to the class that
        // onCreateViewHolder built for the same type. The cast holds only while the two methods
        // agree on the mapping.
        if (getItemViewType(position) == 0) {
            ChannelViewHolder hlder = (ChannelViewHolder) holder;
            hlder.setData(resultBean.getSort_info());

        } else if (getItemViewType(position) == 1) {
            BannerViewHolder hlder = (BannerViewHolder) holder;
            hlder.setData(resultBean.getBanner_info());
        } else if (getItemViewType(position) == 2) {
            // Keeping this holder lets upItem reach the video list later without going through a
            // rebind.
            commodityViewHolder = (VideoViewHolder) holder;
            commodityViewHolder.setData(resultBean.getVideo_info());
        }


    }
    @Override
    public int getItemCount() {

        // Always three rows, whatever the list sizes. An empty category, banner or video list
        // still produces its row, only with no content inside it.
        return 3;
    }
    /**
     * Holder for row 0. It owns the category GridView, the clickable recruit area and its title
     * and content texts.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public GridView gvChannel;
        LinearLayout recruit;
        public TextView title,content;
        public ChannelViewHolder(View itemView, Context context) {
            super(itemView);
            gvChannel = (GridView) itemView.findViewById(R.id.gv_channel);
            recruit = (LinearLayout) itemView.findViewById(R.id.recruit);
            title = (TextView) itemView.findViewById(R.id.publish_title);
            content = (TextView) itemView.findViewById(R.id.publish_content);
            mContext = context;
        }

        /**
         * Collects every non-null category name. It also takes the publish state, agreements,
         * object, type name and object-user id from the entries that carry a basetype, and the
         * last such entry wins. For example, if entries 0 and 2 both have a basetype, the title
         * and content are written twice and end up showing entry 2. With no basetype at all, type
         * stays 100 and the click switch does nothing. oralId stays 0 when the winning entry has
         * no object user.
         */
        public void setData(final List<CraftsmantBean.Classification> channel_info) {
            Map<String, List<String>> map = new HashMap<>();
            List<String> list = new ArrayList<>();
            int type = 100;
            String typeName = null;
            int oralId =0;
            String userAgreement = null;
            String object = null;
            String serviceAgreement = null;
            for (int i = 0; i < channel_info.size(); i++) {
                if (channel_info.get(i).getBasicsName()!=null){
                    list.add(channel_info.get(i).getBasicsName());
                }

                if (channel_info.get(i).getBasetype()!=null){
                    serviceAgreement =channel_info.get(i).getBasetype().getServiceAgreement();
                    userAgreement = channel_info.get(i).getBasetype().getUserAgreement();
                    type = channel_info.get(i).getBasetype().getStates();
                    object= channel_info.get(i).getBasetype().getObject();
                    typeName = channel_info.get(i).getBasetype().getTypeName();
                    title.setText(typeName);
                    content.setText(channel_info.get(i).getBasetype().getContent());
                    if (channel_info.get(i).getBasetype().getObjectUser()!=null){
                        oralId = channel_info.get(i).getBasetype().getObjectUser().getHandMedicalID();
                    }
                }
            }

            // Copies into effectively final locals, because the anonymous click listener can
            // capture only those. The loop variables above are reassigned, so they cannot be
            // captured directly.
            int finalType = type;
            String finalTypeName = typeName;
            String finalObject = object;
            int finalOralId = oralId;
            String finalUserAgreement = userAgreement;
            String finalServiceAgreement = serviceAgreement;
            recruit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("finalStates",list+"--");
                    Intent intent = new Intent(mContext, CraPublishingActivity.class);
                    Intent  recruintent = new Intent(mContext, CarRecruitActivity.class);
                    // Routes on the publish state. -1 (rejected) sends the recruit screen
                    // everything needed to fill the form in again. 0 (under review) sends only the
                    // title, state and names. 2 adds both agreements. 1, 3 and 4 open the
                    // publishing screen instead, and 3 passes the object-user id under
                    // "OralcavityId" where -1 uses "oralId".
                    switch (finalType){
                        case -1:
                            Toast.makeText(mContext, "审核不通过重新填写信息", Toast.LENGTH_LONG).show();
                            recruintent.putExtra("States", finalType);
                            recruintent.putExtra("oralId", finalOralId);
                            recruintent.putExtra("titleName", finalTypeName);
                            recruintent.putExtra("object", finalObject);
                            recruintent.putExtra("userAgreement", finalUserAgreement);
                            recruintent.putExtra("serviceAgreement",finalServiceAgreement );
                            // The cast succeeds because list was created as an ArrayList above.
                            recruintent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            mContext.startActivity(recruintent);
                            break;
                        case 0:
                            Toast.makeText(mContext, "正在审核中", Toast.LENGTH_LONG).show();
                            recruintent.putExtra("titleName", finalTypeName);
                            recruintent.putExtra("States",finalType );
                            recruintent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            mContext.startActivity(recruintent);
                            break;
                        case 1:
                            intent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            intent.putExtra("titleName", finalTypeName);
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            recruintent.putExtra("States", finalType);
                            recruintent.putExtra("titleName", finalTypeName);
                            recruintent.putExtra("userAgreement", finalUserAgreement);
                            recruintent.putExtra("serviceAgreement", finalServiceAgreement);
                            recruintent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            mContext.startActivity(recruintent);
                            break;
                        case 3:
                            intent.putExtra("States", finalType);
                            intent.putExtra("object", finalObject);
                            intent.putExtra("OralcavityId", finalOralId);
                            intent.putExtra("titleName", finalTypeName);
                            intent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            mContext.startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("States", finalType);
                            intent.putExtra("titleName", finalTypeName);
                            intent.putStringArrayListExtra("typeName", (ArrayList<String>) list);
                            mContext.startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }
            });
            // The grid's click handler indexes channel_info by the clicked position. So the
            // category screen gets the right class id and name only when the grid shows one cell
            // per classification, in list order.
            gvChannel.setAdapter(new ClassificationAdapter(mContext, channel_info));
            gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext,HandCommodityActivity.class);
                    intent.putExtra("classId",channel_info.get(position).getBasicsClassifyId());
                    intent.putExtra("name",channel_info.get(position).getBasicsName());
                    mContext.startActivity(intent);
                }
            });

        }
    }
    /**
     * Holder for row 1. It keeps its own reference to the bean and reads the carousel images from
     * it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public Context mContext;
        public CraftsmantBean resultBean;
        public BannerViewHolder(View itemView, Context context, CraftsmantBean resultBean) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
            mContext = context;
            this.resultBean = resultBean;
        }

        /**
         * Builds each image URL by putting VolleyVO.sip in front of the carousel image path, in
         * list order. It iterates the held bean's banner list, which is the same list
         * onBindViewHolder passes in. For a path "x.jpg" the entry becomes sip + "x.jpg".
         */
        public void setData(List<CraftsmantBean.BannerInfoBean> banner_info) {
            banner.setBannerStyle(1);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < resultBean.getBanner_info().size(); i++) {
                strings.add(VolleyVO.sip + resultBean.getBanner_info().get(i).getHandMedicalCarouselImg());
            }

            // Each carousel entry is loaded by Glide from the URL string built above.
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            });
            banner.setBannerAnimation(Transformer.Accordion);
            // The outline is a rounded rectangle sized from the view's current width and height
            // with a 100 px corner radius. It only clips the banner because setClipToOutline is
            // switched on just after.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 100);

                }
            });
            banner.setClipToOutline(true);
            Log.e("position", strings + "");
            banner.setImages(strings);

            //设置轮播间隔时间
            banner.setDelayTime(2000);

            //banner设置方法全部调用完毕时最后调用

            banner.start();
        }

    }
    /**
     * Holder for row 2. It shows the video grid and handles the click flow for both on-demand
     * videos and live streams.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView gvChannel;
        public Context mContext;
        /**
         * TCVideoInfo copies in the same order as the bound video list, so one grid position
         * indexes both. The whole list goes to the on-demand player so that it can page between
         * entries.
         */
        List<TCVideoInfo> mVideoList = new ArrayList<>();
        TCVideoInfo item;
        /**
         * Time of the most recent click on a video, used to throttle taps. Zero means no click has
         * happened yet.
         */
        private long mLastClickTime = 0;


        public VideoViewHolder(View itemView, Context context) {
            super(itemView);

            gvChannel = (RecyclerView) itemView.findViewById(R.id.commodity_grid);
            mContext = context;
        }
        /**
         * Writes a new like count into the cached item. notifyDataSetChanged here is the outer
         * adapter's, so all three rows rebind. Row 2's setData then rebuilds mVideoList from the
         * bean's video list.
         */
        public void setDataItem(int position, CraftsmantBean.VideoBean bean ){
            mVideoList.get(position).likeCount = bean.getNum()+"";
            notifyDataSetChanged();
        }
        public void setData(final List<CraftsmantBean.VideoBean> video_info) {

            // Cleared first so that a rebind replaces the entries instead of appending, which
            // keeps positions aligned with video_info.
            mVideoList.clear();
            for (int i = 0; i < video_info.size(); i++) {
                // Maps one server record onto the player's model. The avatar and head picture both
                // take the image URL, the like count and id become strings, and review_status is
                // always 1.
                item = new TCVideoInfo();
                item.playurl = video_info.get(i).getAddress();
                item.userid = video_info.get(i).getUserId()+"";
                item.nickname = video_info.get(i).getUserName();
                item.headpic = video_info.get(i).getImgurl();
                item.avatar = video_info.get(i).getImgurl();
                item.frontcover = video_info.get(i).getFM();
                item.createTime = video_info.get(i).getAddtime();
                item.likeCount = video_info.get(i).getNum()+"";
                item.videoId = video_info.get(i).getId()+"";
                item.videoWhetherCharge = video_info.get(i).getWhetherCharge();
                item.videoChargeAmount = video_info.get(i).getChargeAmount();
                item.review_status =1;
                mVideoList.add(item);
            }
            // A new inner adapter is made on every bind, so the click listener and the scroll
            // listener below always see the current video_info and adapter.
            final CraftsVideoAdapter adapter = new CraftsVideoAdapter(mContext, video_info);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    long currentTime = 0;
                    try {
                        // A tap passes when it is the first one or comes more than 1000 ms after
                        // the previous tap. mLastClickTime is updated on every tap, even one that
                        // is ignored. Taps at 0, 800 and 1500 ms pass only the first: the second
                        // is 800 ms after it, and the third is 700 ms after the second.
                        if (0 == mLastClickTime || (currentTime = System.currentTimeMillis() - mLastClickTime) > 1 * 1000) {
                            TCVideoInfo itemInfo = mVideoList.get(position);
                            if (itemInfo == null) {
                                Log.e("MouthCA", "live list item is null at position:" + position);
                                return;
                            }
                            // isno "0" means an on-demand video. Any other value takes the live
                            // path, which also needs a passed double-click check and a logged-in
                            // uid. An exception anywhere in this handler, such as a null isno, is
                            // caught and printed.
                            if (video_info.get(position).getIsno().equals("0")){
                                startLivePlay(itemInfo, position);
                            }else {
                                if (ButtonUtils.isFastDoubleClick()) {

                                } else {

                                    // No account data, or account data whose uid is empty, gives
                                    // the same login prompt. Only a non-empty uid goes on to the
                                    // live-state request.
                                    if (VolleyVO.getAccountData(mContext) != null) {
                                        String user_id = VolleyVO.getAccountData(mContext).get("uid");

                                        if (TextUtils.isEmpty(user_id)) {
                                            showLogin("您还没有登录无法观看直播");
                                        } else {
                                            startPlay(video_info.get(position), user_id);
                                        }


                                    } else {
                                        showLogin("您还没有登录无法观看直播");
                                    }
                                }

                            }

                        }
                        mLastClickTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Two columns, scrolling vertically, with items of varying height.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The RecyclerView keeps its decorations across rebinds. Without this check each bind
            // would add another divider.
            if (gvChannel.getItemDecorationCount() == 0) {
                gvChannel.addItemDecoration(new DividerGridItemDecoration(mContext));
            }
            gvChannel.setLayoutManager(layoutManager);

            gvChannel.setAdapter(adapter);
            // Old listeners are removed so that after a rebind only one listener remains, and it
            // points at the current adapter.
            gvChannel.clearOnScrollListeners();
            gvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //停止滚动且正在刷新时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE&&refreshLayout.isRefreshing()) {

                        // Fires only when scrolling has stopped while the pull-to-refresh is
                        // active. It reports a removal at the position equal to the item count,
                        // one past the last index.
                        adapter.notifyItemRemoved(adapter.getItemCount());

                    }

                }
            });

        }

        /**
         * 开始播放视频
         *
         * @param bean
         */
        private void startPlay(CraftsmantBean.VideoBean bean, String user_id) {
            // The charge flag picks the flow. "否" (no) checks the live state and opens the room,
            // while "是" (yes) adds the payment steps. Any other value sends no request.
            if (bean.getWhetherCharge().equals("否")){
                Map<String,String> map = new HashMap<>();
                map.put("liveId", String.valueOf(bean.getId()));
                // The liveId map goes through VolleyVO's setMapKeyValue. getParams then converts
                // the result with MapUtil when Volley sends the request, not when it is built.
                Map maps = volleyVO.setMapKeyValue(map);
                StringRequest request1 = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    Map<String, String> map1 = MapUtil.strJsonChangeMap(response);
                    // A reply that MapUtil cannot turn into a map shows a "data error" toast and
                    // stops here.
                    if (map1==null){
                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String state = map1.get("liveState");

                    // "直播中" (live) opens the audience screen. "已结束" (ended) and "异常结束" (ended
                    // abnormally) both show the same "streamer offline" dialog, and any other
                    // state does nothing.
                    if (state.equals("直播中")){
                        // The room info goes into the shared MLVBLiveRoom instance before the
                        // audience activity starts, so it is set by the time that screen opens.
                        // The free path takes its playback address from getAddress.
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.liveId = bean.getId();
                        roomInfo.roomID = "daoteLive"+bean.getUserId();
                        roomInfo.roomCreator = String.valueOf(bean.getUserId());
                        roomInfo.mixedPlayURL = bean.getAddress();
                        MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);

                        Intent intent = new Intent(mContext, TCAudienceActivity.class);
                        intent.putExtra("pusher_id", String.valueOf(bean.getUserId()));
                        intent.putExtra("group_id", bean.getLiveGroupID());
                        intent.putExtra("pusher_name", bean.getUserName());
                        intent.putExtra("pusher_avatar", bean.getImgurl());
                        intent.putExtra("heart_count", bean.getNum());
                        intent.putExtra("member_count", bean.getPopularity());


                        mContext.startActivity(intent);
                    }else if (state.equals("已结束")){
                        new QMUIDialog.MessageDialogBuilder(mContext)
                                .setMessage("播主已下线！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(mCurrentDialogStyle).show();
                    }else if (state.equals("异常结束")){
                        new QMUIDialog.MessageDialogBuilder(mContext)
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
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(mContext,error);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams()  {
                        Map<String, String> map1 = null;
                        map1 = MapUtil.mapChangeStrJson(maps);

                        return map1;
                    }
                };

                volleyVO.getMyQueue().add(request1);
                }else if (bean.getWhetherCharge().equals("是")){
                Map<String,String> map = new HashMap<>();
                map.put("liveId", String.valueOf(bean.getId()));
                Map maps = volleyVO.setMapKeyValue(map);
                StringRequest request1 = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Map<String, String> map1 = MapUtil.strJsonChangeMap(response);
                        if (map1==null){
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String state = map1.get("liveState");

                        if (state.equals("直播中")){
                            // This map holds the user and live ids. Unlike the other requests it
                            // is not passed through setMapKeyValue, and the inner getParams
                            // converts it directly because this declaration shadows the outer map.
                            Map<String,String> map = new HashMap<>();
                            map.put("userId",user_id);
                            map.put("liveId", String.valueOf(bean.getId()));
                            StringRequest request1 = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLivePay", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    Map<String, String> map1 = MapUtil.strJsonChangeMap(response);

                                    if (map1==null){
                                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    String pays = map1.get("livePay");

                                    // A missing livePay value is treated as "not yet paid" and
                                    // leads to the balance check. Any value present counts as
                                    // already paid and opens the room straight away.
                                    if (pays==null){
                                        Map<String,String> map = new HashMap<>();

                                        // The balance request starts from an empty map, so its
                                        // parameters are only what setMapKeyValue adds.
                                        Map maps = volleyVO.setMapKeyValue(map);
                                        StringRequest request2 = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {

                                                Map<String, String> map1 = MapUtil.strJsonChangeMap(response);

                                                if (map1==null){
                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                text_money = map1.get("DtNumber");

                                                // Both sides are parsed as doubles, and a balance
                                                // equal to the charge is enough. With a balance of
                                                // "50", a charge of 30 leads to the confirmation
                                                // dialog, while a balance of "20" leads to the
                                                // recharge prompt.
                                                if (Double.valueOf(text_money)>=Double.valueOf(String.valueOf(bean.getChargeAmount()))){
                                                    new QMUIDialog.MessageDialogBuilder(mContext)
                                                            .setMessage("观看直播需要付费"+bean.getChargeAmount()+"刀特币，是否观看？")
                                                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                @Override
                                                                public void onClick(final QMUIDialog dialog, int index) {
                                                                    // Guards the confirm button so that repeated taps do
                                                                    // not post the payment twice.
                                                                    if (!ButtonUtils.isFastDoubleClick()) {

                                                                        // The payment body names the payer, the streamer who
                                                                        // receives it, the amount and the live id. It is
                                                                        // sent through MapUtil without setMapKeyValue.
                                                                        Map<String,String> mapsone = new HashMap<>();
                                                                        mapsone.put("initiatorUserId",user_id);
                                                                        mapsone.put("receiverUserId", String.valueOf(bean.getUserId()));
                                                                        mapsone.put("orderExpenditure", String.valueOf(bean.getChargeAmount()));
                                                                        mapsone.put("liveId", String.valueOf(bean.getId()));

                                                                        StringRequest request3 = new StringRequest(Request.Method.POST,
                                                                                volleyVO.ip+"/AppLiveManager/insertLivePay",
                                                                                new Response.Listener<String>() {
                                                                                    @Override
                                                                                    public void onResponse(String response) {

                                                                                        // Any successful HTTP response is treated as a
                                                                                        // completed charge, because the response body is not
                                                                                        // read. The paid path then uses getAddress1 as the
                                                                                        // playback address, not getAddress.
                                                                                        Toast.makeText(mContext, "扣费成功!", Toast.LENGTH_LONG).show();
                                                                                        RoomInfo roomInfone = new RoomInfo();
                                                                                        roomInfone.liveId = bean.getId();
                                                                                        roomInfone.roomID = "daoteLive"+bean.getUserId();
                                                                                        roomInfone.roomCreator = String.valueOf(bean.getUserId());
                                                                                        roomInfone.mixedPlayURL = bean.getAddress1();
                                                                                        MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfone);

                                                                                        Intent intent5 = new Intent(mContext, TCAudienceActivity.class);

                                                                                        intent5.putExtra("pusher_id", String.valueOf(bean.getUserId()));
                                                                                        intent5.putExtra("pusher_name", bean.getUserName());
                                                                                        intent5.putExtra("pusher_avatar", bean.getImgurl());
                                                                                        intent5.putExtra("heart_count", bean.getNum());

                                                                                        mContext.startActivity(intent5);
                                                                                        // The confirmation dialog is dismissed only after
                                                                                        // the audience activity has been started. A failed
                                                                                        // request leaves it open.
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                }, new Response.ErrorListener() {

                                                                            @Override
                                                                            public void onErrorResponse(VolleyError error) {

                                                                                CheckError.checkError(mContext,error);
                                                                            }
                                                                        }) {
                                                                            @Override
                                                                            protected Map<String, String> getParams()  {
                                                                                Map<String, String> map1 = null;
                                                                                map1 = MapUtil.mapChangeStrJson(mapsone);

                                                                                return map1;
                                                                            }
                                                                        };
                                                                        //设置请求超时时间
                                                                        request3.setRetryPolicy(new DefaultRetryPolicy(
                                                                                100000,
                                                                                0,
                                                                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                                                        // Initial timeout is 100000 ms (100 s), well above
                                                                        // Volley's usual 2500 ms, with no retries and the
                                                                        // default backoff.
                                                                        volleyVO.getMyQueue().add(request3);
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
                                                }else{
                                                    new QMUIDialog.MessageDialogBuilder(mContext)
                                                            .setMessage("余额不足，是否跳到充值界面？")
                                                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                @Override
                                                                public void onClick(QMUIDialog dialog, int index) {
                                                                    Intent intent = new Intent(mContext, UpToMoneyActivity.class);
                                                                    mContext.startActivity(intent);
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
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                CheckError.checkError(mContext,error);
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams()  {
                                                Map<String, String> map1 = null;
                                                map1 = MapUtil.mapChangeStrJson(maps);

                                                return map1;
                                            }
                                        };
                                        volleyVO.getMyQueue().add(request2);

                                    }else{
                                        // Already paid: the same room setup and launch as after a
                                        // new payment, with no balance check. Unlike the free
                                        // path, the group id and member count are not passed.
                                        RoomInfo roomInfo = new RoomInfo();
                                        roomInfo.liveId = bean.getId();
                                        roomInfo.roomID = "daoteLive"+bean.getUserId();
                                        roomInfo.roomCreator = String.valueOf(bean.getUserId());
                                        roomInfo.mixedPlayURL = bean.getAddress1();
                                        MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);

                                        Intent intent = new Intent(mContext, TCAudienceActivity.class);

                                        intent.putExtra("pusher_id", String.valueOf(bean.getUserId()));
                                        intent.putExtra("pusher_name", bean.getUserName());
                                        intent.putExtra("pusher_avatar", bean.getImgurl());
                                        intent.putExtra("heart_count", bean.getNum());

                                        mContext.startActivity(intent);
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    CheckError.checkError(mContext,error);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams()  {
                                    Map<String, String> map1 = null;
                                    map1 = MapUtil.mapChangeStrJson(map);

                                    return map1;
                                }
                            };
                            volleyVO.getMyQueue().add(request1);
                        }else if (state.equals("已结束")){
                            new QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("播主已下线！")
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        }else if (state.equals("异常结束")){
                            new QMUIDialog.MessageDialogBuilder(mContext)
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
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(mContext,error);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams()  {
                        Map<String, String> map1 = null;
                        map1 = MapUtil.mapChangeStrJson(maps);

                        return map1;
                    }
                };

                volleyVO.getMyQueue().add(request1);
            }

        }

        /**
         * 开始观看视屏
         */
        private void startLivePlay(TCVideoInfo item, final int position) {
            // Opens the on-demand player with the tapped item, the whole cached list and its
            // position, so the player can move between videos. A missing nickname falls back to
            // the user id, and a missing video id becomes an empty string.
            Intent intent = new Intent(mContext, TCVodPlayerActivity.class);
            intent.putExtra("play_url", item.playurl);
            intent.putExtra("pusher_id", item.userid);
            intent.putExtra("pusher_name", item.nickname == null ? item.userid : item.nickname);
            intent.putExtra("pusher_avatar", item.headpic);
            intent.putExtra("cover_pic", item.frontcover);
            intent.putExtra("file_id", item.videoId != null ? item.videoId : "");
            intent.putExtra("txlive_info_list", (Serializable) mVideoList);
            intent.putExtra("timestamp", item.createTime);
            intent.putExtra("txlive_info_position", position);
            intent.putExtra("review_status", item.review_status);
            intent.putExtra("likeCount",item.likeCount);
            intent.putExtra("videoDesc",item.videoDesc);
            intent.putExtra("videoWhetherCharge",item.videoWhetherCharge);
            intent.putExtra("videoChargeAmount",item.videoChargeAmount);

            intent.putExtra("type", "TCLiveListFragment");
            ((Activity) mContext).startActivityForResult(intent, 2);
        }
    }
    /**
     * One dialog theme shared by every dialog in this adapter, including the login prompt and all
     * live-stream messages.
     */
    private int mCurrentDialogStyle = com.dt.kinfelive.R.style.QMUI_Dialog;
    /**
     * Asks the user to log in. The confirm action dismisses the dialog and then opens the login
     * screen, while cancel only dismisses it.
     */
    private void showLogin(String s) {
        QMUIDialog mDialog = new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(s)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, Login_1Activity.class);
                        mContext.startActivity(intent);
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);
        mDialog.show();
    }
    /**
     * Outside callers use this to refresh one video's like count. It needs the video row to have
     * been bound already, since it goes through the holder stored during binding.
     */
    public void upItem(final int position, CraftsmantBean.VideoBean  bean) {
        commodityViewHolder.setDataItem(position, bean);

    }
}
