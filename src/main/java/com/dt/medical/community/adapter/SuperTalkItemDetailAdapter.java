/*
 * Binds a list of super-talk posts into rows, each showing the author, the topic name, the time,
 * the text, a grid of images, the comment and praise counts, and the follow state. The follow
 * button, the heart and the avatar all route through the adapter's one onClick. That handler reads
 * the row position from the view's tag and forwards the post's ids to whichever listener has been
 * registered. A tap on the row itself sends the post id to the item listener. The nested
 * ImageAdapter fills the three-column grid, and a tap on a cell opens that image enlarged in a
 * dialog.
 */
package com.dt.medical.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.bean.SuperTalkItemDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as its own View.OnClickListener, the adapter uses a single listener for every row, so
 * each view it is attached to must carry its row position as an Integer tag.
 */
public class SuperTalkItemDetailAdapter extends RecyclerView.Adapter<SuperTalkItemDetailAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    /**
     * The adapter owns this list, and setData copies elements into it, so the caller's list object
     * is never kept.
     */
    private List<SuperTalkItemDetailBean.DynamichypertexDataBean> mDatas = new ArrayList<>();
    private View inflate;
    private OnItemClickListener listener;
    private OnFollowClickListener onFollowClickListener;
    /**
     * This field is typed with FollowAdapter's avatar interface, so setOnAvatarClickListener
     * accepts only that type.
     */
    private FollowAdapter.OnAvatarClickListener onAvatarClickListener;
    private OnHeartClickListener onHeartClickListener;

    public SuperTalkItemDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With b true the list is replaced, and with b false the new items are appended, for example
     * 10 existing plus 10 new gives 20 rows. A null datas throws from addAll, and every row is
     * then redrawn.
     */
    public void setData(List<SuperTalkItemDetailBean.DynamichypertexDataBean> datas, boolean b) {
        if (b) {
            mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_layout, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, final int position) {
        // The uid is fetched on every bind and parsed with Integer.parseInt further down, so it
        // must be a numeric string, or a NumberFormatException is thrown.
        String uid = VolleyVO.getAccountData(mContext).get("uid");
        // An anonymous flag of 1 replaces the author name with a fixed label, and any other value
        // shows the real name.
        if (mDatas.get(position).getDynamichypertextAnonymous()==1){
            hodler.mUserName.setText("匿名用户");
        }else {
            hodler.mUserName.setText(mDatas.get(position).getUserName());
        }
        // TextUtils.isEmpty covers both null and "", and either one hides the topic name entirely.
        if (!TextUtils.isEmpty(mDatas.get(position).getHypertextName())){
            hodler.mTalkName.setVisibility(View.VISIBLE);
            hodler.mTalkName.setText(mDatas.get(position).getHypertextName());
        } else {
            hodler.mTalkName.setVisibility(View.GONE);
        }
        RequestOptions options = RequestOptions.circleCropTransform();
        // Anonymous rows clear the Glide target so a recycled view does not keep the previous
        // author's avatar. Other rows load the server base from getsIp joined with the relative
        // image path, circle-cropped.
        if (mDatas.get(position).getDynamichypertextAnonymous()==1){
            Glide.with(mContext).clear(hodler.mUserImage);
        }else {
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getUserImg()).apply(options).into(hodler.mUserImage);
        }
        // The avatar needs this tag because onClick casts the tag of the avatar view to int.
        hodler.mUserImage.setTag(position);
        hodler.mTime.setText(mDatas.get(position).getDynamichypertextCreatetime());
        hodler.mContent.setText(mDatas.get(position).getDynamichypertextText());
        // A fresh grid manager and ImageAdapter are built on every bind. When imgs is null or
        // empty the new adapter stays empty, so a recycled row shows no images from an earlier
        // post.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        hodler.mImageRecycler.setLayoutManager(manager);
        ImageAdapter adapter = new ImageAdapter();
        hodler.mImageRecycler.setAdapter(adapter);
        if (mDatas.get(position).getImgs() != null && mDatas.get(position).getImgs().size() > 0) {
            adapter.setData(mDatas.get(position).getImgs(), true);
        }
        // The leading space keeps the count from touching the compound drawable placed to its
        // left.
        hodler.mNews.setText(" " + mDatas.get(position).getDynamichypertextComment());
        hodler.mHeart.setText(" " + mDatas.get((position)).getDynamichypertextPraise());
        // A praise flag of 1 shows the filled heart and any other value the outline. setBounds is
        // required because setCompoundDrawables draws nothing for a drawable without bounds.
        if (mDatas.get((position)).getIsPraise() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }
        // The follow button is hidden on the current user's own posts by comparing the numeric
        // ids.
        if (mDatas.get(position).getDynamichypertextUserid() == Integer.parseInt(uid)) {
            hodler.mFollowBut.setVisibility(View.GONE);
        } else {
            hodler.mFollowBut.setVisibility(View.VISIBLE);
        }
        // The attention strings "0" and "2" show the follow label, "1" shows followed, and "3"
        // shows mutual. Any other value leaves the text from the recycled view, and a null value
        // throws here.
        if (mDatas.get(position).getIsAttention().equals("0")) {
            hodler.mFollowTxt.setText("关注");
        } else if (mDatas.get(position).getIsAttention().equals("1")) {
            hodler.mFollowTxt.setText("已关注");
        } else if (mDatas.get(position).getIsAttention().equals("2")) {
            hodler.mFollowTxt.setText("关注");
        } else if (mDatas.get(position).getIsAttention().equals("3")) {
            hodler.mFollowTxt.setText("互相关注");
        }

        hodler.mFollowBut.setTag(position);
        hodler.mFollowBut.setOnClickListener(this);
        hodler.mHeart.setTag(position);
        hodler.mHeart.setOnClickListener(this);
        hodler.mUserImage.setOnClickListener(this);
        // The row click looks up the post id using the position captured when this row was bound.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(mDatas.get(position).getDynamichypertextId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The click is dispatched by view id, after reading the row index from the tag set in
     * onBindViewHolder. When the matching listener is null the click is ignored. Follow sends the
     * author id with the current attention string, and the avatar sends the author id.
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.follow_but:
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClick(mDatas.get(position).getDynamichypertextUserid(), mDatas.get(position).getIsAttention());
                }
                break;
            case R.id.heart:
                if (onHeartClickListener != null) {
                    // Passes the post id and the current praise flag.
                    onHeartClickListener.OnHeartClickListener(mDatas.get(position).getDynamichypertextId(), mDatas.get(position).getIsPraise());
                }
                break;
            case R.id.user_image:
                if (onAvatarClickListener != null) {
                    onAvatarClickListener.OnAvatarClickListener(mDatas.get(position).getDynamichypertextUserid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Child views are looked up once per inflated row and reused on every later bind of that row.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mUserImage;
        private TextView mUserName;
        private TextView mTime;
        private LinearLayout mFollowBut;
        private TextView mFollowTxt;
        private TextView mContent;
        private RecyclerView mImageRecycler;
        private TextView mNews;
        private TextView mHeart;
        private ImageView mFollowShare;
        private TextView mTalkName;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mUserImage = itemView.findViewById(R.id.user_image);
            mUserName = itemView.findViewById(R.id.user_name);
            mTalkName = itemView.findViewById(R.id.super_talk_name);
            mTime = itemView.findViewById(R.id.time);
            mFollowBut = itemView.findViewById(R.id.follow_but);
            mFollowTxt = itemView.findViewById(R.id.follow_txt);
            mContent = itemView.findViewById(R.id.content);
            mImageRecycler = itemView.findViewById(R.id.image_recycler);
            mNews = itemView.findViewById(R.id.news);
            mHeart = itemView.findViewById(R.id.heart);
            mFollowShare = itemView.findViewById(R.id.follow_share);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the post id of the tapped row.
         */
        void onClick(int dynamichypertextId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnFollowClickListener {
        /**
         * Receives the post author's user id and the attention string exactly as bound, "0" to
         * "3".
         */
        void onFollowClick(int userId, String isAttention);
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public interface OnHeartClickListener {
        /**
         * The praise flag is the value before the tap, so the callee decides whether to add or
         * remove the praise.
         */
        void OnHeartClickListener(int dynamicId, int isPraise);
    }

    public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
        this.onHeartClickListener = onHeartClickListener;
    }

    public interface OnAvatarClickListener {
        void OnAvatarClickListener(int postion);
    }

    public void setOnAvatarClickListener(FollowAdapter.OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    /**
     * As an inner class, ImageAdapter uses the outer adapter's mContext for inflating views,
     * loading with Glide and creating dialogs.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHodler> {
        private List<String> mDatas = new ArrayList<>();
        private View inflate;

        /**
         * This follows the same replace-or-append rule as the outer setData.
         */
        public void setData(List<String> datas, boolean b) {
            if (b) {
                this.mDatas.clear();
            }
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_follow_image, parent, false);
            return new ViewHodler(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
            // Each thumbnail gets rounded corners with a radius of 30, and the placeholder shows
            // until the image loads.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).apply(options).placeholder(R.drawable.yujiazai_shangpin_photo).into(holder.mImage);
            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The full image is loaded into the dialog's own ImageView before the dialog
                    // is shown, using the position captured at bind.
                    Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).into(holder.imageView);

                    //获取Dialog的window对象
                    Window window = holder.dia.getWindow();
                    // The window offsets x=0 and y=40 are written and then applied with
                    // onWindowAttributesChanged before show, so the first display already uses
                    // them.
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.x = 0;
                    attributes.y = 40;
                    //应用属性设置
                    holder.dia.onWindowAttributesChanged(attributes);
                    //展示Dialog
                    holder.dia.show();
                    // A tap on the enlarged image dismisses the dialog. Because of
                    // setCanceledOnTouchOutside, a tap outside it dismisses it as well.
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

        /**
         * Each holder builds its Dialog only once, when the cell is created, so recycled cells
         * reuse the same dialog for whatever image they hold next.
         */
        public class ViewHodler extends RecyclerView.ViewHolder {
            private ImageView mImage;
            private Dialog dia;
            private ImageView imageView;

            public ViewHodler(@NonNull View itemView) {
                super(itemView);
                mImage = (ImageView) itemView.findViewById(R.id.image);
                //创建一个dialog
                dia = new Dialog(mContext, R.style.dialog);
                //填充布局
                dia.setContentView(R.layout.activity_start_dialog);
                imageView = dia.findViewById(R.id.enlarge_img);
                // With this set, touching outside the dialog window closes it without any extra
                // listener.
                dia.setCanceledOnTouchOutside(true);
            }
        }
    }
}
