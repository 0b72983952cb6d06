/*
 * Lists oral-cavity service items as cards with address, name, price and a rounded image, and
 * opens the details screen when a card is tapped. setDatas fills or replaces the list and records
 * a type number, which the adapter passes unchanged to every details screen it opens. The adapter
 * itself is the click listener for all rows. Binding stores the row position as the view's tag,
 * and onClick reads it back to find the item's id.
 */
package com.dt.medical.healthy.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FilterListBean;
import com.dt.medical.healthy.activity.HealthyShopeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthHomeAdapter extends RecyclerView.Adapter<HealthHomeAdapter.ViewHodler> implements View.OnClickListener {
    private List<FilterListBean.CavityserviceBean> mDatas = new ArrayList<>();
    /**
     * Type handed to the details screen. It stays -1 until setDatas is first called.
     */
    private int types =-1;
    /**
     * ispuer true replaces the items and false appends them. The given type overwrites the stored
     * one for all rows, including rows added by earlier calls.
     */
    public void setDatas(List<FilterListBean.CavityserviceBean> pListBeans, boolean ispuer, int type) {
        if (ispuer) mDatas.clear();
        mDatas.addAll(pListBeans);
        types=type;
        notifyDataSetChanged();
    }

    private Context mContext;

    public HealthHomeAdapter(Context pContext) {
        mContext = pContext;
    }

    @NonNull
    @Override
    public HealthHomeAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.health_home_item, parent, false);
        HealthHomeAdapter.ViewHodler viewHodler = new HealthHomeAdapter.ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull HealthHomeAdapter.ViewHodler holder, final int position) {
        holder.mMouthCommodityUserName.setText(mDatas.get(position).getAddress());
        holder.mMouthCommodityProductsName.setText(mDatas.get(position).getOralcavityName());
        // The price is written only when the oral-cavity text is not the empty string. Otherwise
        // the view is cleared.
        if(!"".equals(mDatas.get(position).getOralcavityText())){
            holder.mMouthCommodityPriceT.setText("￥" + mDatas.get(position).getActivityPrice());
        } else {
            holder.mMouthCommodityPriceT.setText("");
        }
        // Logs each bound row's activity price under the tag "-111-".
        Log.e("-111-",mDatas.get(position).getActivityPrice());
        // The image URL is the server prefix VolleyVO.sip followed by the item's image path.
        // Corners are rounded with a 30-pixel radius, and the placeholder shows until the load
        // ends.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(VolleyVO.sip + mDatas.get(position).getOralcavityImg()).apply(requestOptions)
                .placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(holder.mMouthCommodityProductsImg);
        // The tag holds the position as an Integer, which onClick casts back to int. Any other tag
        // object on itemView would break that cast.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder. Since setDatas always calls
        // notifyDataSetChanged, rows are rebound after each data change.
        int position = (int) v.getTag();
        Intent intent = new Intent(mContext, HealthyShopeDetailsActivity.class);
        // The details screen gets the item id under "id" and the stored type under "type".
        intent.putExtra("id",mDatas.get(position).getOralcavityId());
        intent.putExtra("type",types);
        mContext.startActivity(intent);
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView mMouthCommodityPriceT;
        private ImageView mMouthCommodityProductsImg;
        private TextView mMouthCommodityProductsName;
        private TextView mMouthCommodityUserName;


        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mMouthCommodityProductsImg = itemView.findViewById(R.id.mouth_commodity_products_img);
            mMouthCommodityProductsName = itemView.findViewById(R.id.mouth_commodity_products_name);
            mMouthCommodityPriceT = itemView.findViewById(R.id.mouth_commodity_price);
            mMouthCommodityUserName = itemView.findViewById(R.id.mouth_commodity_user_name);
        }
    }
}
