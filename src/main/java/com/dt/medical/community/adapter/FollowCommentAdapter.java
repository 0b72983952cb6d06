/*
 * Shows a list of comments, each with an avatar, name, time, like count with a heart icon, text
 * and a nested list of replies driven by its own CommentAdapter. setData fills mDatas, and
 * onBindViewHolder turns one entry into a row, showing either every reply or only the first one
 * plus the mLower view. Clicks on the row, the heart and mLower all come to onClick, which tells
 * them apart by view id and uses the position stored in the view's tag to reach one of three
 * optional listeners. The commentAdapter field is shared between binding, clicking and
 * getCommentAdapter.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.bean.DynamicDetailsBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class FollowCommentAdapter extends RecyclerView.Adapter<FollowCommentAdapter.ViewHodler>
        implements View.OnClickListener {
    /**
     * Holds the row view from the latest onCreateViewHolder call; each holder keeps its own
     * reference through itemView.
     */
    private View inflate;
    /**
     * Backing list whose indices are the positions stored in view tags, so onClick can only read
     * these entries correctly while the list is unchanged since the last bind.
     */
    private List<DynamicDetailsBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;
    private OnHeartClickListener onHeartClickListener;
    private OnLowerClickLister onLowerClickLister;
    private View mCommentRecyclers;
    private CommentAdapter commentAdapter;
    private int lastIds = 0;

    public FollowCommentAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * With isClear true the list is replaced, otherwise the new entries are appended; either way
     * the whole list is redrawn. list must not be null, since addAll would throw.
     */
    public void setData(List<DynamicDetailsBean.ListBean> list, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes the parent so the row gets layout params from it, but with attachToRoot false
        // because RecyclerView attaches rows itself.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(inflate);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int i) {

        // The avatar URL is the server base address from VolleyVO.getsIp followed by the entry's
        // relative image path.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImgUrl()).into(viewHodler.mUserImage);
        viewHodler.mUserName.setText(mDatas.get(i).getUserName());
        viewHodler.mUserTime.setText(mDatas.get(i).getCreateTimes());
        // The leading space keeps the count text from touching the heart drawable on its left.
        viewHodler.mHeart.setText(" " + mDatas.get(i).getLikeQuantity());
        viewHodler.mContent.setText(mDatas.get(i).getCommentContent());
        // An isFabulous value of exactly 1 picks the filled heart; any other value picks the plain
        // one. setBounds is needed because setCompoundDrawables uses the bounds as given and would
        // draw an unsized drawable at zero size.
        if (mDatas.get(i).getIsFabulous() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHodler.mHeart.setCompoundDrawables(drawable, null, null, null);
        }

        //设置RecyclerView布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mCommentRecyclers = viewHodler.itemView.findViewById(R.id.comment_recycler);
        viewHodler.mCommentRecycler.setLayoutManager(mLinearLayoutManager);
        // Each bind makes a fresh reply adapter. The field then points at the adapter of whichever
        // row was bound last, until an expand click points it at the clicked row's adapter.
        commentAdapter = new CommentAdapter(mContext);
        viewHodler.mCommentRecycler.setAdapter(commentAdapter);

        // Reply cases: null or empty leaves mLower hidden and loads nothing into the new adapter;
        // 1 to 3 replies shows all of them; 4 or more shows only the first, via subList(0, 1), and
        // reveals mLower. Example: 5 replies gives one visible reply and a visible mLower.
        if (mDatas.get(i).getReplyList() != null && mDatas.get(i).getReplyList().size() > 0) {
            if (mDatas.get(i).getReplyList() != null && mDatas.get(i).getReplyList().size() <= 3) {
                viewHodler.mLower.setVisibility(View.GONE);
                commentAdapter.setData(mDatas.get(i).getReplyList(), true);
            } else {
                viewHodler.mLower.setVisibility(View.VISIBLE);
                commentAdapter.setData(mDatas.get(i).getReplyList().subList(0, 1), true);
            }

            // Only the non-empty case sets the nested list visible; the empty branch leaves its
            // visibility as it was.
            viewHodler.mCommentRecycler.setVisibility(View.VISIBLE);
        } else {
            viewHodler.mLower.setVisibility(View.GONE);
        }
        // Every clickable view carries its row position as an Integer tag for onClick. mLower also
        // carries this row's reply adapter under the comment_recycler key, so an expand click can
        // find the right adapter.
        viewHodler.itemView.setTag(i);
        viewHodler.itemView.setOnClickListener(this);
        viewHodler.mHeart.setTag(i);
        viewHodler.mHeart.setOnClickListener(this);
        viewHodler.mLower.setTag(i);
        viewHodler.mLower.setTag(R.id.comment_recycler, commentAdapter);
        viewHodler.mLower.setOnClickListener(this);

        // Stops RecyclerView from reusing this holder for other positions, so each row keeps the
        // reply adapter and listeners set up in this bind.
        viewHodler.setIsRecyclable(false);
    }

    /**
     * Returns whatever the field holds at that moment. Inside an OnLowerClickLister callback this
     * is the clicked row's adapter, because onClick assigns it before calling the listener.
     */
    public CommentAdapter getCommentAdapter() {
        return commentAdapter;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private CircleImageView mUserImage;
        private TextView mUserName;
        private TextView mUserTime;
        private TextView mHeart;
        private TextView mContent;
        private RecyclerView mCommentRecycler;
        private TextView mLower;

        public ViewHodler(View itemView) {
            super(itemView);
            mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mUserTime = (TextView) itemView.findViewById(R.id.user_time);
            mHeart = (TextView) itemView.findViewById(R.id.heart);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mCommentRecycler = (RecyclerView) itemView.findViewById(R.id.comment_recycler);
            mLower = (TextView) itemView.findViewById(R.id.lower);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view that reaches here was tagged with an Integer position in onBindViewHolder,
        // which the cast unboxes.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.heart:
                if (onHeartClickListener != null) {
                    // Reports the comment id and its current isFabulous value. The adapter does
                    // not change the icon or the count here.
                    onHeartClickListener.OnHeartClickListener(mDatas.get(pos).getCommentId(), mDatas.get(pos).getIsFabulous());
                }
                break;
            case R.id.lower:
                // The assignment must come before the callback so the listener can use
                // getCommentAdapter to reach the clicked row's replies. The listener itself only
                // receives the position.
                commentAdapter = (CommentAdapter) v.getTag(R.id.comment_recycler);
                if (onLowerClickLister != null) {
                    onLowerClickLister.OnLowerClickLister(pos);
                }
                break;
            default:
                if (listener != null) {
                    listener.onClick(mDatas.get(pos).getCommentId());
                }
        }
    }

    public interface OnItemClickListener {
        void onClick(int commentId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHeartClickListener {
        /**
         * At the call site, id is the comment id and type is the entry's isFabulous value.
         */
        void OnHeartClickListener(int id, int type);
    }

    public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
        this.onHeartClickListener = onHeartClickListener;
    }

    public interface OnLowerClickLister {
        /**
         * The one call site passes the row position as this argument.
         */
        void OnLowerClickLister(int type);
    }

    public void setOnLowerClickLister(OnLowerClickLister onLowerClickLister) {
        this.onLowerClickLister = onLowerClickLister;
    }
}
