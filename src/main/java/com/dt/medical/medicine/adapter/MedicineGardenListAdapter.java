/*
 * RecyclerView adapter for medicine items that shows each item's image and name with a submit
 * button and hides the row's checkbox. A tap on the button reports the item's drugstorage id, not
 * its list position, to the listener registered with setOnItemClickListener. If no listener is
 * set, taps are ignored.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenListBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineGardenListAdapter extends RecyclerView.Adapter<MedicineGardenListAdapter.ViewHodler> {
    private Context mContext;
    private List<MedicineGardenListBean.DrugstorageVosBean> mDatas = new ArrayList<>();
    /**
     * Optional callback that stays null until setOnItemClickListener is called. It can be set
     * after rows are bound, because the click handler reads it at tap time.
     */
    private OnItemClickListener listener;
    public MedicineGardenListAdapter(Context context) {
        mContext = context;
    }
    public void setData(List<MedicineGardenListBean.DrugstorageVosBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.medicine_garden_list_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // The shared item layout includes a checkbox that MedicineGardenListNewAdapter uses for
        // selection; here it is hidden on every bind.
        holder.mCheckBox.setVisibility(View.GONE);
        Glide.with(mContext).load(VolleyVO.getsIp(mContext)+mDatas.get(position).getDrugstorageImgurl()).into(holder.mImage);
        holder.mName.setText(mDatas.get(position).getDrugstorageName());
        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The value passed is the item's drugstorage id, read from mDatas at the
                    // moment of the tap.
                    listener.onClick(mDatas.get(position).getDrugstorageId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;
        private Button mSubmit;
        private CheckBox mCheckBox;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSubmit = (Button) itemView.findViewById(R.id.submit);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
        }
    }
    // 接口
    public interface OnItemClickListener {
        /**
         * Receives the drugstorage id of the tapped row, whatever the parameter name suggests.
         */
        void onClick(int postion);
    }
    // 接口回调 目的就是为了能够在让外部调用的时候知道条目点击了
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
