/*
 * RecyclerView adapter that shows one image per invitation entry. setData replaces or extends its
 * internal list and triggers a full redraw. Each row loads a thumbnail with Glide from the server
 * base address plus the entry's image path.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenInvitation;

import java.util.ArrayList;
import java.util.List;

public class MedicineGardenInvitationAdapter extends RecyclerView.Adapter<MedicineGardenInvitationAdapter.ViewHodler> {
    private Context mContext;
    private List<MedicineGardenInvitation.DrugstorageVosBean> mDatas = new ArrayList<>();

    public MedicineGardenInvitationAdapter(Context context) {
        mContext = context;
    }

    /**
     * isClear true discards the old rows first, while false appends. Calling it twice with false
     * and the same list therefore shows each entry twice.
     */
    public void setData(List<MedicineGardenInvitation.DrugstorageVosBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.medicine_garden_invitation_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // Only the image is bound; rows have no text or click handling, and the item count equals
        // the number of entries held.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext)+mDatas.get(position).getImgUrlThum()).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
