/*
 * Adapter that shows one row per at-message entry, with avatar, user name, last comment content
 * and interval text. Each row's position is stored as the item view's tag during binding. The
 * adapter is itself the click listener for every row, and it reads the tag back to open
 * DynamicDetailsActivity with that entry's video-or-dynamic id. The list is owned by the adapter
 * and is only changed through setData.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.community.bean.AtMssageBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single listener instance serves every row; the row is identified by the view tag, not by a
 * per-row listener.
 */
public class AtMssageListAdapter extends RecyclerView.Adapter<AtMssageListAdapter.ViewHodler> implements View.OnClickListener {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<AtMssageBean.AIListListBean> mDatas=new ArrayList<>();
    private Context mContext;

    public AtMssageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When isClear is true the list is replaced; when false, items are appended. For example, 3
     * rows followed by setData of 2 rows with false gives 5. A null list makes addAll throw.
     */
    public void setData(List<AtMssageBean.AIListListBean> mDatas, boolean isClear) {
        if (isClear){
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        // The whole list is rebound, so every row's position tag is reset to match the new list.
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // The tag is the Integer position set in onBindViewHolder, unboxed here.
        int position = (int) view.getTag();
        Intent intent=new Intent(mContext, DynamicDetailsActivity.class);
        // DynamicDetailsActivity receives the entry's id under the extra key "id".
        intent.putExtra("id",mDatas.get(position).getVideoOrdynamichyperid());
        mContext.startActivity(intent);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_at_mssage_list,viewGroup,false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int i) {
        // Avatar paths are relative to the server base from VolleyVO.getsIp. An empty path skips
        // the load and clears the image view.
        if (!TextUtils.isEmpty(mDatas.get(i).getImgUrl())) {
            Glide.with(mContext)
                    .load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImgUrl())
                    .into(viewHodler.mUserImage);
        } else {
            // Holders are recycled, so without the clear a row could keep the previous row's
            // avatar, or a pending load could finish into it.
            Glide.with(mContext).clear(viewHodler.mUserImage);
            viewHodler.mUserImage.setImageDrawable(null);
        }
        viewHodler.mUserName.setText(mDatas.get(i).getUserName());
        viewHodler.mContent.setText(mDatas.get(i).getLastCommentContent());
        viewHodler.mTime.setText(mDatas.get(i).getInterval());
        // The position is stored per bind, so a recycled item view always carries the position of
        // the row it currently shows.
        viewHodler.itemView.setTag(i);
        viewHodler.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder{
        private CircleImageView mUserImage;
        private TextView mUserName;
        private TextView mGrade;
        private TextView mTime;
        private TextView mContentTxt;
        private TextView mContent;
        private ImageView mImage;

        public ViewHodler(View itemView) {
            super(itemView);
            mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mGrade = (TextView) itemView.findViewById(R.id.grade);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mContentTxt = (TextView) itemView.findViewById(R.id.content_txt);
            mTime = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
