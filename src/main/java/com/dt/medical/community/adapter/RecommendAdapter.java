/*
 * Renders a feed of posts, each with the author's avatar and name or an anonymous label, an
 * optional topic name, time, text, images, comment and like counts, and a follow state. Data
 * arrives through setData or addData. Each clickable view carries its row position as a tag so the
 * shared onClick can find the post. Follow and like taps change the local beans, redraw, and pass
 * ids to listeners the host registers, while avatar, row and topic-name taps notify or navigate. A
 * row's images go both to an inner ImageAdapter, which opens a tapped image in a dialog, and to a
 * nine-grid layout.
 */
package com.dt.medical.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.SuperTalkItemDetailActivity;
import com.dt.medical.community.bean.FollowListBean;
import com.dt.medical.community.views.NineGridTestLayout;
import com.dt.medical.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHodler> implements View.OnClickListener {

    private Context mContext;

    /**
     * Posts in display order; the positions stored in view tags index into this list.
     */
    private List<FollowListBean.DynamichypertexBean> mDatas = new ArrayList<>();

    private View inflate;
    /**
     * Reused buffer of full image URLs, cleared and refilled for each row that has images before
     * it is handed to the nine-grid view.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The holder most recently created by onCreateViewHolder; onClick writes the like count
     * through it.
     */
    private ViewHodler viewHodler;


    public RecommendAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list when isClear is true, otherwise appends; in both cases every row is
     * redrawn.
     */
    public void setData(List<FollowListBean.DynamichypertexBean> data, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, the same as setData(data, false).
     */
    public void addData(List<FollowListBean.DynamichypertexBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_layout, parent, false);

        viewHodler = new ViewHodler(inflate);

        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {

        // Circle-crop options, applied to the avatar only.
        RequestOptions options = RequestOptions.circleCropTransform();

       // An anonymous post sets the label, clears the avatar image, removes its click handler and
       // hides the follow button, so a recycled row keeps none of a previous author's data.
       if (mDatas.get(position).getDynamichypertextAnonymous()==1){
           //1是匿名
           holder.mUserName.setText("匿名用户");
           holder.mUserImage.setTag(position);
           holder.mUserImage.setOnClickListener(null);
           holder.mFollowBut.setVisibility(View.GONE);
           Glide.with(mContext).clear(holder.mUserImage);
       }else {
           Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getUserImg()).apply(options).into(holder.mUserImage);
           holder.mUserImage.setTag(position);
           holder.mUserImage.setOnClickListener(this);
           holder.mUserName.setText(mDatas.get(position).getUserName());

           // Logged-in user id from stored account data; Integer.parseInt throws
           // NumberFormatException if the value is null or not numeric.
           String uid = VolleyVO.getAccountData(mContext).get("uid");

           // The follow button is hidden on the user's own posts, e.g. uid "42" against poster id
           // 42.
           if (mDatas.get(position).getDynamichypertextUserid()==Integer.parseInt(uid)){
               holder.mFollowBut.setVisibility(View.GONE);
           }else {
               holder.mFollowBut.setVisibility(View.VISIBLE);
           }

       }

        // A post with an empty topic name has its topic label hidden.
        if (!TextUtils.isEmpty(mDatas.get(position).getHypertextName())){
            //超话名
            holder.mTalkName.setVisibility(View.VISIBLE);
            holder.mTalkName.setText(mDatas.get(position).getHypertextName());
        }else {
            holder.mTalkName.setVisibility(View.GONE);
        }


        //时间
        holder.mTime.setText(mDatas.get(position).getDynamichypertextCreatetime());

        holder.mContent.setText(mDatas.get(position).getDynamichypertextText());

       // The layout manager depends on image count: one image gets a vertical list, and two or
       // more get a two-column grid. With no images the manager from the row's earlier bind stays
       // in place.
       if (mDatas.get(position).getImgs()!=null&&mDatas.get(position).getImgs().size()>0){
        //图片
        if (mDatas.get(position).getImgs().size() < 2) {
            LinearLayoutManager layoutManager =  new LinearLayoutManager(mContext);
            holder.mImageRecycler.setLayoutManager(layoutManager);
        } else if (mDatas.get(position).getImgs().size() < 3) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            holder.mImageRecycler.setLayoutManager(layoutManager);
        } else if (mDatas.get(position).getImgs().size() >= 3) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            holder.mImageRecycler.setLayoutManager(layoutManager);
        }
       }

        // A new inner adapter is created on every bind, so images never carry over from a recycled
        // row; with no images it stays empty.
        ImageAdapter adapter = new ImageAdapter();
        holder.mImageRecycler.setAdapter(adapter);

        if (mDatas.get(position).getImgs()!=null&&mDatas.get(position).getImgs().size()>0){
            adapter.setData(mDatas.get(position).getImgs(), true);
        }

        // The same images are also fed to the nine-grid view as full URLs; imageList is shared
        // across rows, so it is emptied first.
        if (mDatas.get(position).getImgs()!=null&&mDatas.get(position).getImgs().size()>0){
            if (imageList != null) {
                imageList.clear();
            }
            for (int i = 0; i < mDatas.get(position).getImgs().size(); i++) {
                imageList.add(VolleyVO.getsIp(mContext) + mDatas.get(position).getImgs().get(i));
            }
            holder.gridView.setIsShowAll(false); // 设置图片显示相关参数
            //设置间距
            holder.gridView.setSpacing(5f);
            holder.gridView.setUrlList(imageList);
        }




        //评论
        holder.mNews.setText( " "+mDatas.get(position).getDynamichypertextComment());
        //点赞
        holder.mHeart.setText(" "+mDatas.get(position).getDynamichypertextPraise());
        //是否点赞
        if (mDatas.get(position).getIsPraise()==1){
            // Like state 1 shows the filled heart; any other value shows the plain heart.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            holder.mHeart.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            holder.mHeart.setCompoundDrawables(drawable, null, null, null);
        }

        //是否关注
        if (mDatas.get(position).getIsAttention().equals("0")){
            //未关注
            holder.mGuan.setVisibility(View.VISIBLE);
            holder.mFollowTxt.setText("关注");

        }else if (mDatas.get(position).getIsAttention().equals("1")){
            //已关注
            holder.mGuan.setVisibility(View.GONE);
            holder.mFollowTxt.setText("已关注");


        }else if (mDatas.get(position).getIsAttention().equals("2")){
            holder.mGuan.setVisibility(View.VISIBLE);
            holder.mFollowTxt.setText("关注");
        }else if (mDatas.get(position).getIsAttention().equals("3")){
            //互相关注
            holder.mGuan.setVisibility(View.GONE);
            holder.mFollowTxt.setText("互相关注");
        }
        // The tags let the shared onClick map a tapped view back to its post.
        holder.mFollowBut.setTag(position);
        holder.mFollowBut.setOnClickListener(this);
        holder.mHeart.setTag(position);
        holder.mHeart.setOnClickListener(this);


        // A row tap reports the post id; a tap for which Utils.isFastDoubleClick returns true is
        // dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(mDatas.get(position).getDynamichypertextId());
                }
            }
        });

        holder.mTalkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Opens the topic detail screen, passing the topic id under the extra key
                // "visitId".
                mContext.startActivity(new Intent(mContext, SuperTalkItemDetailActivity.class).putExtra("visitId", mDatas.get(position).getHypertextId()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Receiver for row taps; while it is null, row taps do nothing.
     */
    private OnItemClickListener listener;

    //暴露接口
    public interface OnItemClickListener {
        void onClick(int dynamichypertextId);
    }

    public void setOnItemClickListener(RecommendAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one inflated row, looked up once so binding does not search the layout
     * again.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mUserImage;
        private TextView mUserName;
        //超话名
        private TextView mTalkName;
        //时间
        private TextView mTime;
        //关注
        private LinearLayout mFollowBut;
        private ImageView mFollowShare;
        private ImageView mGuan;
        //是否已关注
        private TextView mFollowTxt;
        //内容
        private TextView mContent;
        //图片
        private RecyclerView mImageRecycler;
        //评论
        private TextView mNews;
        //点赞
        private TextView mHeart;

        private NineGridTestLayout gridView;

        public ViewHodler(View itemView) {
            super(itemView);

            mUserImage = (ImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mFollowBut = (LinearLayout) itemView.findViewById(R.id.follow_but);
            mFollowTxt = (TextView) itemView.findViewById(R.id.follow_txt);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mImageRecycler = (RecyclerView) itemView.findViewById(R.id.image_recycler);
            mNews = (TextView) itemView.findViewById(R.id.news);
            mHeart = (TextView) itemView.findViewById(R.id.heart);
            mTalkName = (TextView) itemView.findViewById(R.id.super_talk_name);
            mFollowShare = (ImageView) itemView.findViewById(R.id.follow_share);
            mGuan = (ImageView) itemView.findViewById(R.id.guan);
            gridView = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view routed here was given an int position tag during binding. The view id then
        // selects follow, like or avatar handling.
        int position = (int) v.getTag();

        switch (v.getId()) {
            case R.id.follow_but:
                //关注
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (onFollowClickListener != null) {
                    // The listener receives the poster's user id, and the local follow state is
                    // then flipped without waiting on anything the listener does.
                    onFollowClickListener.onFollowClick(mDatas.get(position).getDynamichypertextUserid());
                }

                //1 已关注 2 未关注
                if (mDatas.get(position).getIsAttention().equals("0")) {
                    //已关注
                    for (int i = 0; i < mDatas.size(); i++) {
                        // Every row by the same poster is updated, not just the tapped one, so
                        // three posts by one user change label together. The states go 0 to 1, 1
                        // to 0, 2 to 3 and 3 to 2.
                        if (mDatas.get(position).getDynamichypertextUserid() == mDatas.get(i).getDynamichypertextUserid()) {
                            mDatas.get(i).setIsAttention("1");
                        }
                    }
                } else if (mDatas.get(position).getIsAttention().equals("1")) {
                    //未关注
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getDynamichypertextUserid() == mDatas.get(i).getDynamichypertextUserid()) {
                            mDatas.get(i).setIsAttention("0");
                        }
                    }
                } else if (mDatas.get(position).getIsAttention().equals("2")) {
                    //互相关注
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getDynamichypertextUserid() == mDatas.get(i).getDynamichypertextUserid()) {
                            mDatas.get(i).setIsAttention("3");
                        }
                    }
                } else if (mDatas.get(position).getIsAttention().equals("3")) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getDynamichypertextUserid() == mDatas.get(i).getDynamichypertextUserid()) {
                            mDatas.get(i).setIsAttention("2");
                        }
                    }
                }
                // A full redraw makes every updated row of that poster show its new label.
                notifyDataSetChanged();

                break;

            case R.id.heart:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //点赞 0 未点赞  1 已点赞
                if (onHeartClickListener != null) {
                    // The listener gets the post id and the like state from before the toggle,
                    // e.g. 1 when the user is taking a like back.
                    onHeartClickListener.OnHeartClickListener(mDatas.get(position).getDynamichypertextId(), mDatas.get(position).getIsPraise());
                }

                // Local toggle: state 1 becomes 0 and the count drops by one, e.g. 5 to 4. Any
                // other state becomes 1 and the count rises, e.g. 4 to 5.
                if (mDatas.get(position).getIsPraise() == 1) {
                    //已点赞
                    mDatas.get(position).setIsPraise(0);
                    mDatas.get(position).setDynamichypertextPraise(mDatas.get(position).getDynamichypertextPraise() - 1);
                    viewHodler.mHeart.setText("    " + mDatas.get(position).getDynamichypertextPraise());
                } else {
                    mDatas.get(position).setIsPraise(1);
                    mDatas.get(position).setDynamichypertextPraise(mDatas.get(position).getDynamichypertextPraise() + 1);
                    viewHodler.mHeart.setText("    " + mDatas.get(position).getDynamichypertextPraise());
                }

                // The redraw rebinds rows, so the heart icon and the one-space-prefixed count are
                // taken again from the updated bean.
                notifyDataSetChanged();

                break;
            case R.id.user_image:
                //头像点击




                if (Utils.isFastDoubleClick()) {
                    return;
                }

                if (onAvatarClickListener!=null){
                    // Reports the poster's user id. Anonymous rows never get here, since binding
                    // removes their avatar click handler.
                    onAvatarClickListener.OnAvatarClickListener(mDatas.get(position).getDynamichypertextUserid());
                }



                break;
        }

    }

    /**
     * Inner adapter for one post's image paths, sharing the outer context. Each of its rows owns a
     * dialog that shows the image enlarged.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHodler> {

        /**
         * This list shadows the outer mDatas and holds relative image paths for a single post.
         */
        private List<String> mDatas = new ArrayList<>();

        private View inflate;


        public void setData(List<String> data, boolean isClear) {
            if (isClear) {
                mDatas.clear();
            }
            mDatas.addAll(data);
            notifyDataSetChanged();
        }


        @Override
        public ImageAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_image, parent, false);

            return new ViewHodler(inflate);
        }

        @Override
        public void onBindViewHolder(ImageAdapter.ViewHodler holder, final int position) {
            // Corners rounded with a 5-pixel radius; a placeholder drawable is shown while
            // loading.
            RoundedCorners roundedCorners = new RoundedCorners(5);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);

            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).apply(requestOptions).placeholder(R.drawable.yujiazai_shangpin_photo).into(holder.mImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap loads the same image into the dialog's view, places the window at x 0
                    // and y 40, and shows it. Tapping the enlarged image dismisses the dialog.
                    Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).into(holder.imageView);
                    WindowManager.LayoutParams attributes = holder.dia.getWindow().getAttributes();
                    attributes.x = 0;
                    attributes.y = 40;//设置相对于手机屏幕左上角的X，Y坐标
                    holder.dia.onWindowAttributesChanged(attributes);
                    holder.dia.show();
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.dia.dismiss();
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        public class ViewHodler extends RecyclerView.ViewHolder {
            private ImageView mImage;

            private Dialog dia;

            private ImageView imageView;

            public ViewHodler(View itemView) {
                super(itemView);

                mImage = itemView.findViewById(R.id.image);

                //点击展开图片

                dia = new Dialog(mContext, R.style.dialog);
                // Each holder creates its dialog once here and reuses it for whatever image the
                // holder later shows.
                dia.setContentView(R.layout.activity_start_dialog);

                imageView = (ImageView) dia.findViewById(R.id.enlarge_img);
                // Touching outside the dialog also closes it, besides tapping the image.
                dia.setCanceledOnTouchOutside(true);

            }
        }

    }

    //关注点击接口
    private OnFollowClickListener onFollowClickListener;

    /**
     * Receives the poster's user id when a follow button is tapped.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int id);
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    //点赞接口
    private OnHeartClickListener onHeartClickListener;

    /**
     * Receives the post id and the like state (0 or 1) held before the tap.
     */
    public interface OnHeartClickListener {
        void OnHeartClickListener(int id, int isPraise);
    }

    public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
        this.onHeartClickListener = onHeartClickListener;
    }

    //用户头像点击接口
    private OnAvatarClickListener onAvatarClickListener;

    /**
     * Receives the user id of the author whose avatar was tapped.
     */
    public interface OnAvatarClickListener{
        void OnAvatarClickListener(int dynamichypertextUserid);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }
}
