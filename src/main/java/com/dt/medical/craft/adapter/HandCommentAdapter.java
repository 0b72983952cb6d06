/*
 * Shows product comments in a RecyclerView, each with the reviewer's avatar and name, the product
 * name, the text, the time, a star rating, the service mode and a horizontal strip of attached
 * images. onBindViewHolder fills a row from its HandCommentBean. It gives the row's inner
 * RecyclerView a new HandCommentItemAdapter for that comment's images, or no adapter when the
 * image list is null. Row taps are passed by position to the listener stored through
 * setAllxtOnClickListener. That listener has to be set before any row is tapped, because the click
 * handler calls it directly.
 */
package com.dt.medical.craft.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.craft.entity.HandCommentBean;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.List;

public class HandCommentAdapter extends RecyclerView.Adapter<HandCommentAdapter.MyViewHolder> {

    private Context context;
    private List<HandCommentBean> allCommentList;
    /**
     * Called with the bound position on each row tap; it stays null until setAllxtOnClickListener
     * runs.
     */
    public allxtOnClickListener allxtOnClickListener;


    public HandCommentAdapter(Context context, List<HandCommentBean> allCommentList) {
        this.context = context;
        this.allCommentList = allCommentList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.hand_comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        HandCommentBean allommendBean = allCommentList.get(position);
        holder.alltime.setText(allommendBean.getAddTime());
        holder.allusername.setText(allommendBean.getUserName());
        holder.start.setText(allommendBean.getProductsName());
        holder.alltext.setText(allommendBean.getEvaluationContent());
        // The rating arrives as text and is parsed, so "4.5" becomes 4.5 stars. A null value
        // throws NullPointerException, and non-numeric text throws NumberFormatException.
        holder.mRationgbarNew.setRating(Float.parseFloat(allommendBean.getEvaluationRating()));
        Log.d("handration", "onBindViewHolder: "+allommendBean.getEvaluationRating());
        // As in CraftsmanShopeDetailsListAdapter, touch is disabled through the clickable,
        // scrollable and clear settings while setIsIndicator stays false.
        holder.mRationgbarNew.setPressed(false);
        holder.mRationgbarNew.setFocusable(false);
        holder.mRationgbarNew.setOnClickListener(null);

        holder.mRationgbarNew.setIsIndicator(false);//ture 指示不可用，只读

        holder.mRationgbarNew.setClickable(false);
        holder.mRationgbarNew.setScrollable(false);
        holder.mRationgbarNew.setClearRatingEnabled(false);

        // Comparing the string form matches 1 whether getMode returns a number or text. Every
        // other value shows home visit.
        if (String.valueOf(allommendBean.getMode()).equals("1")) {
            holder.hcservicetype.setText("到店");
        } else {
            holder.hcservicetype.setText("上门");
        }

        allommendBean.getHeadImg();
        // The avatar base is the R.string.ip resource, not the VolleyVO.sip used for the comment
        // images. R.mipmap.head shows while the image loads.
        Glide.with(context)
                .load(context.getResources().getString(R.string.ip)+allCommentList.get(position).getHeadImg())
                .placeholder(R.mipmap.head)
                .into(holder.alluserimage);

        Log.d("xnl", "onBindViewHolder: "+allCommentList.get(position).getEvaluateImgVos());
        // Holders are reused, so clearing the adapter keeps a recycled row from still showing the
        // images of the comment it held before.
        if (allCommentList.get(position).getEvaluateImgVos() == null) {
            holder.recyclerView.setAdapter(null);
        } else {
        HandCommentItemAdapter handCommentItemAdapter=new HandCommentItemAdapter(context,allCommentList.get(position).getEvaluateImgVos());
        holder.recyclerView.setAdapter(handCommentItemAdapter);
        }

        // The index reported is the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allxtOnClickListener.allxtOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allCommentList.size();
    }

    public void setAllxtOnClickListener(allxtOnClickListener allxtOnClickListener) {
        this.allxtOnClickListener = allxtOnClickListener;
    }


    public interface allxtOnClickListener {
        void allxtOnClick(int position);
    }

    /**
     * Looks up every view once. The inner recyclerView gets its horizontal layout manager here, so
     * a bind only swaps adapters.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        private final ImageView alluserimage;
        private final TextView allusername;
        private final TextView alltext;
        private final TextView start;
        private final TextView alltime;
        private ScaleRatingBar mRationgbarNew;

        private final RecyclerView recyclerView;
        private final TextView hcservicetype;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            alluserimage = itemView.findViewById(R.id.callimage);
            hcservicetype = itemView.findViewById(R.id.hcservicetype);
            allusername = itemView.findViewById(R.id.name);
            alltext = itemView.findViewById(R.id.content);
            start = itemView.findViewById(R.id.start);
            recyclerView = itemView.findViewById(R.id.super_recycler);
            alltime = itemView.findViewById(R.id.date);
            mRationgbarNew = itemView.findViewById(R.id.handcommentrating);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            // Each holder creates its own layout manager, because one cannot serve two RecyclerViews.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
