/*
 * Supplies FilterListBean.CavityserviceBean items to a ListView-style widget through BaseAdapter.
 * Rows are recycled, and each row keeps its ViewHolder in its tag. A row shows store name, item
 * name, description, a plain price and an image with rounded corners. A tap forwards the row
 * position and the item id to the lcyOnClickListener callback.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.medical.bean.FilterListBean;

import java.util.List;

public class MouthCommodityNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<FilterListBean.CavityserviceBean> channel_info;


    public MouthCommodityNewAdapter(Context mContext, List<FilterListBean.CavityserviceBean> cavityService) {
        this.mContext = mContext;
        this.channel_info = cavityService;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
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
        // Only a new row is inflated and bound. A recycled convertView already holds its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mouth_commodity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener can capture the item shown in this row.
        final FilterListBean.CavityserviceBean bean = channel_info.get(position);

        holder.userName.setText(bean.getOralcavityStorename());
        holder.productsName.setText(bean.getOralcavityName());
        holder.productsD.setText(bean.getOralcavityText());
        // The price is shown in its bare string form, with no currency sign.
        holder.price.setText(""+bean.getOralcavityPrice());
        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.bg_banner);
        // Corners are rounded with a 30-pixel radius. Nothing is shown in the image while it
        // loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext)
                .load(bean.getOralcavityImg()).apply(requestOptions)
                .into(holder.productsImg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a check, so it must be set through the
                // constructor or setLcyOnClickListener before any tap.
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
            // Fills the annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * With only the listener set, context and list stay null, so getCount reports 0.
     */
    public MouthCommodityNewAdapter(lcyOnClickListener lcyOnClickListener) {
        this.lcyOnClickListener = lcyOnClickListener;
    }

    public void setLcyOnClickListener(lcyOnClickListener lcyOnClickListener) {
        this.lcyOnClickListener = lcyOnClickListener;
    }

    public lcyOnClickListener lcyOnClickListener;
    public interface lcyOnClickListener{
        /**
         * Receives the tapped row's position and the item's oralcavityId.
         */
        void lcyonClick(int position,int categoryId);
    }
}
