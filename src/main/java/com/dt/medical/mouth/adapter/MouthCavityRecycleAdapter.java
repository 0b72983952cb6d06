/*
 * Drives a three-row list built from one MouthCavityBean: a category grid with a recruit entry, an
 * image carousel, and a two-column grid of videos and live streams. The RecyclerView asks for view
 * types by position, onCreateViewHolder builds the matching holder, and onBindViewHolder hands
 * each holder its part of the bean. Taps on the category row open filter, recruit or publishing
 * screens, chosen by a state value read from the data. Taps on the video grid open the
 * recorded-video player, or, after a login check, run a chain of Volley POST requests that reads
 * the live state and, for paid lives, the payment record and balance before charging and entering
 * the live room. The bound video holder is kept in a field so that upItem can later change one
 * video's like count.
 */
package com.dt.medical.mouth.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.widget.StringRequest;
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
import com.dt.medical.bean.MouthCavityBean;
import com.dt.medical.mouth.activity.FilterActivity;
import com.dt.medical.mouth.activity.PublishingActivity;
import com.dt.medical.mouth.activity.RecruitActivity;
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

/**
 * Shows a fixed list of three rows in which each row's view type equals its adapter position, so
 * there is never more than one holder of each kind on screen.
 */
public class MouthCavityRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These row type constants also serve as the positions of the rows: position 0 is the category
     * row, 1 is the banner and 2 is the video grid.
     */
    public static final int CHANNEL = 0;
    public static final int BANNER = 1;
    public static final int VIDEO = 2;
    /**
     * Every call to getItemViewType writes this field and then returns it, so it holds the type of
     * the position queried most recently rather than any lasting state.
     */
    public int currentType = CHANNEL;
    /**
     * Supplies the server base address (ip), the shared Volley request queue and the
     * setMapKeyValue parameter wrapper that the requests in startPlay use.
     */
    private VolleyVO volleyVO;
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * This bean is the only data source for all three rows. The reference is kept rather than
     * copied, so each rebind reads whatever the bean holds at that moment.
     */
    private MouthCavityBean resultBean;
    /**
     * Holds the DtNumber balance string from the latest balance response in the paid-live flow,
     * and only that response handler writes to it.
     */
    private String text_money;
    /**
     * The video grid's scroll listener reads this to find out whether a pull-to-refresh is in
     * progress.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Assigned each time the video row is bound. upItem goes through this field, so it stays null
     * until position 2 has been bound at least once.
     */
    private VideoViewHolder commodityViewHolder;
    /**
     * The dialog theme passed to create() for the live-state, payment and recharge dialogs.
     */
    private int mCurrentDialogStyle = com.dt.kinfelive.R.style.QMUI_Dialog;

    /**
     * Only stores references and builds the Volley helper and the inflater. Nothing is requested
     * or bound until the RecyclerView asks for rows.
     */
    public MouthCavityRecycleAdapter(Context context, MouthCavityBean bean,SwipeRefreshLayout refreshLayout){
        mContext = context;
        resultBean = bean;
        this.refreshLayout = refreshLayout;
        volleyVO = new VolleyVO(context);
        mLayoutInflater = LayoutInflater.from(mContext);

    }
    /**
     * Maps a position straight to a type: 0 to CHANNEL, 1 to BANNER, 2 to VIDEO. Any other
     * position matches no case and returns the value left from the previous call, but getItemCount
     * keeps positions within 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position){
            case CHANNEL:
                currentType = CHANNEL;
                break;
            case BANNER:
                currentType=BANNER;
                break;
            case VIDEO:
                currentType=VIDEO;
                break;

        }
        return currentType;
    }

    /**
     * Inflates one layout per type. Because the parent passed to inflate is null, the layout_
     * attributes on each layout's root are not turned into layout params. A viewType other than
     * the three constants returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if(viewType==CHANNEL){
            View channelView = mLayoutInflater.inflate(R.layout.channel_item, null);
            holder = new ChannelViewHolder(channelView,mContext);
        }else if(viewType==BANNER){
            View yBannerView = mLayoutInflater.inflate(R.layout.banner_viewpager, null);
             // The banner holder receives the whole bean because its setData reads the image URLs
             // from that bean.
             holder = new BannerViewHolder(yBannerView,mContext,resultBean);
        }else if(viewType==VIDEO){
            View VideoView = mLayoutInflater.inflate(R.layout.commodity_item, null);
            holder = new VideoViewHolder(VideoView,mContext);
        }
        return holder;
    }

    /**
     * Calls getItemViewType again to choose the cast, which keeps the holder class created for a
     * position matched to the one bound at it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==CHANNEL){
            ((ChannelViewHolder)holder).setData(resultBean.getSort_info());
        }else if(getItemViewType(position)==BANNER){
            ((BannerViewHolder)holder).setData(resultBean.getBanner_info());
        }else if(getItemViewType(position)==VIDEO){
            // Stores the bound video holder so upItem can reach its mVideoList later.
            commodityViewHolder=((VideoViewHolder)holder);
            commodityViewHolder.setData(resultBean.getVideo_info());
        }
    }
    /**
     * The carousel row: rounded, auto-advancing images loaded with Glide.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        public Banner banner;
        public Context mContext;
        public MouthCavityBean resultBean;
        public BannerViewHolder(@NonNull View itemView, Context mContext, MouthCavityBean resultBean) {
            super(itemView);
            banner= itemView.findViewById(R.id.banner);
            this.mContext=mContext;
            this.resultBean=resultBean;
        }

        /**
         * The argument is never read. URLs are taken from the holder's own resultBean, and
         * onBindViewHolder produced the argument from that same bean, so both refer to the same
         * list. URL order follows banner_info, and an empty list leaves the banner with no images.
         */
        public void setData(final List<MouthCavityBean.BannerInfoBean> banner_info) {
            banner.setBannerStyle(1);
            List<String> url = new ArrayList<>();
            for(int i=0;i<resultBean.getBanner_info().size();i++){
                url.add(resultBean.getBanner_info().get(i).getImgUrl());
            }
            // Each path is an imgUrl string from the list built above, and Glide loads it into the
            // ImageView the banner supplies for that slide.
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);

                }
            });
            //设置轮播动画
            banner.setBannerAnimation(Transformer.Accordion);
            //圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                // Sets the outline to a rectangle the size of the view with a 100-pixel corner
                // radius. The clip applies only because setClipToOutline(true) follows, since
                // without it an outline only shapes the shadow.
                @Override
                public void getOutline(View mView, Outline outline) {
                    outline.setRoundRect(0, 0, mView.getWidth(), mView.getHeight(), 100.0F);
                }
            });
            banner.setClipToOutline(true);
            // Logs the URL list at error level under the tag "position".
            Log.e("position", "" + url);
            // The images have to be set before start(), which shows them and begins auto-advancing
            // every 2000 ms as set below.
            banner.setImages(url);
            //轮播间隔时间
            banner.setDelayTime(2000);
            banner.start();
        }
    }
    /**
     * The category row: a grid of classifications, plus a recruit entry whose destination depends
     * on the applicant state found in the data.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder{

        public GridView gvChannel;
        public Context mContext;
        public TextView title;
        public TextView content;
        public LinearLayout recruit;
        public ChannelViewHolder(View itemView, Context applicationContext) {
            super(itemView);
            gvChannel= itemView.findViewById(R.id.gv_channel);
            title=itemView.findViewById(R.id.publish_title);
            content= itemView.findViewById(R.id.publish_content);
            recruit= itemView.findViewById(R.id.recruit);
            mContext=applicationContext;
        }
        /**
         * Makes one pass over the list to gather the type names and the recruit-related values,
         * then wires the recruit click and the grid adapter. Every value the click needs is
         * captured at bind time.
         */
        public void setData(final List<MouthCavityBean.Classification> channel_info) {

            Map<String,String> map = new HashMap<>();
            String serviceAgreement=null;
            String userAgreement=null;
            String object=null;
            // 100 is the fallback when no entry has a basetype. It matches no case in the click
            // switch below, so in that situation tapping the recruit entry does nothing.
            int states = 100;
            int oralcavityId=0;
            int oralId=0;
            String titleName=null;
            // Collects every non-null basicsName in list order. Every branch of the click switch
            // sends this list as the "typeName" extra.
            final ArrayList<String> typeName = new ArrayList<>();

            // Any entry with a basetype overwrites the agreements, state, object, title and
            // content, so the last such entry wins. Example: entries [A without basetype, B with
            // states 2, C with states 0] leave states = 0, and the title and content come from C.
            for(int i=0;i<channel_info.size();i++) {
                if (channel_info.get(i).getBasicsName() != null) {
                    typeName.add(channel_info.get(i).getBasicsName());
                }
                if (channel_info.get(i).getBasetype() != null) {
                    serviceAgreement = channel_info.get(i).getBasetype().getServiceAgreement();
                    userAgreement = channel_info.get(i).getBasetype().getUserAgreement();
                    states = channel_info.get(i).getBasetype().getStates();
                    object = channel_info.get(i).getBasetype().getObject();
                    titleName = channel_info.get(i).getBasetype().getTypeName();
                    title.setText(titleName);
                    content.setText(channel_info.get(i).getBasetype().getContent());
                    // The two ids come from the last entry whose basetype carries an objectUser,
                    // even if a later basetype entry has none. Otherwise they stay 0.
                    if (channel_info.get(i).getBasetype().getObjectUser() != null) {
                        oralId = channel_info.get(i).getBasetype().getObjectUser().getOralId();
                        oralcavityId = channel_info.get(i).getBasetype().getObjectUser().getOralcavityId();
                    }
                }
            }
            // The locals above are reassigned in the loop, so they are not effectively final and
            // the anonymous listener cannot capture them. These copies fix the values as of this
            // bind.
            final int finalStates = states;
            final String finalTitleName = titleName;
            final String finalObject = object;
            final int finalOralcavityId = oralcavityId;
            final String finalUserAgreement = userAgreement;
            final String finalServiceAgreement = serviceAgreement;
            final int finalOralId = oralId;
            // Each bind replaces the previous listener, so a tap uses the values from the latest
            // bind.
            recruit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("finalStates",finalStates+"--");

                    // Both intents are built before the switch. Each case starts only the one it
                    // fills, and case 2 builds a third intent of its own.
                    Intent intentPublish = new Intent(mContext,PublishingActivity.class);
                    Intent intent=new Intent(mContext,RecruitActivity.class);
                    // Routes on the state from the data. The receiving screens read the extras by
                    // these exact keys, including their capitalization, so a renamed key means the
                    // extra is silently missing.
                    switch (finalStates){
                        // -1: the toast says the review failed and the details must be entered
                        // again. RecruitActivity receives everything needed to refill the form:
                        // title, state, oralId, object and both agreements.
                        case -1:
                            Toast.makeText(mContext, "审核不通过重新填写信息", Toast.LENGTH_LONG).show();
                            intent.putExtra("titleName",finalTitleName);
                            intent.putExtra("States",finalStates);
                            intent.putExtra("oralId",finalOralId);
                            intent.putExtra("object",finalObject);
                            intent.putExtra("userAgreement",finalUserAgreement);
                            intent.putExtra("serviceAgreement",finalServiceAgreement);
                            intent.putStringArrayListExtra("typeName", typeName);
                            mContext.startActivity(intent);
                            break;
                        // 0: the toast says the review is in progress. RecruitActivity receives
                        // only the state, the title and the type names.
                        case 0:
                            Toast.makeText(mContext, "正在审核中", Toast.LENGTH_LONG).show();
                            intent.putExtra("States",finalStates);
                            intent.putExtra("titleName",finalTitleName);
                            intent.putStringArrayListExtra("typeName", typeName);
                            mContext.startActivity(intent);
                            break;
                        // 1: opens PublishingActivity directly, with only the type names and the
                        // title and no "States" extra.
                        case 1:
                            intentPublish.putStringArrayListExtra("typeName", typeName);
                            intentPublish.putExtra("titleName",finalTitleName);
                            mContext.startActivity(intentPublish);
                            break;
                        // 2: opens RecruitActivity with the state, both agreements, the title and
                        // the type names, but without object or any id.
                        case 2:
                            Intent intent1=new Intent(mContext,RecruitActivity.class);
                            intent1.putExtra("States",finalStates);
                            intent1.putExtra("userAgreement",finalUserAgreement);
                            intent1.putExtra("serviceAgreement",finalServiceAgreement);
                            intent1.putExtra("titleName",finalTitleName);
                            intent1.putStringArrayListExtra("typeName", typeName);
                            mContext.startActivity(intent1);
                            break;
                        // 3: opens PublishingActivity with the object and the cavity id. The key
                        // here is "OralcavityId" with a capital O, unlike "oralId" in case -1.
                        case 3:
                            intentPublish.putExtra("States",finalStates);
                            intentPublish.putExtra("object",finalObject);
                            intentPublish.putExtra("OralcavityId",finalOralcavityId);
                            intentPublish.putExtra("titleName",finalTitleName);
                            intentPublish.putStringArrayListExtra("typeName", typeName);
                            mContext.startActivity(intentPublish);
                            break;
                        // 4: opens PublishingActivity with the state, the title and the type names
                        // only.
                        case 4:
                            intentPublish.putExtra("States",finalStates);
                            intentPublish.putExtra("titleName",finalTitleName);
                            intentPublish.putStringArrayListExtra("typeName", typeName);
                            mContext.startActivity(intentPublish);
                            break;
                    }

                }
            });
            // The grid adapter receives the same list the loop scanned, in the same order.
            MouthClassificationAdapter gridViewAdapter=new MouthClassificationAdapter(mContext,channel_info);
            gvChannel.setAdapter(gridViewAdapter);
            // The clicked position i is used directly as an index into channel_info, so the grid's
            // cells have to match that list one to one and in order. FilterActivity receives the
            // entry's classify id and name.
            gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent intent = new Intent(mContext,FilterActivity.class);
                    intent.putExtra("classId",channel_info.get(i).getBasicsClassifyId());
                    intent.putExtra("name",channel_info.get(i).getBasicsName());

                    mContext.startActivity(intent);
                }
            });

        }


    }
    /**
     * The video grid row. It keeps a TCVideoInfo list parallel to the bean's video list and sends
     * each tap either to recorded playback or to the live flow.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView gvChannel;
        public Context mContext;
        /**
         * Parallel to the video_info list from the last setData: index i in both lists describes
         * the same video. The click handler and setDataItem rely on this.
         */
        List<TCVideoInfo> mVideoList = new ArrayList<TCVideoInfo>();
        /**
         * A working reference reused for each element while mVideoList is being built.
         */
        TCVideoInfo item;
        /**
         * Time of the last accepted or ignored tap, in milliseconds. 0 means there has been no tap
         * yet.
         */
        private long mLastClickTime = 0;
        /**
         * Replaces the like-count string of one entry, for example a num of 15 becomes "15". The
         * position has to exist in mVideoList, otherwise get throws IndexOutOfBoundsException. The
         * notifyDataSetChanged call belongs to the enclosing adapter, so all three rows rebind.
         */
        public void setDataItem(int position,MouthCavityBean.VideoBean currentVideo){
            mVideoList.get(position).likeCount=""+currentVideo.getNum();
            notifyDataSetChanged();

        }
        public VideoViewHolder(View itemView, Context applicationContext) {
            super(itemView);
            gvChannel = itemView.findViewById(R.id.commodity_grid);
            mContext=applicationContext;
        }
        /**
         * Sets up the grid's layout and decoration, rebuilds mVideoList from video_info, and
         * installs a fresh inner adapter with its click and scroll handling. It runs again on
         * every bind of position 2.
         */
        public void setData(List<MouthCavityBean.VideoBean> video_info) {

            // Two columns, scrolling vertically. A new manager replaces the old one on each bind.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Each addItemDecoration call stacks another decoration, so checking the count keeps a
            // single divider across repeated binds.
            if (gvChannel.getItemDecorationCount() == 0) {
                gvChannel.addItemDecoration(new DividerGridItemDecoration(mContext));
            }
            gvChannel.setLayoutManager(staggeredGridLayoutManager);

            // Cleared first so that rebinding does not append a second copy of every video and
            // shift the indices the click handler uses.
            mVideoList.clear();
            for(int i = 0;i<video_info.size();i++){
                item = new TCVideoInfo();
                item.playurl=video_info.get(i).getAddress();
                item.userid =video_info.get(i).getUserId()+"";
                item.nickname=video_info.get(i).getUserName();
                item.headpic=video_info.get(i).getImgurl();
                item.avatar=video_info.get(i).getImgurl();
                item.frontcover=video_info.get(i).getFM();
                item.createTime=video_info.get(i).getAddtime();
                // Numeric fields are stored as strings by concatenation, for example num 12
                // becomes "12" and id 305 becomes "305".
                item.likeCount=video_info.get(i).getNum()+"";
                item.videoId=video_info.get(i).getId()+"";
                item.videoWhetherCharge =video_info.get(i).getWhetherCharge();
                item.videoChargeAmount=video_info.get(i).getChargeAmount();
                // Every item gets review status 1, and startLivePlay sends the same fixed value.
                item.review_status=1;
                mVideoList.add(item);
            }
            // The inner adapter displays the raw video_info list, while click handling reads
            // mVideoList at the same position.
            MouthVideoAdapter adapter = new MouthVideoAdapter(mContext, video_info);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // A tap is handled only if it is the first one or comes more than 1000 ms
                        // after the previous tap. mLastClickTime is updated after every tap, even
                        // an ignored one. Example: taps at 0, 600 and 1300 ms leave only the first
                        // handled, because 600 and then 700 ms both fall within the window.
                        if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {

                            TCVideoInfo item = mVideoList.get(position);
                            if (item == null) {
                                Log.e("MouthCA", "live list item is null at position:" + position);
                                return;
                            }
                            // An isno of "0" means recorded playback through startLivePlay. Any
                            // other value is treated as a live stream, which needs a logged-in
                            // uid.
                            if (video_info.get(position).getIsno().equals("0")) {
                                startLivePlay(item, position);
                            } else {
                                // On the live path, ButtonUtils adds a further guard against
                                // repeated taps on top of the 1000 ms check.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    // Both missing account data and an empty uid lead to the login
                                    // dialog, and only a non-empty uid reaches startPlay.
                                    if (VolleyVO.getAccountData(mContext)!=null){
                                        String uid = (String) VolleyVO.getAccountData(mContext).get("uid");
                                        if (TextUtils.isEmpty(uid)) {
                                            showLogin("您还没有登录无法观看直播");
                                        } else {
                                            startPlay(video_info.get(position), uid);
                                        }
                                    }else{
                                        showLogin("您还没有登录无法观看直播");
                                    }

                                }
                            }
                        }
                        mLastClickTime = System.currentTimeMillis();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gvChannel.setAdapter(adapter);
            // Removes the listeners added by earlier binds, so only one scroll listener stays
            // active.
            gvChannel.clearOnScrollListeners();
            gvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {


                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the moment scrolling stops is of interest. If a pull-to-refresh is
                    // running at that moment, the inner adapter is told of a removal at the index
                    // equal to its item count, and nothing else happens.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        Log.d("test", "loading executed");

                        boolean isRefreshing = refreshLayout.isRefreshing();
                        if (isRefreshing) {
                            adapter.notifyItemRemoved(adapter.getItemCount());
                            return;
                        }


                    }
                }

            });


        }
        /**
         * Chooses the flow by the charge flag: "否" (no) means a free live and "是" (yes) means a
         * paid one. Any other value sends no request. Both flows first ask the server for the
         * live's state and react only to the three state strings checked below.
         */
        private void startPlay(final MouthCavityBean.VideoBean currentVideo, final String uid) {
            if (currentVideo.getWhetherCharge().equals("否")) {
                //                    实际请求直播
                Map<String, String> map = new HashMap<>();
                // The live id is the only parameter and passes through volleyVO.setMapKeyValue
                // before getParams sends it.
                map.put("liveId", String.valueOf(currentVideo.getId()));
                final Map maps = volleyVO.setMapKeyValue(map);
                StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The response JSON is turned into a map. A null result shows the
                                // data-error toast and nothing else.
                                Map<String, String> map = MapUtil.strJsonChangeMap(s);
                                if (map
                                         == null) {
                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    String load_result = map.get("liveState");
                                    // Only "直播中" (live now) enters the room. The two ended states
                                    // show the offline dialog, and any other state shows nothing.
                                    if ("直播中".equals(load_result)) {
                                        MLVBLiveRoom liveRoom = null;
                                        // The room id is a fixed prefix followed by the streamer's
                                        // user id, so user 42 gets the prefix plus "42". The free
                                        // flow plays getAddress(), while both paid entry points
                                        // use getAddress1().
                                        RoomInfo roomInfo = new RoomInfo();
                                        roomInfo.liveId = currentVideo.getId();
                                        roomInfo.roomID = "daoteLive" + currentVideo.getUserId();
                                        roomInfo.roomCreator = String.valueOf(currentVideo.getUserId());
                                        roomInfo.mixedPlayURL=currentVideo.getAddress();
                                        // The room info is set on the shared MLVBLiveRoom instance
                                        // before the audience screen is started.
                                        liveRoom = MLVBLiveRoom.sharedInstance(mContext);
                                        liveRoom.setCurrRoomInfo(roomInfo);
                                        Intent intents = new Intent(mContext, TCAudienceActivity.class);
                                        intents.putExtra("pusher_id", String.valueOf(currentVideo.getUserId()));
                                        // Only the free flow passes group_id and member_count, and
                                        // the paid-flow intents leave them out.
                                        intents.putExtra("group_id", currentVideo.getLiveGroupID());
                                        intents.putExtra("pusher_name", currentVideo.getUserName());
                                        intents.putExtra("pusher_avatar", currentVideo.getImgurl());
                                        intents.putExtra("heart_count",currentVideo.getNum());
                                        intents.putExtra("member_count",currentVideo.getPopularity() );
                                        mContext.startActivity(intents);
                                    } else if ("已结束".equals(load_result)) {
                                        new QMUIDialog.MessageDialogBuilder(mContext)
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();
                                    } else if ("异常结束".equals(load_result)) {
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

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        CheckError.checkError(mContext, volleyError);
                    }
                }) {
                    // Volley calls this to build the form body, which is the MapUtil conversion of
                    // the wrapped parameter map.
                    @Override
                    protected Map<String, String> getParams() {
                        return MapUtil.mapChangeStrJson(maps);
                    }
                };
                volleyVO.getMyQueue().add(request);
            } else if (currentVideo.getWhetherCharge().equals("是")) {
                Map<String, String> map = new HashMap<>();
                map.put("liveId", String.valueOf(currentVideo.getId()));
                final Map maps = volleyVO.setMapKeyValue(map);
                StringRequest requests = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Map<String, String> maps = MapUtil.strJsonChangeMap(s);
                                if (maps
                                         == null) {
                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                } else {
                                    String load_result = maps.get("liveState");
                                    if ("直播中".equals(load_result)) {
                                        // Carries the viewer's uid and the live id. getParams
                                        // below converts this map directly, without
                                        // setMapKeyValue.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("userId", uid);
                                        map.put("liveId", String.valueOf(currentVideo.getId()));
                                        StringRequest mrequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLivePay",
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String s) {
                                                        Map<String, String> maps = MapUtil.strJsonChangeMap(s);
                                                        if (maps
                                                                 == null) {
                                                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // A null livePay leads to the balance check and the
                                                            // payment path. Any non-null value goes to the else
                                                            // branch and enters the room without a charge.
                                                            if (maps.get("livePay") == null) {

                                                                // An empty map, so the balance request sends only
                                                                // what setMapKeyValue puts into it.
                                                                Map<String, String> map = new HashMap<>();
                                                                final Map balanceMaps = volleyVO.setMapKeyValue(map);

                                                                StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance",
                                                                        new Response.Listener<String>() {
                                                                            @Override
                                                                            public void onResponse(String s) {
                                                                                Map<String, String> map = MapUtil.strJsonChangeMap(s);
                                                                                if (map
                                                                                         == null) {
                                                                                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    text_money=map.get("DtNumber");
                                                                                    // Both sides are parsed as doubles. Example: a
                                                                                    // balance of "50" against a charge of 30 gives 50.0
                                                                                    // >= 30.0 and shows the confirm dialog, while "20.5"
                                                                                    // gives 20.5 < 30.0 and shows the recharge dialog.
                                                                                    // An equal balance counts as enough.
                                                                                    if(Double.valueOf(text_money)>=Double.valueOf(String.valueOf(currentVideo.getChargeAmount()))){
                                                                                        new QMUIDialog.MessageDialogBuilder(mContext)
                                                                                                .setMessage("观看直播需要付费"+currentVideo.getChargeAmount()+"刀特币，是否观看？")
                                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                                    @Override
                                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                                        // The repeat-tap guard keeps one confirmation from
                                                                                                        // sending the payment request twice.
                                                                                                        if (!ButtonUtils.isFastDoubleClick()) {
                                                                                                            Map<String, String> mapsone = new HashMap<>();
                                                                                                            // Payment parameters: the payer is the viewer's uid,
                                                                                                            // the receiver is the streamer's user id, and the
                                                                                                            // amount and live id come from the video.
                                                                                                            mapsone.put("initiatorUserId", uid);
                                                                                                            mapsone.put("receiverUserId", String.valueOf(currentVideo.getUserId()));
                                                                                                            mapsone.put("orderExpenditure", String.valueOf(currentVideo.getChargeAmount()));
                                                                                                            mapsone.put("liveId", String.valueOf(currentVideo.getId()));
                                                                                                            StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLivePay",
                                                                                                                    new Response.Listener<String>() {
                                                                                                                        @Override
                                                                                                                        public void onResponse(String s) {
                                                                                                                            // Runs on any successful HTTP response without
                                                                                                                            // reading its body. The confirm dialog is dismissed
                                                                                                                            // only here, so it stays open while the request runs
                                                                                                                            // and after an error.
                                                                                                                            Toast.makeText(mContext, "扣费成功!", Toast.LENGTH_LONG).show();
                                                                                                                            MLVBLiveRoom liveRoom = null;
                                                                                                                            RoomInfo roomInfo = new RoomInfo();
                                                                                                                            roomInfo.liveId = currentVideo.getId();
                                                                                                                            roomInfo.roomID = "daoteLive" + currentVideo.getUserId();
                                                                                                                            roomInfo.roomCreator= String.valueOf(currentVideo.getUserId());
                                                                                                                            roomInfo.mixedPlayURL=currentVideo.getAddress1();
                                                                                                                            liveRoom = MLVBLiveRoom.sharedInstance(mContext);
                                                                                                                            liveRoom.setCurrRoomInfo(roomInfo);
                                                                                                                            Intent intentLive = new Intent(mContext, TCAudienceActivity.class);
                                                                                                                            intentLive.putExtra("pusher_id", String.valueOf(currentVideo.getUserId()));
                                                                                                                            intentLive.putExtra("pusher_name",currentVideo.getUserName());
                                                                                                                            intentLive.putExtra("pusher_avatar",currentVideo.getImgurl());
                                                                                                                            intentLive.putExtra("heart_count",currentVideo.getNum());
                                                                                                                            mContext.startActivity(intentLive);
                                                                                                                            dialog.dismiss();
                                                                                                                        }

                                                                                                                    }, new Response.ErrorListener() {
                                                                                                                @Override
                                                                                                                public void onErrorResponse(VolleyError volleyError) {
                                                                                                                    CheckError.checkError(mContext, volleyError);
                                                                                                                }
                                                                                                            }) {

                                                                                                                @Override
                                                                                                                protected Map<String, String> getParams() {
                                                                                                                    return MapUtil.mapChangeStrJson(mapsone);
                                                                                                                }
                                                                                                            };
                                                                                                            //设置超时时间
                                                                                                            request.setRetryPolicy(new DefaultRetryPolicy(1 * 100000, 1, 1.0f));
                                                                                                            // The retry policy set above gives a 100000 ms
                                                                                                            // timeout with one retry, and with a backoff
                                                                                                            // multiplier of 1.0 the retry waits the same 100000
                                                                                                            // ms.
                                                                                                            volleyVO.getMyQueue().add(request);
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
                                                                                    }else {
                                                                                        // The balance is below the charge, so the user is
                                                                                        // offered the recharge screen or a cancel action.
                                                                                        new QMUIDialog.MessageDialogBuilder(mContext)
                                                                                                .setMessage("余额不足，是否跳到充值界面？")
                                                                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                                                    @Override
                                                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                                                        Intent intents = new Intent(mContext, UpToMoneyActivity.class);
                                                                                                        mContext.startActivity(intents);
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
                                                                        CheckError.checkError(mContext, volleyError);
                                                                    }
                                                                }) {
                                                                    @Override
                                                                    protected Map<String, String> getParams() {

                                                                        return MapUtil.mapChangeStrJson(balanceMaps);

                                                                    }
                                                                };
                                                                volleyVO.getMyQueue().add(request);


                                                            } else {
                                                                // A payment record already exists, so the user
                                                                // enters the room straight away, with the same room
                                                                // setup as after a fresh payment and without
                                                                // charging again.
                                                                MLVBLiveRoom liveRoom = null;
                                                                RoomInfo roomInfo = new RoomInfo();
                                                                roomInfo.liveId = currentVideo.getId();
                                                                roomInfo.roomID = "daoteLive" + currentVideo.getUserId();
                                                                roomInfo.roomCreator= String.valueOf(currentVideo.getUserId());
                                                                roomInfo.mixedPlayURL=currentVideo.getAddress1();
                                                                liveRoom = MLVBLiveRoom.sharedInstance(mContext);
                                                                liveRoom.setCurrRoomInfo(roomInfo);
                                                                Intent intentLive = new Intent(mContext, TCAudienceActivity.class);
                                                                intentLive.putExtra("pusher_id", String.valueOf(currentVideo.getUserId()));
                                                                intentLive.putExtra("pusher_name",currentVideo.getUserName());
                                                                intentLive.putExtra("pusher_avatar",currentVideo.getImgurl());
                                                                intentLive.putExtra("heart_count",currentVideo.getNum());
                                                                mContext.startActivity(intentLive);
                                                            }
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                CheckError.checkError(mContext, volleyError);
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                return MapUtil.mapChangeStrJson(map);
                                            }
                                        };
                                        // The payment-record request is queued only after the
                                        // state request has returned the live state.
                                        volleyVO.getMyQueue().add(mrequest);



                                    } else if ("已结束".equals(load_result)) {
                                        new QMUIDialog.MessageDialogBuilder(mContext)
                                                .setMessage("播主已下线！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();
                                    } else if ("异常结束".equals(load_result)) {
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

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        CheckError.checkError(mContext, volleyError);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        return MapUtil.mapChangeStrJson(maps);
                    }
                };
                volleyVO.getMyQueue().add(requests);
            }


        }
        /**
         * Opens the recorded-video player for the tapped item. It passes the whole mVideoList as a
         * Serializable together with the tapped position, falls back to the user id when there is
         * no nickname, and sends an empty file id when videoId is null. startActivityForResult
         * with request code 2 requires mContext to be an Activity, otherwise the cast throws
         * ClassCastException.
         */
        private void startLivePlay(TCVideoInfo item, int position) {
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
            intent.putExtra("review_status", 1);
            intent.putExtra("likeCount", item.likeCount);
            intent.putExtra("videoDesc", item.videoDesc);
            intent.putExtra("videoWhetherCharge",item.videoWhetherCharge);
            intent.putExtra("videoChargeAmount",item.videoChargeAmount);
            intent.putExtra("type","TCLiveListFragment");

            ((Activity) mContext).startActivityForResult(intent, 2);
        }
    }
    /**
     * Always three, whatever the bean holds, so empty lists still produce all three rows.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Changes one video's like count. This is only valid after the video row has been bound,
     * because commodityViewHolder is null before that. currentIndex indexes mVideoList.
     */
    public void upItem(int currentIndex,MouthCavityBean.VideoBean videoBean){
        commodityViewHolder.setDataItem(currentIndex,videoBean);
    }
    /**
     * 显示登录选项
     */
    private void showLogin(final String str) {
        // "前往登录" (go to login) dismisses the dialog and opens Login_1Activity, while cancel only
        // dismisses it. The style is the same one held in mCurrentDialogStyle.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(str)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, Login_1Activity.class));
                    }

                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(com.dt.kinfelive.R.style.QMUI_Dialog).show();

    }
}
