/*
 * Adapter over FreeListBean rows inflated from item_free_buy. Each holder exposes an image and a
 * name view bound through ButterKnife. The constructor keeps the caller's list by reference, and
 * getItemCount reads its size.
 */
package com.dt.medical.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dt.kinfelive.R;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.medical.bean.FreeListBean;

import java.util.List;

public class FreeRecommendAdapter extends BaseRecyclerAdapter<FreeRecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<FreeListBean> channel_info;

    public FreeRecommendAdapter(Context context, List<FreeListBean> items) {
        mContext = context;
        channel_info = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields zero rows.
        return channel_info == null ? 0 : channel_info.size();
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {

    }

    @Override
    public ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // The holder's constructor binds free_recommend_img and free_recommend_name from this
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_buy, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.free_recommend_img)
        ImageView ivChannel;
        @BindView(R.id.free_recommend_name)
        TextView tvChannel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
