/*
 * Adapter over FreeListBean rows inflated from item_recommend_recyclerview. Each row's holder
 * binds an image, a name and a count view through ButterKnife.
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

public class FreeCommodityAdapter extends BaseRecyclerAdapter<FreeCommodityAdapter.ViewHolder> {
    private Context mContext;
    private List<FreeListBean> channel_info;

    public FreeCommodityAdapter(Context context, List<FreeListBean> items) {
    }

    @Override
    public int getItemCount() {
        // A null channel_info counts as empty and yields zero rows.
        return channel_info == null ? 0 : channel_info.size();
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {

    }

    @Override
    public ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and no root. The holder's constructor then binds its
        // three views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when earlier rows are added or removed.
        return position;
    }

    /**
     * ButterKnife.bind requires all three ids in the inflated layout; binding fails if one is
     * missing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.free_recommend_img)
        ImageView ivChannel;
        @BindView(R.id.free_recommend_name)
        TextView tvChannel;
        @BindView(R.id.sum_free)
        TextView sumFree;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
