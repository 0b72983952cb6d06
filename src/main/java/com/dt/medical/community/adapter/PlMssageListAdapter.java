/*
 * Shows a list of comment notices, each with an avatar, name, comment text, elapsed time and, in
 * some cases, a quote of earlier content after a label. The quote line and its label depend on
 * getComType and getLastCommentType. Tapping a row opens DynamicDetailsActivity only when its
 * comType is 2, passing the entry's target id. setData replaces or appends entries, and each row's
 * position is stored in its tag so the tap can be matched to its entry.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.community.bean.PlMssageListBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class PlMssageListAdapter extends RecyclerView.Adapter<PlMssageListAdapter.ViewHolder>
        implements View.OnClickListener {
    private List<PlMssageListBean.CommentListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;

    public PlMssageListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * isClear true replaces the entries, false appends them; the list is then fully redrawn, and
     * list must not be null.
     */
    public void setData(List<PlMssageListBean.CommentListBean> list, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pl_mssage_list, viewGroup, false);
        ViewHolder viewHodler = new ViewHolder(inflate);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHolder ViewHolder, int i) {

        // An empty avatar path skips loading and clears the image view.
        if (!TextUtils.isEmpty(mDatas.get(i).getImgUrl())) {
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImgUrl()).into(ViewHolder.mUserImage);
        } else {
            // Holders are reused here, so clearing cancels any pending load and removes the image
            // left from a previous row.
            Glide.with(mContext).clear(ViewHolder.mUserImage);
            ViewHolder.mUserImage.setImageDrawable(null);
        }


        ViewHolder.mUserName.setText(mDatas.get(i).getUserName());
        // With comType 2 the quote line is always shown, and its label depends on whether
        // lastCommentType is 1. With any other comType, a lastCommentType of 0 hides the quote,
        // and any other value shows it with the comment label. Example: comType 2 and
        // lastCommentType 0 still shows the quote, with the comment label.
        if (mDatas.get(i).getComType() == 2) {
            ViewHolder.mContent.setText(mDatas.get(i).getCommentContent());
            // Every branch sets the quote line's visibility, because a reused holder would
            // otherwise keep the last row's state.
            ViewHolder.mContentTxt.setVisibility(View.VISIBLE);
            if (mDatas.get(i).getLastCommentType() == 1) {
                ViewHolder.mContentTxt.setText("我的动态超话：" + mDatas.get(i).getLastCommentContent());
            } else {
                ViewHolder.mContentTxt.setText("我的评论：" + mDatas.get(i).getLastCommentContent());
            }
        } else {
            if (mDatas.get(i).getLastCommentType() == 0) {
                ViewHolder.mContent.setText(mDatas.get(i).getCommentContent());
                ViewHolder.mContentTxt.setVisibility(View.GONE);
            } else {
                ViewHolder.mContent.setText(mDatas.get(i).getCommentContent());
                ViewHolder.mContentTxt.setVisibility(View.VISIBLE);
                ViewHolder.mContentTxt.setText("我的评论：" + mDatas.get(i).getLastCommentContent());
            }

        }
        // The elapsed-time text from the entry is shown as is, with no formatting done here.
        ViewHolder.mTime.setText(mDatas.get(i).getInterval());
        // The position stored in the tag is read back by onClick.
        ViewHolder.itemView.setTag(i);
        ViewHolder.itemView.setOnClickListener(this);

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Rows whose comType is not 2 do nothing when tapped. For comType 2,
        // getVideoOrdynamichyperid is passed under the "id" extra.
        int pos = (int) v.getTag();

        if (mDatas.get(pos).getComType() == 2) {
            Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
            intent.putExtra("id", mDatas.get(pos).getVideoOrdynamichyperid());
            mContext.startActivity(intent);
        }
    }

    public interface OnItemClickListener {
        void onClick(int userId, int isuserId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the row's child views, found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mUserImage;
        private TextView mUserName;
        private TextView mGrade;
        private TextView mContent;
        private TextView mContentTxt;
        private TextView mTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mGrade = (TextView) itemView.findViewById(R.id.grade);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mContentTxt = (TextView) itemView.findViewById(R.id.content_txt);
            mTime = (TextView) itemView.findViewById(R.id.time);

        }
    }
}
