/*
 * Lists gift orders. Each row shows a title, a signed coin amount, the add time, a circle-cropped
 * gift image and the gift name with its amount. The type string given to the constructor sets the
 * direction for every row: "赠礼记录" shows the gift as sent, with getOrderExpenditure and a minus
 * sign, and any other value shows it as received, with getOrderEarnings and a plus sign. Taps and
 * long taps are forwarded to an optional OnItemClickListener with the row's current layout
 * position.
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

public class RecyclerGiftRecord extends RecyclerView.Adapter<RecyclerGiftRecord.MyTVHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<OrderGiftVo> mData;
    /**
     * type holds the direction chosen at construction. ip is the R.string.ip prefix joined before
     * each getGiftImg path.
     */
    private String type ,ip;
    /**
     * A single circle-crop option built once and reused for every gift image request.
     */
    private RequestOptions mRequestOptions ;
    public ArrayList<OrderGiftVo> getmData() {
        return mData;
    }

    public RecyclerGiftRecord(Context context, ArrayList<OrderGiftVo> mData, String type) {
        this.type = type;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        ip=mContext.getResources().getString(R.string.ip);
        if (mData == null)
            this.mData = new ArrayList<>();
        else
            this.mData = mData;
        mRequestOptions = RequestOptions.circleCropTransform();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.redycler_giftrecord, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {

        if ("赠礼记录".equals(type)) {
            // getUserName must not be null here, because trim is called on it in both branches.
            holder.title.setText("赠送给" + mData.get(position).getUserName().trim());
            // For example, an expenditure of 10 is shown as "- 10刀特币".
            holder.money_uptop.setText("- " + mData.get(position).getOrderExpenditure() + "刀特币");
        } else {
            holder.title.setText(mData.get(position).getUserName().trim() + "赠送的");
            holder.money_uptop.setText("+ " + mData.get(position).getOrderEarnings() + "刀特币");
        }
        holder.datetime.setText(mData.get(position).getAddTime());
        // The gift image path is appended to ip. err covers the loading, failure and null-model
        // cases, and a 0.2 thumbnail shows first.
        Glide.with(mContext)
                .load(ip + mData.get(position).getGiftImg())
                .thumbnail(0.2f)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .apply(mRequestOptions)
                .into(
                holder.mImageView);
        // For example, an amount of 3 gives the gift name followed by " × 3".
        holder.order_state.setText(mData.get(position).getGiftName()+" × "+mData.get(position).getAmount());
        // Checked at bind time. Rows bound before setOnItemClickListener is called get no click
        // handlers until they are bound again.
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
                    // Returning false leaves the long press unconsumed, so Android may also
                    // deliver a normal click when the finger lifts.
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
     * Replaces the list reference without a null check. getItemCount treats null as empty, but
     * addmData would then fail.
     */
    public void setmData(ArrayList<OrderGiftVo> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list and redraws every row. Neither list may be null.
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
     * Holds the image, title, time, amount and state views found in redycler_giftrecord.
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
