/*
 * Fills the image strip for one comment: each AllComment.evaluateImg entry becomes an
 * all_comment_image_item whose ImageView Glide loads from VolleyVO.sip followed by the entry's
 * image path. AllCommentAdapter creates one of these for every comment it binds.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.entity.AllComment;

import java.util.List;

public class CommentItemAdapter extends RecyclerView.Adapter<CommentItemAdapter.MyViewHodler> {
    private Context context;
    /**
     * Must be non-null, since getItemCount reads its size; an empty list shows no images.
     */
    private List<AllComment.evaluateImg> allCommentList;

    public CommentItemAdapter(Context context, List<AllComment.evaluateImg> allCommentList) {
        this.context = context;
        this.allCommentList = allCommentList;
    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.all_comment_image_item, parent, false);
        return new MyViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, int position) {
        Log.d("simageurl", "onBindViewHolder: " + allCommentList.get(position).geteImgPath());
        // The URL is plain concatenation, e.g. a path of "x.jpg" loads VolleyVO.sip + "x.jpg".
        Glide.with(context).load(VolleyVO.sip + allCommentList.get(position).geteImgPath()).into(holder.allcommentimage);
    }

    @Override
    public int getItemCount() {
        return allCommentList.size();
    }

    static class MyViewHodler extends RecyclerView.ViewHolder {

        private final ImageView allcommentimage;

        public MyViewHodler(@NonNull View itemView) {
            super(itemView);
            allcommentimage = itemView.findViewById(R.id.allcommentimage);
        }
    }
}
