/*
 * Lists report reasons as single-line text rows from the platform's simple_list_item_1 layout.
 * setData fills the list. onBindViewHolder writes each reason name and attaches a click handler.
 * The handler forwards the tap to whatever listener setOnItemClickListener last stored; with no
 * listener set, taps do nothing.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.medical.im.bean.GroupComplaintListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a group can be reported for; a tap hands the row's position and reason name to the listener.
 */
public class GroupComplaintListAdapter extends RecyclerView.Adapter<GroupComplaintListAdapter.ViewHodler> {
    private Context mContext;
    private List<GroupComplaintListBean.BasicsClassifyListBean> mDatas = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupComplaintListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GroupComplaintListBean.BasicsClassifyListBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform row layout holds one TextView with id android.R.id.text1, which ViewHodler
        // looks up.
        return new ViewHodler(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, final int position) {
        hodler.mName.setText(mDatas.get(position).getBasicsName());
        // A new click handler is attached on each bind, replacing the one left on a recycled row.
        // It captures the position given at bind time.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be set before or after the data
                // arrives.
                if (listener != null) {
                    listener.onClick(position, mDatas.get(position).getBasicsName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mName;

        public ViewHodler(View itemView) {
            super(itemView);
            mName = itemView.findViewById(android.R.id.text1);
        }
    }

    public interface OnItemClickListener {
        /**
         * title receives the reason's basicsName, the same text shown in the row.
         */
        void onClick(int position, String title);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
