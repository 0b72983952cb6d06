/*
 * RecyclerView adapter for a list of water-drop log entries. setData fills an internal list. Each
 * row shows a label chosen by the entry's log type, the creation time, the number of drops
 * prefixed with "+", and a thumbnail that Glide loads from the server base address plus the
 * entry's relative image path.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenActivityBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineGardenActivityAdapter extends RecyclerView.Adapter<MedicineGardenActivityAdapter.ViewHodler> {
    private Context mContext;
    /**
     * The adapter owns this list: setData copies elements into it rather than keeping the caller's
     * list.
     */
    private List<MedicineGardenActivityBean.DrugstorageVosBean> mDatas = new ArrayList<>();

    public MedicineGardenActivityAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isClear true the list is replaced; otherwise datas is appended, so 10 rows plus a page
     * of 10 gives 20. Either way, every row is redrawn.
     */
    public void setData(List<MedicineGardenActivityBean.DrugstorageVosBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.medicine_garden_actvity_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // 按日志类型显示条目名称
        String name;
        // Types 0 and 5 use fixed labels, 1 uses the task name, and 2 wraps getFinedName() in
        // full-width parentheses. Every other value, such as 3 or 4, falls back to the user name.
        int medicinegardenKettleuserLogType = mDatas.get(position).getMedicinegardenKettleuserLogType();
        switch (medicinegardenKettleuserLogType){
            case 0:
                name = "签到";
                break;
            case 1:
                name = mDatas.get(position).getMedicinegardentaskName();
                break;
            case 2:
                name = "邀请好友（" + mDatas.get(position).getFinedName() + "）";
                break;
            case 5:
                name = "浇水";
                break;
            default:
                name = mDatas.get(position).getUserName();
                break;
        }
        holder.mName.setText(name);
        // Concatenating with an empty string turns the creation time into text whatever its type.
        // If the value is numeric, this keeps setText from treating it as a resource id.
        holder.mContent.setText(""+mDatas.get(position).getDrugstorageCreatetime());
        holder.mSubmit.setText("+"+mDatas.get(position).getDrugstorageWaternum()+"水滴");
        // The image URL is the base from VolleyVO.getsIp joined to the thumbnail path by plain
        // concatenation, with no separator added between them.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext)+mDatas.get(position).getImgUrlThum()).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;
        private TextView mContent;
        private TextView mSubmit;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mName = (TextView) itemView.findViewById(R.id.name);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mSubmit = (TextView) itemView.findViewById(R.id.submit);
        }
    }
}
