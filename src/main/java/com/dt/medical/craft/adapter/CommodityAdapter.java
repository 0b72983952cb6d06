/*
 * Supplies rows for a list widget from CraftsmantBean.Commodity items, each showing product image,
 * like count, seller name and avatar, product name and original price. getView inflates
 * item_commodity only when no view is offered for reuse, and keeps its ViewHolder in the view's
 * tag so later binds skip the id lookups. It then fills the holder from the item at that position
 * and loads both images with Glide. Tapping a row opens DoctorDetailsAcyivity with the product id
 * as the "classId" extra.
 */
package com.dt.medical.craft.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.craft.activity.DoctorDetailsAcyivity;
import com.dt.medical.craft.entity.CraftsmantBean;

import java.util.List;

public class CommodityAdapter extends BaseAdapter{
    private Context mContext;
    private List<CraftsmantBean.Commodity> channel_info;
    public CommodityAdapter(Context context, List<CraftsmantBean.Commodity> channel_info) {
        mContext = context;
        this.channel_info = channel_info;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget asks for no items; getItem and getView
        // themselves assume a non-null list.
        return channel_info==null?0:channel_info.size();
    }

    @Override
    public Object getItem(int position) {
        return channel_info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions rather than items, so an item's id changes if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // With nothing to reuse, inflate a new row and create its holder, whose constructor binds
        // the fields; otherwise reuse the holder stored in the tag.
        if (null == convertView){
            convertView = View.inflate(mContext, R.layout.item_commodity,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        CraftsmantBean.Commodity channelInfoBean = channel_info.get(position);
        // Appending an empty string makes the value text, so the String overload of setText is
        // used.
        holder.commodityLike.setText(channelInfoBean.getHandMedicalProductsLikes()+"");
        holder.userName.setText(channelInfoBean.getUserName());
        holder.productsName.setText(channelInfoBean.getHandMedicalProductsName());
        holder.price.setText(channelInfoBean.getHandMedicalProductsOriginalPrice()+"");
        Glide.with(mContext).load(channelInfoBean.getHandMedicalImgUrlThum()).into(holder.productsImg);
        Glide.with(mContext).load(channelInfoBean.getImgUrlThum()).into(holder.ueserImg);
        // A new listener is set on every bind, so a recycled row opens the product it shows now
        // rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DoctorDetailsAcyivity.class);
                intent.putExtra("classId",channelInfoBean.getHandMedicalProductsId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        ViewHolder(View view){ButterKnife.bind(this,view);}
        @BindView(R.id.commodity_products_img)
        ImageView productsImg;
        @BindView(R.id.commodity_like)
        TextView commodityLike;
        @BindView(R.id.commodity_user_img)
        ImageView ueserImg;
        @BindView(R.id.commodity_user_name)
        TextView userName;
        @BindView(R.id.commodity_price)
        TextView price;
        @BindView(R.id.commodity_products_name)
        TextView productsName;
    }
}
