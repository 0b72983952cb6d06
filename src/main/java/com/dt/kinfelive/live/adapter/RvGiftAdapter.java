/*
 * Shows a short list of gift notices, each with the sender's avatar and name, a gift image, an
 * "×n" count and a "赠送一个<name>!" line. addItem appends a new notice and drops the oldest once
 * three are shown. checkFirstItem removes the oldest notice once its addTime is at least 3000 ms
 * in the past. Both change the caller's list directly and issue the matching notify calls, so the
 * RecyclerView animates each change.
 */
package com.dt.kinfelive.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.SendGift;

import java.util.List;
import java.util.Locale;

public class RvGiftAdapter extends RecyclerView.Adapter<RvGiftAdapter.ViewHolder> {
    /**
     * Held by reference from the caller, ordered oldest first, so index 0 is always the next
     * notice to expire or be dropped.
     */
    List<SendGift> listData;
    private Context mContext;


    public RvGiftAdapter(Context mContext,List<SendGift> list) {

        this.listData = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SendGift gift = listData.get(i);
        // The ip prefix is applied only to the gift image; the sender's head image URL is loaded
        // as given.
        String ip = mContext.getResources().getString(R.string.ip);
        // A null entry binds nothing, so a recycled row keeps the contents it showed before.
        if (gift != null) {
            Glide.with(mContext)
                    .load(listData.get(i).getHeadImage())
                    .placeholder(R.mipmap.head)
                    .error(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.ivSender);//送礼者头像
            Glide.with(mContext)
                    .load(ip + gift.getGiftImgUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.ivGift);
            viewHolder.tvGiftNum.setText(gift.getGiftName());//礼物名称
            viewHolder.tvSenderName.setText(gift.getSenderName());//用户名称


            // For example, a gift count of 5 shows as "×5".
            viewHolder.tvGiftNum.setText(String.format(Locale.getDefault(), "×%d", gift.getGiftNum()));
            String text = "赠送一个" + gift.getGiftName() + "!";
            viewHolder.tvText.setText(text);
        }
    }

    @Override
    public int getItemCount() {

        return listData.size();
    }

    /**
     * When three or more notices are present, the first is removed before the new one is appended.
     * Starting from three, the list therefore stays at three.
     */
    public void addItem(SendGift sendGift) {
        //最多3个礼物动画在屏幕上
        if (listData.size() > 2) {
            listData.remove(0);
            notifyItemRemoved(0);

        }
        if (listData != null) {
            listData.add(sendGift);
        }
        //更新数据
        notifyItemInserted(listData.size() - 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSenderName, tvText, tvGiftNum;
        ImageView ivSender, ivGift;

        ViewHolder(View itemView) {
            super(itemView);
            ivSender = itemView.findViewById(R.id.iv_gift_sender);
            tvSenderName = itemView.findViewById(R.id.tv_gift_sender_name);
            tvText = itemView.findViewById(R.id.tv_gift_text);
            ivGift = itemView.findViewById(R.id.iv_gift_img);
            tvGiftNum = itemView.findViewById(R.id.tv_gift_num);
        }
    }

    public void checkFirstItem() {
        if (listData.size() > 0) {
            SendGift gift = listData.get(0);
            // 礼物停留3s，超过停留时间就删除
            Log.e("giftTime", String.valueOf(gift.getAddTime() + 3000L));
            Log.e("sysTime", String.valueOf(System.currentTimeMillis()));
            // An entry added at time 10000 is removed on the first call at or after 13000. Only
            // the first entry is checked per call, so later ones wait for following calls.
            if (gift.getAddTime() + 3000L <= System.currentTimeMillis()) {
                listData.remove(0);
                notifyItemRemoved(0);
            }
        }
    }
}
