/*
 * Lists the medicines of a submitted order in a RecyclerView, one row per entry. Each row shows
 * the image, name, quantity, crossed-out original price and exchange count. setData copies the
 * given entries into the adapter's own list and redraws every row. onBindViewHolder then reads
 * each field from the entry at that position.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.bean.SubmitBean;

import java.util.ArrayList;
import java.util.List;

public class SubmitShopeListAdapter extends RecyclerView.Adapter<SubmitShopeListAdapter.ViewHodler> {
   private Context mContext;
    private List<SubmitBean.PharmacyMedicineVoListBean> submitBeanInfo = new ArrayList<>();
    public SubmitShopeListAdapter(Context context) {
        mContext=context;
    }

    /**
     * p must not be null, since addAll throws on a null collection; an empty list clears all rows.
     */
    public void setData(List<SubmitBean.PharmacyMedicineVoListBean> p) {
        submitBeanInfo.clear();
        submitBeanInfo.addAll(p);
        notifyDataSetChanged();
    }
    @Override
    public SubmitShopeListAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false keeps the row's layout parameters and
        // leaves adding the row to RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_submit_shope_list, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(SubmitShopeListAdapter.ViewHodler holder, int position) {
        // The image URL is VolleyVO.sip joined directly with the entry's relative path.
        Glide.with(mContext).load(VolleyVO.sip+submitBeanInfo.get(position).getPharmacyMedicineImgUrl()).into(holder.mShopeImage);
        // The original price gets a currency sign in front, e.g. a price of 25 shows as ￥25.
        holder.mShopeOriginalPrice.setText("￥"+submitBeanInfo.get(position).getPharmacyMedicineAprice());
        // setFlags sets the strike-through flag, so the original price is drawn crossed out.
        holder.mShopeOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The popularity count is followed by 已兑, e.g. 12 shows as 12已兑.
        holder.mConfirmedAge.setText(submitBeanInfo.get(position).getPharmacyMedicinePopularity()+"已兑");
        // The quantity is shown after an x, e.g. 3 shows as x3.
        holder.mShopeAge.setText("x"+submitBeanInfo.get(position).getPharmacyMedicineNum());
        holder.mShopeName.setText(submitBeanInfo.get(position).getPharmacyMedicineName());
    }
    @Override
    public int getItemCount() {
        return submitBeanInfo.size();
    }
    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mShopeImage;
        private TextView mShopeName;
        private TextView mShopeAge;
        private TextView mShopePrice;
        private TextView mShopeOriginalPrice;
        private TextView mConfirmedAge;

        public ViewHodler(View itemView) {
            super(itemView);
            mShopeImage = itemView.findViewById(R.id.shope_image);
            mShopeName = itemView.findViewById(R.id.shope_name);
            mShopeAge = itemView.findViewById(R.id.shope_age);
            mShopePrice = itemView.findViewById(R.id.shope_price);
            mShopeOriginalPrice = itemView.findViewById(R.id.shope_original_price);
            mConfirmedAge = itemView.findViewById(R.id.confirmed_age);
        }
    }
}
