/*
 * Supplies MouthCavityTypeBean.CavityService items to a ListView-style widget through BaseAdapter.
 * Rows are recycled, and each row keeps its ViewHolder in its tag. A row shows store name, item
 * name, description, a plain price and an image. A tap sends the row position and the item id to
 * the lcyOnClickListener callback.
 */
package com.dt.medical.mouth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.bean.MouthCavityTypeBean;

import java.util.List;

public class MouthCommodityAdapter extends BaseAdapter {

    private Context mContext;
    private List<MouthCavityTypeBean.CavityService> channel_info;


    public MouthCommodityAdapter(Context mContext, List<MouthCavityTypeBean.CavityService> cavityService) {
        this.mContext = mContext;
        this.channel_info = cavityService;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return channel_info == null ? 0 : channel_info.size();
    }

    @Override
    public Object getItem(int i) {
        return channel_info.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. Recycled rows reuse the holder stored in their tag
        // and skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mouth_commodity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final so the click listener below can capture it together with the position.
        final MouthCavityTypeBean.CavityService bean = channel_info.get(position);

        holder.userName.setText(bean.getOralcavityStorename());
        holder.productsName.setText(bean.getOralcavityName());
        holder.productsD.setText(bean.getOralcavityText());
        // The price is written in its bare string form, with no currency sign.
        holder.price.setText(""+bean.getOralcavityPrice());
        // The image loads with no transformation and no placeholder.
        Glide.with(mContext).load(bean.getOralcavityImgUrl()).into(holder.productsImg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read without a check, so setLcyOnClickListener must be
                // called before rows can be tapped.
                lcyOnClickListener.lcyonClick(position,bean.getOralcavityId());
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.mouth_commodity_products_img)
        ImageView productsImg;
        @BindView(R.id.mouth_commodity_user_name)
        TextView userName;

        @BindView(R.id.commodity_products_d)
        TextView productsD;


        @BindView(R.id.mouth_commodity_price)
        TextView price;

        @BindView(R.id.mouth_commodity_products_name)
        TextView productsName;

        ViewHolder(View view) {
            // Fills the annotated fields from the row through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This constructor sets only the listener. Context and list stay null, so getCount reports 0.
     */
    public MouthCommodityAdapter(lcyOnClickListener lcyOnClickListener) {
        this.lcyOnClickListener = lcyOnClickListener;
    }

    public void setLcyOnClickListener(lcyOnClickListener lcyOnClickListener) {
        this.lcyOnClickListener = lcyOnClickListener;
    }

    public lcyOnClickListener lcyOnClickListener;
    public interface lcyOnClickListener{
        /**
         * Receives the tapped row's position and that item's oralcavityId.
         */
        void lcyonClick(int position,int categoryId);
    }
}
