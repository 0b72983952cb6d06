/*
 * Lists the band entries of a MonthDetailsBean's cavity details, showing each entry's brand name
 * and price in a month_details_list_item row. Data is pushed in through setDatas, which replaces
 * or appends to the adapter's own list and then redraws every row.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.bean.MonthDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class MOnthDetailsAdapter extends RecyclerView.Adapter<MOnthDetailsAdapter.ViewHodler> {

    private Context mContext;
    /**
     * Owned by the adapter and starts empty, so nothing shows until setDatas is called.
     */
    private List<MonthDetailsBean.CavityDetailsBean.BandListBean> mDatas = new ArrayList<>();

    public MOnthDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Example: holding 3 entries and passing 2 leaves 2 when clear is true and 5 when false; a
     * null bandList throws from addAll.
     */
    public void setDatas(List<MonthDetailsBean.CavityDetailsBean.BandListBean> bandList, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(bandList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.month_details_list_item, parent, false);
        return new ViewHodler(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {

        holder.mContent.setText(mDatas.get(position).getBrandName());
        // Appending an empty string turns the price into text, so setText gets a CharSequence
        // rather than a number.
        holder.mPiage.setText(mDatas.get(position).getBrandPrice() + "");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final TextView mContent;
        private final TextView mPiage;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);

            mContent = itemView.findViewById(R.id.content);
            mPiage = itemView.findViewById(R.id.piage);
        }
    }
}
