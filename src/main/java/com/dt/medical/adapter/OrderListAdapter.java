/*
 * Lists orders from an OrderListBean as order_list_item rows with product image, name, order time
 * and price. Each row's submit button leads to one of three order-detail activities. The adapter
 * itself is the single click listener for every button. Bind stores each row's position as the
 * button's tag. onClick reads it back, writes that order's number to the static SPConfig.ORDERID
 * and picks the activity by the order's name. Data arrives through setDatas, which replaces or
 * appends to the adapter-owned list and redraws all rows.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.OrderListBean;
import com.dt.medical.craft.activity.CraftOderDetailsActivity;
import com.dt.medical.healthy.activity.HealthyOrderDetailsActivity;
import com.dt.medical.mouth.activity.OrderDetailsActivity;
import com.dt.medical.util.SPConfig;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHodler>implements View.OnClickListener {

    private Context mContext;
    private List<OrderListBean.AllListBean> mDatas = new ArrayList<>();

    public OrderListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With clear true the new list replaces the old one; with false it is appended. A null list
     * throws from addAll.
     */
    public void setDatas(List<OrderListBean.AllListBean> allList, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(allList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {

        Glide.with(mContext).load(VolleyVO.sip + mDatas.get(position).getOralcavityImg()).into(holder.mCommodityImg);
        holder.mServiceProductName.setText(mDatas.get(position).getOralcavityName());
        holder.mDate.setText("订单时间: " + mDatas.get(position).getOralOrderorderTime());

        // toString runs before the empty check, so a null price throws here; when the text is
        // empty both price views keep what they had. Example: a price of 12.5 shows as "¥12.5" in
        // both views.
        if (!TextUtils.isEmpty(mDatas.get(position).getOralcavityPrice().toString())) {
            holder.mPrice.setText("¥" + mDatas.get(position).getOralcavityPrice().toString());
            holder.mText1.setText("¥" + mDatas.get(position).getOralcavityPrice().toString());
        }

        // The position is stored as an Integer tag so the shared onClick can tell which order the
        // button belongs to.
        holder.mStubmit.setTag(position);
        holder.mStubmit.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final ImageView mCommodityImg;
        private final TextView mServiceProductName;
        private final TextView mDate;
        private final TextView mPrice;
        private final TextView mText;
        private final TextView mText1;
        private final TextView mText2;
        private final Button mStubmit;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);

            mCommodityImg = itemView.findViewById(R.id.commodity_img);
            mServiceProductName = itemView.findViewById(R.id.service_product_name);
            mDate = itemView.findViewById(R.id.date);
            mPrice = itemView.findViewById(R.id.price);
            mText = itemView.findViewById(R.id.text);
            mText1 = itemView.findViewById(R.id.text1);
            mText2 = itemView.findViewById(R.id.text2);
            mStubmit = itemView.findViewById(R.id.stubmit);

        }
    }

    /**
     * 条目item点击回调
     */
    public interface OnItemClickListene {
        void OnItemClickListenr(String orderName);
    }

    private OnItemClickListene onItemClickListene;

    public void setOnItemClickListene(OnItemClickListene onItemClickListene) {
        this.onItemClickListene = onItemClickListene;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder; it holds the position captured at bind
        // time.
        int position= (int) v.getTag();
        // The started activities receive no Intent extras; the order number is left in
        // SPConfig.ORDERID, so it is written before any activity starts.
        SPConfig.ORDERID = mDatas.get(position).getOralOrderNum();
        // Matching is exact string equality on the order name. A name that matches none of the
        // three literals starts nothing, and a null name throws NullPointerException.
        if (mDatas.get(position).getOralOrderName().equals("口腔")){
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            mContext.startActivity(intent);
        }else if(mDatas.get(position).getOralOrderName().equals("手医人")){
            Intent intent = new Intent(mContext, CraftOderDetailsActivity.class);
            mContext.startActivity(intent);
        }else if(mDatas.get(position).getOralOrderName().equals("健康体检")){
            Intent intent = new Intent(mContext, HealthyOrderDetailsActivity.class);
            mContext.startActivity(intent);
        }
    }
}
