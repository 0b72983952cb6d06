/*
 * Adapter for the comments in DynamicDetailsLastListBean, drawn with the pop comment layout.
 * Binding fills avatar, name, time, like count, content and a heart icon chosen by isFabulous,
 * then tags the item view and the heart with the row position. One shared onClick reads that tag
 * and sends the event by view id: heart taps go to the heart callback with the comment id and
 * current isFabulous value, and every other tap goes to the item callback with the comment id and
 * user name. Either callback may be unset, and an unset callback drops that tap.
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
import com.dt.medical.community.bean.DynamicDetailsLastListBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentNewAdapter extends RecyclerView.Adapter<CommentNewAdapter.ViewHodel> implements View.OnClickListener {

    /**
     * Owned by the adapter and changed only through setData; it starts empty.
     */
    private List<DynamicDetailsLastListBean.CommentArrayBean> mDatas=new ArrayList<>();
    private Context mContext;
    private CommentNewAdapter.OnItemClickListener listener;
    private CommentNewAdapter.OnHeartClickListener onHeartClickListener;

    public void setOnHeartClickListener(CommentNewAdapter.OnHeartClickListener onHeartClickListener) {
        this.onHeartClickListener = onHeartClickListener;
    }

    public void setOnItemClickListener(CommentNewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public CommentNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * isClear true replaces the list and false appends to it, then every row is rebound. A null
     * list makes addAll throw.
     */
    public void setData(List<DynamicDetailsLastListBean.CommentArrayBean> mDatas, boolean isClear) {
        if (isClear){
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public interface OnHeartClickListener {
        /**
         * Receives the isFabulous value as currently bound, not a toggled one; the caller decides
         * the new state.
         */
        void OnHeartClickListener(int commentId, int isFabulous);
    }


    @Override
    public void onClick(View view) {
        // Both the item view and the heart are tagged with the same Integer position, so the cast
        // works for either source.
        final int position = (int) view.getTag();
        // Only the heart's id is matched; the item view reaches the default branch because its id
        // is not R.id.heart.
        switch (view.getId()) {
            case R.id.heart:
                if (onHeartClickListener != null) {
                    onHeartClickListener.OnHeartClickListener(mDatas.get(position).getCommentId(), mDatas.get(position).getIsFabulous());
                }
                break;
            default:
                if ( listener != null){
                    // The user name is passed as the bean's own value to the String parameter of
                    // OnItemClickListener.
                    listener.onClick(mDatas.get(position).getCommentId(),mDatas.get(position).getUserName());
                }
                break;

        }
    }

    @Override
    public CommentNewAdapter.ViewHodel onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout_pop,viewGroup,false);
        return new CommentNewAdapter.ViewHodel(view);
    }

    @Override
    public void onBindViewHolder(CommentNewAdapter.ViewHodel viewHodler, int i) {
        // The avatar URL is the server base from VolleyVO.getsIp followed by the bean's relative
        // image path.
        Glide.with(mContext)
                .load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImgUrl())
                .into(viewHodler.mUserImage);
        viewHodler.mUserName.setText(mDatas.get(i).getUserName());
        viewHodler.mUserTime.setText(mDatas.get(i).getCreateTimes());
        // The leading space keeps the count from touching the heart drawable placed at the text's
        // start.
        viewHodler.mHeart.setText(" " + mDatas.get(i).getLikeQuantity());
        viewHodler.mContent.setText(mDatas.get(i).getCommentContent());

        // A value of 1 shows the filled heart_start icon; any other value shows the outline heart.
        if (mDatas.get(i).getIsFabulous() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
            // Bounds must be set because setCompoundDrawables draws with the drawable's existing
            // bounds, which would otherwise be empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }

        viewHodler.itemView.setTag(i);
        viewHodler.itemView.setOnClickListener(this);

        viewHodler.mHeart.setTag(i);
        // The heart gets its own listener, so a tap on it is handled in the heart case and not
        // also as a row click.
        viewHodler.mHeart.setOnClickListener(this);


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

    public interface OnItemClickListener {
        /**
         * Unlike CommentAdapter's interface of the same name, this one passes the user name as a
         * String.
         */
        void onClick(int commentId, String userName);
    }

}
