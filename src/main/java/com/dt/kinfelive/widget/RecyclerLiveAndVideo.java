/*
 * Lists earnings records made of OrderGiftVo items, using the same redycler_giftrecord row layout
 * as the gift list. Each row shows the user name, a plus-signed getOrderEarnings amount, the add
 * time and a circle-cropped image fetched from ip plus getGiftImg. The type string given to the
 * constructor only fills the state line, which therefore reads the same on every row. Taps and
 * long taps go to an optional OnItemClickListener with the row's current layout position.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.OrderGiftVo;

import java.util.ArrayList;

public class RecyclerLiveAndVideo extends RecyclerView.Adapter<RecyclerLiveAndVideo.MyTVHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<OrderGiftVo> mData;
    /**
     * type is used only to build the state line text. ip is the R.string.ip prefix for image
     * paths.
     */
    private String type ,ip;
    private RequestOptions mRequestOptions;
    public ArrayList<OrderGiftVo> getmData() {
        return mData;
    }

    public RecyclerLiveAndVideo(Context context, ArrayList<OrderGiftVo> mData, String type) {
        this.type = type;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        ip=mContext.getResources().getString(R.string.ip);
        if (mData == null)
            this.mData = new ArrayList<>();
        else
            this.mData = mData;
        // Built once so every row's image request shares the same circle-crop option.
        mRequestOptions = RequestOptions.circleCropTransform();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.redycler_giftrecord, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {
        // The count is fixed at 1. Only the leading type text changes, and it changes with the
        // adapter, not with the row.
        holder.order_state.setText(type+"付费 × 1");
        holder.title.setText(mData.get(position).getUserName());
        // For example, earnings of 5 are shown as "+ 5刀特币". No minus branch exists in this
        // adapter.
        holder.money_uptop.setText("+ " + mData.get(position).getOrderEarnings() + "刀特币");
        holder.datetime.setText(mData.get(position).getAddTime());
        // err is shown while loading, on failure or for a null model, and a 0.2 thumbnail comes
        // first.
        Glide.with(mContext)
                .load(ip + mData.get(position).getGiftImg())
                .thumbnail(0.2f)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .apply(mRequestOptions)
                .into(
                        holder.mImageView);

        // Listener presence is checked per bind, so setting it after rows are shown affects only
        // rows bound later.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Not consuming the long press lets a normal click follow on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Stores the list without a null check. getItemCount copes with null, but addmData would not.
     */
    public void setmData(ArrayList<OrderGiftVo> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the existing list in place and redraws all rows. Neither list may be null.
     */
    public void addmData(ArrayList<OrderGiftVo> mData) {
        this.mData.addAll(mData);
        this.notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    /**
     * Looks up the same view ids as the gift record holder because both inflate the same layout.
     */
    class MyTVHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView title, datetime,money_uptop,order_state;

        MyTVHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.image_view_id);
            this.title = (TextView) view.findViewById(R.id.text_view_id);
            this.datetime = (TextView) view.findViewById(R.id.signature);
            this.money_uptop =view.findViewById(R.id.text_money);
            this.order_state=view.findViewById(R.id.order_state);
        }
    }
}
