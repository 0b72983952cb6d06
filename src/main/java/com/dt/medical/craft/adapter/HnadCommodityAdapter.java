/*
 * Shows a list of service items from FilterListBean.CavityserviceBean and opens
 * CraftsmanShopeDetailsActivity for the tapped one. Callers fill or extend the list through
 * setDatas. That call also records the type number that every later tap passes on. The adapter
 * itself is the one click listener for all rows, and it finds the tapped item through the position
 * stored in each row's tag.
 */
package com.dt.medical.craft.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FilterListBean;
import com.dt.medical.craft.activity.CraftsmanShopeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手医人分类下的服务列表；点击一项打开该服务的详情（extra "id" 为服务id）。
 */
public class HnadCommodityAdapter extends RecyclerView.Adapter<HnadCommodityAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    private List<FilterListBean.CavityserviceBean> mDatas = new ArrayList<>();
    /**
     * Passed as the "type" extra on every tap; it stays -1 until the first setDatas call.
     */
    private int types = -1;

    public HnadCommodityAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With clear false the new items are appended after the old ones; with clear true the list is
     * replaced. The type is overwritten on each call either way, and the whole list is redrawn.
     */
    public void setDatas(List<FilterListBean.CavityserviceBean> datas, boolean clear, int types) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_mouth_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        FilterListBean.CavityserviceBean bean = mDatas.get(position);
        holder.mUserName.setText(bean.getOralcavityStorename());
        holder.mProductsName.setText(bean.getOralcavityName());
        holder.mProductsD.setText(bean.getOralcavityText());
        // The price is shown after a yuan sign, e.g. 99 becomes "￥99".
        holder.mPrice.setText("￥" + bean.getOralcavityPrice());
        // The image path is appended to the address from VolleyVO.getsIp and drawn with 30-pixel
        // rounded corners. The placeholder shows while the image loads.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + bean.getOralcavityImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(holder.mProductsImg);
        // The bound position is kept in the tag so the shared onClick can find the item. It is set
        // again on every bind because rows are recycled and a reused view would otherwise keep the
        // old position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mUserName;
        private TextView mProductsName;
        private TextView mProductsD;
        private TextView mPrice;
        private ImageView mProductsImg;

        public ViewHodler(View itemView) {
            super(itemView);
            mProductsImg = (ImageView) itemView.findViewById(R.id.mouth_commodity_products_img);
            mProductsName = (TextView) itemView.findViewById(R.id.mouth_commodity_products_name);
            mProductsD = (TextView) itemView.findViewById(R.id.commodity_products_d);
            mPrice = (TextView) itemView.findViewById(R.id.mouth_commodity_price);
            mUserName = (TextView) itemView.findViewById(R.id.mouth_commodity_user_name);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the position saved in onBindViewHolder and looks the item up in the current list.
        int position = (int) v.getTag();
        Intent intent = new Intent(mContext, CraftsmanShopeDetailsActivity.class);
        intent.putExtra("id", mDatas.get(position).getOralcavityId());
        intent.putExtra("type", types);
        mContext.startActivity(intent);
    }
}
