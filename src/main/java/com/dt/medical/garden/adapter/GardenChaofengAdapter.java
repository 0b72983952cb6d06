/*
 * Lists ChaofengBean entries as one-line text rows and reports which entry the user taps. swapData
 * replaces the whole list, and each row shows the entry's getPharmacyRidiculeName text. Tapping a
 * row passes that row's bean to the listener set with setOnItemSelectListener; with no listener
 * set, taps do nothing.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.bean.chaofeng.ChaofengBean;

import java.util.ArrayList;
import java.util.List;

public class GardenChaofengAdapter extends RecyclerView.Adapter<GardenChaofengAdapter.MyHolder> {
    private Context mCtx;
    private List<ChaofengBean> mData = new ArrayList<>();
    private GardenChaofengAdapter.OnItemSelectListener mListener;

    public GardenChaofengAdapter(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Copies the given items into the adapter's own list. An empty list clears all rows, and a
     * null list throws from addAll.
     */
    public void swapData(List<ChaofengBean> d) {
        mData.clear();
        mData.addAll(d);
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(GardenChaofengAdapter.OnItemSelectListener listener) {
        mListener = listener;
    }

    @Override
    public GardenChaofengAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GardenChaofengAdapter.MyHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_garden_chaofeng, parent, false));
    }

    @Override
    public void onBindViewHolder(GardenChaofengAdapter.MyHolder holder, final int position) {
        holder.tvTxt.setText(mData.get(position).getPharmacyRidiculeName());
        // position is captured at bind time. swapData calls notifyDataSetChanged, which rebinds
        // the rows, so the captured index keeps matching the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemSelect(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTxt;

        public MyHolder(View itemView) {
            super(itemView);
            tvTxt = itemView.findViewById(R.id.tv_txt);
        }
    }


    public interface OnItemSelectListener {
        void onItemSelect(ChaofengBean bean);
    }
}
