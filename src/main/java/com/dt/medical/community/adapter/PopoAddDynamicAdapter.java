/*
 * Shows a list of super-topic entries, each row with a server-hosted image, the entry's name,
 * visitor and participant counts, and an add button. Callers fill it through setData, either
 * replacing or appending. They register an OnItemClickListener to learn which entry's add button
 * was pressed. The adapter itself only renders rows and forwards that press.
 */
package com.dt.medical.community.adapter;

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
import com.dt.medical.entity.SuperTalkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加超话适配器
 *
 */
public class PopoAddDynamicAdapter extends RecyclerView.Adapter<PopoAddDynamicAdapter.ViewHodler> {

    private Context mContext;

    /**
     * Backing list read by every bind call; it changes only through setData.
     */
    private List<SuperTalkBean.HypertextBean> mDatas = new ArrayList<>();

    private View inflate;


    public PopoAddDynamicAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * When isClear is true the old rows are dropped first, otherwise the new data is appended;
     * either way the whole list is redrawn.
     */
    public void setData(List<SuperTalkBean.HypertextBean> data, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public PopoAddDynamicAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_add_dynamic, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(PopoAddDynamicAdapter.ViewHodler holder, final int position) {

        // The image URL is the server base from VolleyVO joined directly to the stored path, so
        // the stored path is expected to be relative.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getHypertextImg()).into(holder.mImage);

        holder.mTitle.setText(mDatas.get(position).getHypertextName());

        // Counts get a fixed suffix, e.g. 12 visitors is shown as "12访问" and 3 participants as
        // "3人参与".
        holder.mVisit.setText(mDatas.get(position).getHypertextVisitors() + "访问");

        holder.mInStart.setText(mDatas.get(position).getHypertextParticipants() + "人参与");


        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // contents, and it captures the position as of this bind.
        holder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the press is ignored.
                if (listener != null) {
                    listener.onClick(mDatas.get(position).getHypertextId(),mDatas.get(position).getHypertextName());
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
        private TextView mTitle;
        //访问
        private TextView mVisit;
        //参与
        private TextView mInStart;

        private Button mAdd;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mVisit = itemView.findViewById(R.id.visit);
            mInStart = itemView.findViewById(R.id.in_start);
            mAdd = itemView.findViewById(R.id.add);
        }
    }


    /**
     * Receiver for add-button presses; it may stay null.
     */
    private OnItemClickListener listener;

    //暴露接口
    public interface OnItemClickListener {
        /**
         * Receives the id and name of the entry whose add button was pressed.
         */
        void onClick(int hypertextId,String hypertextName);
    }

    public void setOnItemClickListener(PopoAddDynamicAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }



}
