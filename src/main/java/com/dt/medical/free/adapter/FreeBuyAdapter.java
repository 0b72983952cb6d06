/*
 * Lists zero-group services, and from each row's button the user can send a WeChat mini-program
 * request. Each bind sets the name and shipped count, attaches a click listener and loads a
 * rounded image into the row's background. The zeroGroupServiceId given at construction limits
 * which row's button can send the request.
 */
package com.dt.medical.free.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FreeListBean;
import com.dt.medical.util.Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class FreeBuyAdapter extends BaseRecyclerAdapter<FreeBuyAdapter.ViewHolder> {
    private Context mContext;
    private List<FreeListBean.ZeroGroupServiceBean> channel_info;
    /**
     * A value of 0 puts no limit on the buttons. Any other value is the only service id whose
     * button sends the request.
     */
    private int zeroGroupServiceId;

    public FreeBuyAdapter(Context context, List<FreeListBean.ZeroGroupServiceBean> items,int zeroGroupServiceId) {
        this.zeroGroupServiceId = zeroGroupServiceId;
        mContext = context;
        channel_info = items;
    }

    @Override
    public int getItemCount() {
        return channel_info == null ? 0 : channel_info.size();
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {

        holder.tvChannel.setText(channel_info.get(position).getZeroGroupServiceName());
        holder.sumFree.setText(channel_info.get(position).getZeroGroupServiceSendOut()+"件");
        // The listener captures position at bind time, so a click reads channel_info at that
        // index.
        holder.submitFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the WeChat client is not installed, nothing is sent and the user only sees a
                // toast.
                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                    ToastUtil.toastLongMessage("您还未安装微信客户端");
                    return;
                }
                String uid = VolleyVO.getAccountData(mContext).get("uid");
                // This local shadows the field, so the check below must reach the field through
                // FreeBuyAdapter.this.
                int zeroGroupServiceId = channel_info.get(position).getZeroGroupServiceId();
                // If the field is 0, every item passes. If the field is 5, item 5 passes and item
                // 7 gets the toast.
                if (FreeBuyAdapter.this.zeroGroupServiceId != zeroGroupServiceId&&FreeBuyAdapter.this.zeroGroupServiceId!=0){
                    ToastUtil.toastLongMessage("当前已有品购商品！");
                } else{
                    // The query uses the same uid for the order user and the sharing user, and the
                    // item's id for both service parameters.
                    TCApplication.getIwxapi(mContext).
                            sendReq(Utils.intentWX("pages/lyShop/lyShop?zeroGroupOrderUserid="+uid+"&zeroGroupServiceId="+zeroGroupServiceId+"&userId_Share="+uid+"&zeroGroupServiceId_Share="+zeroGroupServiceId));
                }

            }
        });
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // Cancels this recycled holder's earlier load, so an older image cannot land on the new
        // row.
        if (holder.imgTarget != null) {
            Glide.with(mContext).clear(holder.imgTarget);
        }
        // The image is shown as the background, not the source, so the old background is cleared
        // before the new load finishes.
        holder.ivChannel.setBackground(null);
        // into returns the target it was given; it is kept so the next bind of this holder can
        // clear it.
        holder.imgTarget = Glide.with(mContext).load(VolleyVO.sip+channel_info.get(position).getZeroGroupServiceImg()).apply(requestOptions).placeholder(R.drawable.yujiazai_shangpin_photo).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                holder.ivChannel.setBackground(resource);
            }
        });
    }

    @Override
    public ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.free_recommend_img)
        ImageView ivChannel;
        @BindView(R.id.free_detail_name)
        TextView tvChannel;
        @BindView(R.id.free_count)
        TextView sumFree;
        @BindView(R.id.submit_free)
        Button submitFree;
        SimpleTarget<Drawable> imgTarget;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
