/*
 * Shows images from a list of strings, each handed to Glide as given with no server prefix added.
 * setDatas replaces or extends the list and rebinds. mImageList hands callers the backing list
 * itself.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

import java.util.ArrayList;
import java.util.List;

public class UpCommmentImageAdapter extends RecyclerView.Adapter<UpCommmentImageAdapter.ViewHodler> {
    private Context mContext;
    private List<String> mDatas = new ArrayList<>();

    public UpCommmentImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<String> mDatas, boolean isClear) {
        if (isClear)
            this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.up_comment_image_item, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(itemView);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int i) {
        // The string is passed to Glide unchanged as the model, so it must already be a path or
        // URL that Glide can load.
        Glide.with(mContext).load(mDatas.get(i)).into(hodler.mImage);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            // The id comes from the R class of the com.daasuu.ei package, not from this app's R,
            // so the item layout must hold a view with that id.
            mImage = (ImageView) itemView.findViewById(com.daasuu.ei.R.id.image);
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it do not reach the RecyclerView
     * until some notify call is made.
     */
    public List<String> mImageList() {
        return mDatas;
    }
}
