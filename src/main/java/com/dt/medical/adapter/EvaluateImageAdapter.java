/*
 * Shows each PxImage in the list as an evaluate_item row whose ImageView Glide loads from
 * VolleyVO.sip followed by the image's URL path, and blanks the view when that path is empty.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.dt.medical.entity.PxImage;

import java.util.List;

public class EvaluateImageAdapter extends RecyclerView.Adapter<EvaluateImageAdapter.MyViewHodler> {
    private Context context;
    private List<PxImage> goodsImageList;

    public EvaluateImageAdapter(Context context, List<PxImage> goodsImageList) {
        this.context = context;
        this.goodsImageList = goodsImageList;
    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.evaluate_item, parent, false);
        return new MyViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, int position) {
        String imgUrl = goodsImageList.get(position).geteImgUrl();
        Log.d("nxzhhm", "onBindViewHolder: " + imgUrl);
        // TextUtils.isEmpty is true for both null and "", so either case takes the else branch
        // instead of requesting the bare VolleyVO.sip prefix.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(VolleyVO.sip + imgUrl).into(holder.allcommentimage);
        } else {
            // Clearing cancels any Glide request still tied to this recycled view, and dropping
            // the drawable removes the previous row's picture, so an empty entry shows nothing
            // rather than stale content.
            Glide.with(context).clear(holder.allcommentimage);
            holder.allcommentimage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return goodsImageList.size();
    }

    static class MyViewHodler extends RecyclerView.ViewHolder {

        private final ImageView allcommentimage;

        public MyViewHodler(@NonNull View itemView) {
            super(itemView);
            allcommentimage = itemView.findViewById(R.id.pximage);
        }
    }
}
