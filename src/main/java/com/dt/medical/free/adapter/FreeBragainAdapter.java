/*
 * Shows bargain helpers in a RecyclerView, one row per ServiceListBean with avatar, name and
 * contributed amount. The constructor keeps the caller's list by reference and every bind reads
 * it, so changes to that list show only after the caller notifies the adapter. Rows are inflated
 * from item_free_bargain, and ViewHolder binds their views through ButterKnife.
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

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FreeBargainBean;

import java.util.List;

public class FreeBragainAdapter extends BaseRecyclerAdapter<FreeBragainAdapter.ViewHolder> {
    private Context mContext;
    private List<FreeBargainBean.ServiceListBean> channel_info;

    public FreeBragainAdapter(Context context, List<FreeBargainBean.ServiceListBean> items) {
        mContext = context;
        channel_info = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields zero rows instead of an exception.
        return channel_info == null ? 0 : channel_info.size();
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {
        FreeBargainBean.ServiceListBean bean = channel_info.get(position);
        holder.tvChannel.setText(bean.getDiscountUserName());
        holder.sumFree.setText("帮凑"+bean.getDiscountMoney()+"元");
        // The bean's avatar path is appended to VolleyVO.sip, and Glide loads the joined string
        // into the row's image.
        Glide.with(mContext).load(VolleyVO.sip+bean.getUserUrl()).into(holder.ivChannel);
    }

    @Override
    public ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_bargain, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever a row before it is added or
        // removed.
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView ivChannel;
        @BindView(R.id.user_name)
        TextView tvChannel;
        @BindView(R.id.uer_bragain_price)
        TextView sumFree;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
