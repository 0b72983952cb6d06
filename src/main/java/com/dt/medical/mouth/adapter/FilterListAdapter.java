/*
 * Shows a list of FilterListBean.CavityserviceBean items in a RecyclerView, one
 * item_mouth_commodity row per item, with store name, item name, description, price and a rounded
 * image. setDatas either appends to or replaces the backing list, and it records one types value
 * for the whole list. Each bound row keeps its position as its view tag and uses the adapter
 * itself as its click listener. onClick reads that tag back and opens MonthDetailsActivity for the
 * item, passing the item id and the stored types.
 */
package com.dt.medical.mouth.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.dt.medical.bean.FilterListBean;
import com.dt.medical.mouth.activity.MonthDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    /**
     * The adapter owns this list. setDatas copies the given items into it, so later changes to the
     * caller's list are not seen here.
     */
    private List<FilterListBean.CavityserviceBean> mDatas = new ArrayList<>();
    /**
     * Sent as the "type" extra on every click. It stays -1 until setDatas is first called.
     */
    private int types=-1;

    public FilterListAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * With clear false, new items go after the existing ones, so 10 rows plus 5 give 15. With
     * clear true, only the new items remain. In both cases types replaces the earlier value for
     * every row, old and new.
     */
    public void setDatas(List<FilterListBean.CavityserviceBean> datas,boolean clear,int types){
        if (clear){mDatas.clear();}
        mDatas.addAll(datas);
        this.types=types;
        // A full refresh rebinds every row, which also rewrites the position tags that onClick
        // reads.
        notifyDataSetChanged();

    }

    @Override
    public FilterListAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_mouth_commodity, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(FilterListAdapter.ViewHodler holder, int position) {
        holder.mMouthCommodityUserName.setText(mDatas.get(position).getOralcavityStorename());
        holder.mMouthCommodityProductsName.setText(mDatas.get(position).getOralcavityName());



        // An empty description is written as an empty string; any other value is shown as it is.
        if (!"".equals(mDatas.get(position).getOralcavityText())) {
            holder.mCommodityProductsD.setText(mDatas.get(position).getOralcavityText());

        } else {
            holder.mCommodityProductsD.setText("");
        }
        // The price follows a yuan sign, using the value's string form.
        holder.mMouthCommodityPrice.setText("￥"+mDatas.get(position).getOralcavityPrice());




        Log.e("-111-",String.valueOf(mDatas.get(position).getOralcavityImg()));
        // Corners are rounded with a 30-pixel radius. The placeholder drawable shows until the
        // image arrives.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));

        Glide.with(mContext).load(mDatas.get(position).getOralcavityImg())
                .apply(requestOptions)
                .placeholder(R.drawable.yujiazai_shangpin_photo)
                .into(holder.mMouthCommodityProductsImg);


        // Storing the position in the tag and sharing one listener lets a single onClick serve
        // every row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView mMouthCommodityUserName;
        private TextView mMouthCommodityProductsName;
        private ImageView mAllcommentimage;
        private TextView mMouthCommodityUserAddress;
        private TextView mCommodityProductsD;
        private TextView mMouthCommodityPriceT;
        private TextView mMouthCommodityPrice;
        private ImageView mMouthCommodityProductsImg;

        public ViewHodler(View itemView) {
            super(itemView);



            // Views are looked up by id in item_mouth_commodity. findViewById returns null for any
            // id that layout does not contain.
            mMouthCommodityProductsImg = (ImageView) itemView.findViewById(R.id.mouth_commodity_products_img);
            mMouthCommodityProductsName = (TextView) itemView.findViewById(R.id.mouth_commodity_products_name);
            mCommodityProductsD = (TextView) itemView.findViewById(R.id.commodity_products_d);
            mMouthCommodityPriceT = (TextView) itemView.findViewById(R.id.mouth_commodity_price_t);
            mMouthCommodityPrice = (TextView) itemView.findViewById(R.id.mouth_commodity_price);
            mMouthCommodityUserName = (TextView) itemView.findViewById(R.id.mouth_commodity_user_name);
            mMouthCommodityUserAddress = (TextView) itemView.findViewById(R.id.mouth_commodity_user_address);
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        //使用Tag来获取点击时的键值，在进行意图处理
        int layoutPosition = (int) v.getTag();

        Intent intent = new Intent(mContext, MonthDetailsActivity.class);
        // The id comes from the item at the tapped position in the current backing list.
        intent.putExtra("id",mDatas.get(layoutPosition).getOralcavityId());
        // Every row sends the same types value.
        intent.putExtra("type",types);

        mContext.startActivity(intent);
    }
}
