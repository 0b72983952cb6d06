/*
 * Lists group-service orders, each row with a service image, a name, a fixed price text and a
 * submit button. setData fills the list, replacing or appending. onBindViewHolder makes the button
 * active only for order states 3 and 4 and tags it with the row position. onClick, shared by all
 * rows, moves the tapped order to state 5, redraws the list and passes the order id to the
 * optional OnItemClickListener.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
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
import com.dt.medical.personal.bean.OrdersListBean;

import java.util.ArrayList;
import java.util.List;

public class OrdersListBeanAdapter extends RecyclerView.Adapter<OrdersListBeanAdapter.ViewHodler> implements View.OnClickListener{
    private Context mContext;
    /**
     * The adapter owns this list, and setData copies the caller's items into it.
     */
    private List<OrdersListBean.OrderBean> mDatas = new ArrayList<>();

    public OrdersListBeanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When on is true the old rows are replaced, and when it is false the new rows are appended.
     * Example: page one loads with true and later pages with false.
     */
    public void setData(List<OrdersListBean.OrderBean> orderBeans, boolean on) {
        if (on) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(orderBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_orders_list, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        // The default avatar shows while the image loads and is also used as the fallback.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getZeroGroupServiceImg())
                .placeholder(R.drawable.ic_default_avatar)
                .fallback(R.drawable.ic_default_avatar)
                .into(hodler.mShopeImage);
        hodler.mShopeName.setText(mDatas.get(position).getZeroGroupServiceName());
        // The price text is always "¥ 0 ", whatever the order holds.
        hodler.mShopeAge.setText("¥ "+0+" ");

        // Only states 3 and 4 show the confirm label and take a tap. Every other state is shown as
        // done.
        if (mDatas.get(position).getZeroGroupOrderState() == 4 || mDatas.get(position).getZeroGroupOrderState() == 3) {
            hodler.mStubmit.setText("确认收货");
            hodler.mStubmit.setAlpha(1);
            hodler.mStubmit.setOnClickListener(this);
        } else {
            hodler.mStubmit.setText("已完成");
            hodler.mStubmit.setAlpha(0.16f);
            hodler.mStubmit.setOnClickListener(null);
        }
        // The tag is set on every row, but onClick can read it only from rows in state 3 or 4,
        // because only those rows get the listener.
        hodler.mStubmit.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (v.getId() == R.id.stubmit) {
            // A state-5 order has already been confirmed, so a second tap does nothing.
            if (mDatas.get(position).getZeroGroupOrderState() == 5) {
                return;
            }
            // State 5 is outside 3 and 4, so after the redraw this row shows the done label and
            // has no listener.
            mDatas.get(position).setZeroGroupOrderState(5);
            notifyDataSetChanged();
            if (listener != null) {
                // The listener gets the order id, not the row position.
                listener.onClick(mDatas.get(position).getZeroGroupOrderId());
            }
        }
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mShopeImage;
        private TextView mShopeName;
        private TextView mShopeAge;
        private Button mStubmit;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mShopeImage = itemView.findViewById(R.id.shope_image);
            mShopeName = itemView.findViewById(R.id.shope_name);
            mShopeAge = itemView.findViewById(R.id.shope_age);
            mStubmit = itemView.findViewById(R.id.stubmit);


        }
    }

    /**
     * Optional. When it is null, confirming still changes the row locally.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
