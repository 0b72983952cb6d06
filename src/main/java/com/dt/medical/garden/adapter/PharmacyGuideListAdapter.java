/*
 * Lists pharmacy guides in a RecyclerView; each row shows a guide title, its text and a submit
 * image whose drawable depends on the guide's type. setData either replaces or appends to the list
 * and then redraws every row. onBindViewHolder stores the row position as the submit image's tag
 * and routes its click to the adapter itself. onClick reads that tag back and reports the guide to
 * the registered OnItemClickListener.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.bean.PharmacyGuideListBean;

import java.util.ArrayList;
import java.util.List;

public class PharmacyGuideListAdapter extends RecyclerView.Adapter<PharmacyGuideListAdapter.ViewHodler> implements View.OnClickListener {


    /**
     * Backing list shared by binding and click handling, which both index it by row position.
     */
    private List<PharmacyGuideListBean.PharmacyGuideAndUserVoListBean> mDatas = new ArrayList<>();
    private Context mContext;


    public PharmacyGuideListAdapter(Context mContext) {
        this.mContext = mContext;
    }



    /**
     * With isRefresh true the list is replaced; otherwise newData is appended. For example, 10
     * rows plus a 5-item page gives 15 rows when false and 5 rows when true.
     */
    public void setData(List<PharmacyGuideListBean.PharmacyGuideAndUserVoListBean> newData,boolean isRefresh){
        if (isRefresh){
            mDatas.clear();
        }
        mDatas.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the bound position in onBindViewHolder, so it indexes mDatas
        // directly.
        final int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.stubmit:
                // If no listener is registered, the tap is ignored.
                if (listener != null) {
                    listener.onClick(mDatas.get(position).getPharmacyGuideName(), position,
                            mDatas.get(position).getPharmacyGuideAndUserType());
                }
                break;
        }
    }
    // 点击回调：攻略名称、在RecyclerView中的position、攻略类型
    public interface OnItemClickListener {
        void onClick(String str, int postion, int type);
    }

    private PharmacyGuideListAdapter.OnItemClickListener listener;

    /**
     * Replaces any earlier listener; only one receives the submit clicks.
     */
    public void setOnItemClickListener(PharmacyGuideListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public PharmacyGuideListAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.itme_pharmacy_guide_list,parent,false);
        return new PharmacyGuideListAdapter.ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(PharmacyGuideListAdapter.ViewHodler holder, int position) {

        holder.mTitle.setText(mDatas.get(position).getPharmacyGuideName());
        holder.mContent.setText(mDatas.get(position).getPharmacyGuideText());

        // Type 0 shows the default button drawable, and any other type shows the normal one.
        if (mDatas.get(position).getPharmacyGuideAndUserType() == 0){
            holder.mStubmit.setImageResource(R.drawable.gonglue_buttton_default);
        }else{
            holder.mStubmit.setImageResource(R.drawable.gonglue_buttton_normal);
        }



        // The tag and the listener are reset on every bind, so a recycled row reports its current
        // position.
        holder.mStubmit.setTag(position);
        holder.mStubmit.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mContent;
        private ImageView mStubmit;
        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public ViewHodler(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mContent = (TextView) itemView.findViewById(com.chad.library.R.id.content);
            mStubmit = (ImageView) itemView.findViewById(R.id.stubmit);
        }
    }
}
