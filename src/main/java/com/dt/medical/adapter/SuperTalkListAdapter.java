/*
 * Lists topic entries, each with a rounded image, a title, and visitor and participant counts, and
 * opens the topic detail screen on tap. setDatas replaces or extends the list, and addData always
 * extends it. The image is drawn through a custom Glide target instead of straight into the
 * ImageView. For that reason each holder keeps the target of its last request, so onBindViewHolder
 * can cancel it before starting a new one.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.SuperTalkItemDetailActivity;
import com.dt.medical.entity.SuperTalkBean;
import com.dt.medical.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SuperTalkListAdapter extends RecyclerView.Adapter<SuperTalkListAdapter.ViewHodler> {
    private Context mContext;

    public SuperTalkListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Owned backing list; setDatas and addData both copy entries into it.
     */
    private List<SuperTalkBean.HypertextBean> mDatas = new ArrayList<>();

    public void setDatas(List<SuperTalkBean.HypertextBean> mDatas, boolean isClear) {
        if (isClear)
            this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }

    /**
     * Acts like setDatas with isClear false: it appends, then rebinds every row.
     */
    public void addData(List<SuperTalkBean.HypertextBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_hypertext_list_item, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(itemView);
        return viewHodler;
    }

    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform();

    @Override
    public void onBindViewHolder(@NonNull final ViewHodler holder, final int position) {


        holder.detail.setText(mDatas.get(position).getHypertextName());
        // RoundedCorners gets a radius of 30 pixels, applied to the loaded bitmap.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // The image is applied as the view background rather than its content
        if (holder.mImageTarget != null) {
            // Clearing the earlier target stops a request started for a previous position from
            // later setting its image on this recycled holder. Glide then calls onLoadCleared on
            // that old target.
            Glide.with(mContext).clear(holder.mImageTarget);
        }
        // The address prefix here is the static VolleyVO.sip. The target returned by into is
        // stored so the next bind of this holder can clear it.
        holder.mImageTarget = Glide.with(mContext).load(VolleyVO.sip + mDatas.get(position).getHypertextImg())
                .apply(myOptions).placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // All three callbacks write the background, so the placeholder, the
                        // cleared state and the final image replace one another in the same slot.
                        holder.mImage.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        holder.mImage.setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.mImage.setBackground(resource);
                    }
                });
        // Each count is shown followed by a fixed label, one for visits and one for participants.
        holder.accessCount.setText(mDatas.get(position).getHypertextVisitors() + "访问");
        holder.participateCount.setText(mDatas.get(position).getHypertextParticipants() + "人参与");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick reports as too quick are dropped, so a double
                // tap opens only one detail screen.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, SuperTalkItemDetailActivity.class);
                // The entry's id travels as the visitId extra to the detail activity.
                intent.putExtra("visitId", mDatas.get(position).getHypertextId());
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
        /**
         * Assigned in onBindViewHolder; null until the holder is first bound.
         */
        private SimpleTarget<Drawable> mImageTarget;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_detail_img);
            detail = (TextView) itemView.findViewById(R.id.item_detail);
            accessCount = (TextView) itemView.findViewById(R.id.item_access_count);
            participateCount = (TextView) itemView.findViewById(R.id.item_count_participate);
        }
    }
}
