/*
 * Adapter that shows reply entries from DynamicDetailsBean in a vertical list: avatar, user name,
 * creation time, like count, content and a heart icon chosen by the isFabulous flag. During
 * binding, the item view and the heart view get the row position as their tag, and the adapter
 * registers itself as the click listener for both. Its onClick has an empty body, so taps have no
 * effect inside this class. Item-click and heart-click callbacks are set through two setters and
 * kept in fields.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.bean.DynamicDetailsBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHodel> implements View.OnClickListener {

    private List<DynamicDetailsBean.ListBean.ReplyListBean> mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;
    private OnHeartClickListener onHeartClickListener;

    public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener){
        this.onHeartClickListener=onHeartClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The second parameter is an int even though it is named userName.
         */
        void onClick(int commentId, int userName);
    }

    public interface OnHeartClickListener {
        void OnHeartClickListener(int commentId, int isFabulous);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * isClear true replaces the list and false appends to it. The list object is kept and
     * refilled, so callers never hold a reference to it.
     */
    public void setData(List<DynamicDetailsBean.ListBean.ReplyListBean> mDatas, boolean isClear) {
        if (isClear){
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public ViewHodel onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout_new,viewGroup,false);
        return new ViewHodel(view);
    }

    @Override
    public void onBindViewHolder(ViewHodel viewHodler, int i) {
        // The relative image path is appended to the server base from VolleyVO.getsIp. There is no
        // empty-path check here, unlike the at-message adapter.
        Glide.with(mContext)
                .load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImgUrl())
                .into(viewHodler.mUserImage);
        viewHodler.mUserName.setText(mDatas.get(i).getUserName());
        viewHodler.mUserTime.setText(mDatas.get(i).getCreateTimes());
        // The leading space separates the count from the heart drawable placed to its left.
        viewHodler.mHeart.setText(" " + mDatas.get(i).getLikeQuantity());
        viewHodler.mContent.setText(mDatas.get(i).getCommentContent());

        // Only a value of exactly 1 shows the filled heart_start icon; every other value shows the
        // plain heart.
        if (mDatas.get(i).getIsFabulous() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would have zero size and not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }

        // The position tags let a single shared listener tell rows apart, and they are refreshed
        // on every bind, so recycled views stay correct.
        viewHodler.itemView.setTag(i);
        viewHodler.itemView.setOnClickListener(this);

        viewHodler.mHeart.setTag(i);
        // The heart has its own listener, so a tap on it is handled there and not passed on to the
        // row's listener.
        viewHodler.mHeart.setOnClickListener(CommentAdapter.this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodel extends RecyclerView.ViewHolder{

        private CircleImageView mUserImage;
        private TextView mUserName;
        private TextView mUserTime;
        private TextView mHeart;
        private TextView mContent;

        public ViewHodel(View itemView) {
            super(itemView);
            mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mUserTime = (TextView) itemView.findViewById(R.id.user_time);
            mHeart = (TextView) itemView.findViewById(R.id.heart);
            mContent = (TextView) itemView.findViewById(R.id.content);
        }
    }

}
