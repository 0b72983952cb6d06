/*
 * Lists herb-garden water-drop tasks and turns each task's state into a button label.
 * onBindViewHolder fills the icon, the name with its gram reward, the description and the label.
 * The button passes the task's id, its reward and both state values to the listener set by
 * setOnItemClickListener. That listener decides what action to take.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 药园水滴任务列表。按钮：未完成“去完成”，完成未领取“领取”，已领取“已领取”；
 * 点击回调 onClick(任务id, 水滴数, 是否完成 medicinegardenUserType, 是否已领取 medicinegardentaskReceive)。
 */
public class MeducubeGardenTaskAdapter extends RecyclerView.Adapter<MeducubeGardenTaskAdapter.ViewHodler> {
    private Context mContext;
    private List<MedicineGardenTaskBean.DrugstorageVosBean> mDatas = new ArrayList<>();
    private OnItemClickListener listener;

    public MeducubeGardenTaskAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MedicineGardenTaskBean.DrugstorageVosBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_medicine_garden_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        final MedicineGardenTaskBean.DrugstorageVosBean bean = mDatas.get(position);
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + bean.getMedicinegardentaskImgurl()).into(holder.mImage);
        // The name and reward are joined as "name +Ng"; for example, name "Water" with num 10
        // shows "Water +10g".
        holder.mName.setText(bean.getMedicinegardentaskName() + " +" + bean.getMedicinegardentaskNum() + "g");
        // taskText is used whenever it is not null. Only a null taskText falls back to
        // medicinegardentaskText, so an empty taskText shows a blank line.
        holder.mText.setText(bean.getTaskText() != null ? bean.getTaskText() : bean.getMedicinegardentaskText());
        // User type 0 always gives 去完成, whatever the receive flag is. Any other type gives 领取 when
        // receive is 0 and 已领取 otherwise. For example, type 1 with receive 1 shows 已领取.
        if (bean.getMedicinegardenUserType() == 0) {
            holder.mSubmit.setText("去完成");
        } else {
            holder.mSubmit.setText(bean.getMedicinegardentaskReceive() == 0 ? "领取" : "已领取");
        }
        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The arguments fill the interface parameters in order: taskId gets the id,
                    // water gets the gram reward, changeBtn gets the user type, and state gets the
                    // receive flag. All come from the bean captured when the row was bound.
                    listener.onClick(bean.getMedicinegardentaskId(), bean.getMedicinegardentaskNum(),
                            bean.getMedicinegardenUserType(), bean.getMedicinegardentaskReceive());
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
        private TextView mText;
        private Button mSubmit;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mName = (TextView) itemView.findViewById(R.id.name);
            mText = (TextView) itemView.findViewById(R.id.text);
            mSubmit = (Button) itemView.findViewById(R.id.submit);
        }
    }

    public interface OnItemClickListener {
        /**
         * Going by the labels set in onBindViewHolder, changeBtn 0 means the task is unfinished
         * and state 0 means the reward is not yet claimed.
         */
        void onClick(int taskId, int water, int changeBtn, int state);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
