/*
 * Lists topic entries in the my-created layout and opens the topic detail screen on tap. It shows
 * the same fields as the main topic list, plus a marker view that appears only under the last row.
 * setDatas replaces or extends the entries and rebinds every row, which also moves the marker to
 * the new last row.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.SuperTalkItemDetailActivity;
import com.dt.medical.entity.SuperTalkBean;

import java.util.ArrayList;
import java.util.List;

public class SuperTalkMyCreatListAdapter extends RecyclerView.Adapter<SuperTalkMyCreatListAdapter.ViewHodler> {
    private Context mContext;

    public SuperTalkMyCreatListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private List<SuperTalkBean.HypertextBean> mDatas = new ArrayList<>();

    public void setDatas(List<SuperTalkBean.HypertextBean> mDatas, boolean isClear) {
        if (isClear)
            this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_hypertext_my_creat, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(itemView);
        return viewHodler;
    }

    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform();

    @Override
    public void onBindViewHolder(@NonNull final ViewHodler hodler, final int i) {
        // Only the final position shows lastItem, e.g. with 5 entries index 4 shows it and indexes
        // 0 to 3 hide it. Both branches set visibility because holders are recycled. Appending
        // through setDatas rebinds the old last row, so its marker gets hidden.
        if(i == mDatas.size() - 1){
            hodler.lastItem.setVisibility(View.VISIBLE);
        } else {
            hodler.lastItem.setVisibility(View.GONE);
        }

        hodler.detail.setText(mDatas.get(i).getHypertextName());
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // The image is loaded straight into the ImageView, with the server prefix taken from
        // VolleyVO.getsIp. Glide cancels any earlier request on that view by itself, so no target
        // needs to be kept.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getHypertextImg())
                .apply(myOptions).placeholder(R.drawable.yujiazai_shangpin_photo).into(hodler.mImage);
        hodler.accessCount.setText(mDatas.get(i).getHypertextVisitors() + "访问");
        hodler.participateCount.setText(mDatas.get(i).getHypertextParticipants() + "人参与");
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SuperTalkItemDetailActivity.class);
                // The entry's id is passed as the visitId extra, the same key the main topic list
                // uses.
                intent.putExtra("visitId", mDatas.get(i).getHypertextId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView detail;
        private TextView accessCount;
        private TextView participateCount;
        private TextView lastItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_detail_img);
            detail = (TextView) itemView.findViewById(R.id.item_detail);
            accessCount = (TextView) itemView.findViewById(R.id.item_access_count);
            participateCount = (TextView) itemView.findViewById(R.id.item_count_participate);
            lastItem = (TextView) itemView.findViewById(R.id.laost_item);

        }
    }
}
