/*
 * Shows a list of small projects as rows of brand name and price in a RecyclerView. The caller
 * fills it through setDatas, which replaces or appends items and then redraws the whole list. Each
 * row inflates the month details item layout, and its holder looks up the two text views once so
 * that binding only sets text.
 */
package com.dt.medical.healthy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.bean.HealthyShopeDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailsListAdapter extends RecyclerView.Adapter<HealthDetailsListAdapter.ViewHodler> {
    private List<HealthyShopeDetailsBean.SmallProjectsBean> mDatas = new ArrayList<>();
    private Context mContext;

    /**
     * When ispuer is true the current items are dropped and replaced by pListBeans; when false
     * pListBeans is appended after them. Either way notifyDataSetChanged redraws every row.
     */
    public void setDatas(List<HealthyShopeDetailsBean.SmallProjectsBean> pListBeans, boolean ispuer) {
        if (ispuer) mDatas.clear();
        mDatas.addAll(pListBeans);
        notifyDataSetChanged();
    }

    public HealthDetailsListAdapter(Context pContext) {
        mContext = pContext;
    }

    @NonNull
    @Override
    public HealthDetailsListAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.month_details_list_item, parent, false);
        HealthDetailsListAdapter.ViewHodler viewHodler = new HealthDetailsListAdapter.ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull HealthDetailsListAdapter.ViewHodler holder, int position) {
        holder.mContent.setText(mDatas.get(position).getBrandName());
        // The brand price must be non-null, because toString is called on it directly.
        holder.mPiage.setText(mDatas.get(position).getBrandPrice().toString());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mPiage;
        private TextView mContent;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
            mPiage = itemView.findViewById(R.id.piage);
        }
    }
}
