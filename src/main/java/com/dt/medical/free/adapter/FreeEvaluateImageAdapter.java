/*
 * Shows the images attached to one evaluation, one ImageView per ServiceEvaluationImgJsonBean.
 * Each image path is appended to VolleyVO.sip and loaded with Glide; an empty path clears the view
 * instead. FreeShopeDetailsListAdapter creates one of these for each review row it binds.
 */
package com.dt.medical.free.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FreeDetailBean;

import java.util.List;

public class FreeEvaluateImageAdapter extends RecyclerView.Adapter<FreeEvaluateImageAdapter.MyViewHodler> {

    private Context context;
    private List<FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean> goodsImageList;

    public FreeEvaluateImageAdapter(Context context, List<FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean> goodsImageList) {
        this.context = context;
        this.goodsImageList = goodsImageList;
    }

    @Override
    public FreeEvaluateImageAdapter.MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against parent but not attached, so its layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.free_evaluate_item, parent, false);
        return new FreeEvaluateImageAdapter.MyViewHodler(view);
    }

    @Override
    public void onBindViewHolder(FreeEvaluateImageAdapter.MyViewHodler holder, int position) {

        Log.d("nxzhhm", "onBindViewHolder: " + goodsImageList.get(position).getEvaluationImg());

        // Null and empty paths both take the clearing branch.
        if (!TextUtils.isEmpty(goodsImageList.get(position).getEvaluationImg())){
            Glide.with(context)
                    .load(VolleyVO.sip + goodsImageList.get(position).getEvaluationImg())
                    .into(holder.allcommentimage);
        } else {
            // Clearing both the request and the drawable keeps a recycled view from showing, or
            // later receiving, the image of the row it held before.
            Glide.with(context).clear(holder.allcommentimage);
            holder.allcommentimage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return goodsImageList.size();
    }


    static class MyViewHodler extends RecyclerView.ViewHolder {

        private final ImageView allcommentimage;

        public MyViewHodler(View view) {
            super(view);

            // findViewById returns null if pximage is absent from free_evaluate_item.
            allcommentimage = (ImageView) view.findViewById(R.id.pximage);
        }
    }
}
