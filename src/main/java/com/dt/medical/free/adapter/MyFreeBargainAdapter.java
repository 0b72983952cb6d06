/*
 * Shows a list of bargain services in a RecyclerView. Each row gets the service name, a count of
 * people who have had it free, and an image that Glide loads and sets as the image view's
 * background. The base adapter drives onCreateVH and onBindVH, and the list passed to the
 * constructor is used as given.
 */
package com.dt.medical.free.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FreeMyBragainBean;

import java.util.List;

public class MyFreeBargainAdapter extends BaseRecyclerAdapter<MyFreeBargainAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Rows are read from this list by position; when it is null, getItemCount reports zero rows.
     */
    private List<FreeMyBragainBean.ServiceListBean> channel_info;

    public MyFreeBargainAdapter(Context context, List<FreeMyBragainBean.ServiceListBean> channel_info) {
        this.mContext = context;
        this.channel_info = channel_info;
    }

    @Override
    public MyFreeBargainAdapter.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_free_bargain, parent, false);
        return new MyFreeBargainAdapter.ViewHolder(view);
    }

    @Override
    public void onBindVH(final ViewHolder holder, int position) {
        // The position must be within the list, since get is called without a bounds check.
        FreeMyBragainBean.ServiceListBean cItem = channel_info.get(position);
        holder.tvChannel.setText(cItem.getName());
        holder.sumFree.setText(cItem.getZeroGroupComplete() + "人已免费享受");
        // Cancels any image load still pending from the item this recycled holder showed before,
        // then blanks the background so the old image is not seen while the new one loads.
        Glide.with(mContext).clear(holder.bgTarget);
        holder.ivChannel.setBackground(null);
        // The URL is the server address from VolleyVO.getsIp followed by the item's relative image
        // path; the target is kept on the holder so the next bind can clear it.
        holder.bgTarget = Glide.with(mContext).load(VolleyVO.getsIp(mContext) + cItem.getServiceImgUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                holder.ivChannel.setBackground(resource);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channel_info == null ? 0 : channel_info.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the row position, so it follows the position rather than the item in it.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.free_recommend_img)
        ImageView ivChannel;
        @BindView(R.id.free_recommend_name)
        TextView tvChannel;
        @BindView(R.id.sum_free)
        TextView sumFree;
        /**
         * Glide target of this row's current image load, kept so that a rebind can cancel it.
         */
        SimpleTarget<Drawable> bgTarget;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
