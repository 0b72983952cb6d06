/*
 * Offers a fixed set of six top-up options in a RecyclerView, each row showing 刀特币, a price in
 * yuan and a bonus. Tapping a row stores its position as the single selection and redraws every
 * row, so only that row gets border_on. It then hands the row's three values to the
 * OnItemClickListener if one is set.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.bean.ZhongzhiPayBean;

import java.util.ArrayList;
import java.util.List;

public class ZhongzhipayAdapter extends RecyclerView.Adapter<ZhongzhipayAdapter.MyHolder> {
    private Context mCtx;
    private List<ZhongzhiPayBean> mData = new ArrayList<>();
    /**
     * -1 matches no row, so every row starts with border_off until the first tap.
     */
    private int selectPos = -1;

    public ZhongzhipayAdapter(Context ctx) {

        mCtx = ctx;

        // The list is filled only here and never changed afterwards, so getItemCount always
        // returns 6.
        mData.add(new ZhongzhiPayBean(1, 10,1,2));
        mData.add(new ZhongzhiPayBean(1,20,2,5));
        mData.add(new ZhongzhiPayBean(1,100,10,10));
        mData.add(new ZhongzhiPayBean(1,200,20,10));
        mData.add(new ZhongzhiPayBean(1,500,50,10));
        mData.add(new ZhongzhiPayBean(1,1000,100,10));

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters set on the item layout's root
        // element.
        return new MyHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_zhongzhi_pay, null));
    }

    @Override
    public void onBindViewHolder(MyHolder holder,  final int position) {
        holder.tvZuan.setText(mData.get(position).getZuan()+ "刀特币");
        holder.tvYuan.setText(mData.get(position).getYuan() + "元");
        holder.dtAge.setText("+"+mData.get(position).getZeng());
        if (position == selectPos) {
            holder.layoutMain.setBackgroundResource(R.drawable.border_on);
        } else {
            holder.layoutMain.setBackgroundResource(R.drawable.border_off);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since the list never changes, the bound position stays valid.
                // notifyDataSetChanged rebinds every row so the earlier highlight is cleared.
                selectPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(mData.get(position).getZuan(), mData.get(position).getYuan(),mData.get(position).getZeng());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        TextView tvZuan, tvYuan,dtAge;

        MyHolder(View itemView) {
            super(itemView);
            tvZuan = itemView.findViewById(R.id.tv_zuan);
            tvYuan = itemView.findViewById(R.id.tv_yuan);
            layoutMain = itemView.findViewById(R.id.layout_main);
            dtAge=itemView.findViewById(R.id.dt_age);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The values arrive as zuan, yuan, then the bonus from getZeng, in that order.
         */
        void onClick(int zuan, int yuan,int dtage);
    }
}
