/*
 * Binds AllComment records to all_comment_item rows. Each row shows the commenter's avatar, name,
 * time, a name in the start view, a star rating and the comment text. Each row also holds a nested
 * horizontal strip of the comment's evaluation images, drawn by a CommentItemAdapter built on
 * every bind. The holder sets up the strip's layout manager once. A row tap is forwarded by
 * position to the listener given to setAllxtOnClickListener, which must be set before any tap.
 */
package com.dt.medical.adapter;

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
import com.dt.medical.entity.AllComment;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.List;

public class AllCommentAdapter extends RecyclerView.Adapter<AllCommentAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; its size drives getItemCount, so the caller must notify the
     * adapter after changing it.
     */
    private List<AllComment> allCommentList;

    public AllCommentAdapter(Context context, List<AllComment> allCommentList) {
        this.context = context;
        this.allCommentList = allCommentList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.all_comment_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AllComment allComment = allCommentList.get(position);
        holder.alltime.setText(allComment.getOralcavityEvaluateAddTime());
        holder.allusername.setText(allComment.getUserName());
        holder.start.setText(allComment.getOralcavityName());
        // The rating arrives as a string and is parsed here, e.g. "4.5" becomes 4.5f; a null value
        // throws NullPointerException and non-numeric text throws NumberFormatException, failing
        // the whole bind.
        holder.mRationgbarNew.setRating(Float.parseFloat(allComment.getOralcavityEvaluateStarrating()));
        Log.d("handration", "onBindViewHolder: " + allComment.getOralcavityEvaluateStarrating());
        // The calls below switch off press state, focus, click handling, swipe scrolling and
        // clearing on the bar, and they run again on every bind rather than once in the holder.
        holder.mRationgbarNew.setPressed(false);// 取消按下后的影像
        holder.mRationgbarNew.setFocusable(false);// 不可获取焦点
        holder.mRationgbarNew.setOnClickListener(null);// 取消事件
        holder.mRationgbarNew.setIsIndicator(false);// 用户是否可以滑动改变评分
        holder.mRationgbarNew.setClickable(false);// 是否可以点击
        holder.mRationgbarNew.setScrollable(false);// 是否可以通过滑动手势改变评分
        holder.mRationgbarNew.setClearRatingEnabled(false);// 是否支持清除评分（即把评分清零）
        holder.alltext.setText(allComment.getOralcavityEvaluateText());
        String headImg = allComment.getHeadImg();
        // The avatar URL is the R.string.ip resource followed by the record's head image path; the
        // head mipmap is shown until Glide finishes loading.
        Glide.with(context).load(context.getResources().getString(R.string.ip) + allCommentList.get(position).getHeadImg()).placeholder(R.mipmap.head).into(holder.alluserimage);
        Log.d("xnl", "onBindViewHolder: " + allCommentList.get(position).getEvaluateImg());
        // A new inner adapter is made for each bind, so a recycled row's image strip is replaced
        // by this comment's images; the strip's horizontal layout manager was already set in the
        // holder.
        CommentItemAdapter commentItemAdapter = new CommentItemAdapter(context, allCommentList.get(position).getEvaluateImg());
        holder.recyclerView.setAdapter(commentItemAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allxtOnClickListener.allxtOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allCommentList.size();
    }

    public interface allxtOnClickListener {
        void allxtOnClick(int allposition);
    }

    /**
     * Public and null until setAllxtOnClickListener is called; the row click handler calls it
     * directly with the position captured at bind time.
     */
    public allxtOnClickListener allxtOnClickListener;

    public void setAllxtOnClickListener(allxtOnClickListener allxtOnClickListener) {
        this.allxtOnClickListener = allxtOnClickListener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView alluserimage;
        private final TextView allusername;
        private final TextView alltext;
        private final TextView start;
        private final RecyclerView recyclerView;
        private final TextView alltime;
        private ScaleRatingBar mRationgbarNew;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            alluserimage = itemView.findViewById(R.id.callimage);
            mRationgbarNew = itemView.findViewById(R.id.monthcommentrating);
            allusername = itemView.findViewById(R.id.name);
            alltext = itemView.findViewById(R.id.content);
            start = itemView.findViewById(R.id.start);
            recyclerView = itemView.findViewById(R.id.super_recycler);
            alltime = itemView.findViewById(R.id.date);
            // Set once per holder, so every row's nested image list lays out left to right and
            // scrolls sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

        }
    }
}
