/*
 * Shows the images attached to one comment as a row of thumbnails, one per
 * HandCommentBean.evaluateImgVos entry. HandCommentAdapter creates one of these for each bound
 * comment and hands it that comment's list. Each bind loads VolleyVO.sip plus the entry's relative
 * image path into the item's ImageView with Glide.
 */
package com.dt.medical.craft.adapter;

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
import com.dt.medical.craft.entity.HandCommentBean;

import java.util.List;

public class HandCommentItemAdapter extends RecyclerView.Adapter<HandCommentItemAdapter.MyViewHodler> {


    private Context context;
    /**
     * This list comes straight from the parent comment bean and must not be null, since
     * getItemCount reads its size.
     */
    private List<HandCommentBean.evaluateImgVos> allCommentList;

    public HandCommentItemAdapter(Context context, List<HandCommentBean.evaluateImgVos> allCommentList) {
        this.context = context;
        this.allCommentList = allCommentList;
    }


    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_comment_image_item,parent,false);
        return new MyViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, int position) {

        Log.d("simageurl", "onBindViewHolder: "+allCommentList.get(position).getHandMedicalEvaluationImgURL());

        // Each stored path is relative, and VolleyVO.sip supplies the server base in front of it.
        Glide.with(context)
                .load(VolleyVO.sip+allCommentList.get(position).getHandMedicalEvaluationImgURL())
                .into(holder.allcommentimage);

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
