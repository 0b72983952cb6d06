/*
 * Shows a list of redeemed medicine orders, each row with a rounded product image, name, quantity,
 * two prices and a confirm button. Callers fill the adapter through swapData or appenData.
 * onBindViewHolder tags each button with its row position. onClick is the one listener shared by
 * all rows: it reads that tag, marks the tapped order and every row with the same redeem id as
 * state 2, redraws the list and reports the redeem id to the OnItemClickListener if one is set.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.personal.bean.Order;
import com.dt.medical.util.DimenUtils;

import io.rong.callkit.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyHolder> implements View.OnClickListener {
    private Context mCtx;
    /**
     * The setters copy the given items into this list, so adding to or removing from the caller's
     * list later does not change the adapter's rows.
     */
    private List<Order> mData = new ArrayList<>();
    private OnItemClickListener listener;

    public OrdersAdapter(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Replaces all rows. A null list makes addAll throw after the old rows have already been
     * cleared.
     */
    public void swapData(List<Order> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds rows after the current ones, but the whole list is redrawn rather than only the new
     * range.
     */
    public void appenData(List<Order> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        Order order = mData.get(position);
        // A new rounding transform is built on every bind, sized by DimenUtils.dp2px(mCtx, 8).
        GlideRoundTransform roundTransform = new GlideRoundTransform(DimenUtils.dp2px(mCtx, 8));
        // The order's image path is appended to the server prefix returned by VolleyVO.getsIp.
        Glide.with(mCtx).load(VolleyVO.getsIp(mCtx)+order.getPharmacyMedicineImgUrl()).transform(roundTransform).into(holder.ivPic);
        holder.tvName.setText(order.getPharmacyMedicineName());
        holder.tvCount.setText("×" + order.getPharmacyUserRedeemMedicineNumber());
        holder.tvPrice.setText("¥" + order.getPharmacyMedicineOprice());
        // The second price is drawn struck through next to the first.
        holder.tvPriceDel.setText("¥" + order.getPharmacyMedicineAprice());
        holder.tvPriceDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // States 0 and 1 both show the active confirm label at full opacity. State 2 shows the
        // completed label dimmed to 16% opacity.
        if (order.getPharmacyUserRedeemMedicineType() == 0 || order.getPharmacyUserRedeemMedicineType() == 1) {
            holder.btnConfirm.setText("确认收货");
            holder.btnConfirm.setAlpha(1);
        } else if (order.getPharmacyUserRedeemMedicineType() == 2) {
            holder.btnConfirm.setText("已完成");
            holder.btnConfirm.setAlpha(0.16f);
            holder.btnConfirm.setOnClickListener(null);
        }
        // onClick reads this position back to find the order, so it must be set on every bind
        // because holders are reused for other rows.
        holder.btnConfirm.setTag(position);
        // This attaches the shared listener to every row, state 2 included, so the early return in
        // onClick is what keeps a completed order from being confirmed again.
        holder.btnConfirm.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed position set in onBindViewHolder, and the cast unboxes it.
        int position = (int) v.getTag();
        if (v.getId() == R.id.btn_confirm) {
            if (mData.get(position).getPharmacyUserRedeemMedicineType() == 2) {
                return;
            }
            mData.get(position).setPharmacyUserRedeemMedicineType(2);
            // Example: rows 0 and 3 both have redeem id 15. Tapping row 0 sets both to state 2, so
            // both buttons show the completed label after the redraw.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(position).getPharmacyUserRedeemId() == mData.get(i).getPharmacyUserRedeemId()) {
                    mData.get(i).setPharmacyUserRedeemMedicineType(2);
                }
            }
            notifyDataSetChanged();
            // The rows change state before the listener is told, and they change whether or not a
            // listener is set.
            if (listener != null) {
                listener.onClick(mData.get(position).getPharmacyUserRedeemId());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int id);
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only has to set their
     * content.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvCount;
        TextView tvName;
        TextView tvPrice;
        TextView tvPriceDel;
        TextView btnConfirm;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceDel = itemView.findViewById(R.id.tv_price_del);
            btnConfirm = itemView.findViewById(R.id.btn_confirm);
        }
    }

}
