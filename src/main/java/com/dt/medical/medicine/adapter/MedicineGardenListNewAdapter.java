/*
 * RecyclerView adapter for the same medicine items, shown as a single-choice list: the submit
 * button is hidden and each row's checkbox selects that row. The selection lives in map, which
 * holds at most one position key, and in checkedPosition. Callers read the choice through
 * getCheckedPosition and getDatas. The onBind flag stops the state restored during binding from
 * triggering a list refresh.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MedicineGardenListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineGardenListNewAdapter extends RecyclerView.Adapter<MedicineGardenListNewAdapter.ViewHodler> {
    private Context mContext;
    private List<MedicineGardenListBean.DrugstorageVosBean> mDatas = new ArrayList<>();
    private OnItemClickListener listener;

    public MedicineGardenListNewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MedicineGardenListBean.DrugstorageVosBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
            map.clear();
            // Clearing the rows also clears the selection, since old positions would point at new
            // items. Appending keeps the selection, because existing positions stay the same.
            checkedPosition = -1;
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
    private int age = 0;
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position checked last.
     */
    private int checkedPosition = -1;
    public int getCheckedPosition(){
        return checkedPosition;
    }
    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.mSubmit.setVisibility(View.GONE);
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getDrugstorageImgurl()).into(holder.mImage);
        holder.mName.setText(mDatas.get(position).getDrugstorageName());
        // The listener is attached before the setChecked call below, so restoring a recycled row
        // also fires it. That is why onBind is raised around the restore.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Checking a row clears every other key, so at most one position is selected.
                    // For example, with row 2 checked, checking row 5 leaves map = {5} and
                    // checkedPosition = 5, and the refresh unticks row 2.
                    map.clear();
                    //把当前位置加入，使其保持不变！即使是在滑动组件也能保持checked！
                    map.put(position, true);
                    checkedPosition = position;
                }else{
                    map.remove(position);
                    // checkedPosition goes back to -1 only when the last key is removed.
                    if(map.size() == 0){
                        checkedPosition = -1;
                    }
                }
                // 绑定过程中不刷新列表
                if(!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        onBind = true;
        // 根据 map 设置当前 item 的选中状态
        if(map != null && map.containsKey(position)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        onBind = false;
    }

    private Map<Integer,Boolean> map = new HashMap<Integer,Boolean>();
    private boolean onBind;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;
        private CheckBox mCheckBox;
        private Button mSubmit;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mName = (TextView) itemView.findViewById(R.id.name);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mSubmit = (Button) itemView.findViewById(R.id.submit);
        }
    }

    // 接口回调 目的就是为了能够在让外部调用的时候知道条目点击了
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 接口
    public interface OnItemClickListener {
        void onClick(int postion);
    }
    /**
     * 获取数据集
     */
    public List<MedicineGardenListBean.DrugstorageVosBean> getDatas() {
        return mDatas;
    }
}
