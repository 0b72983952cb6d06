/*
 * Shows a list of sign-in tasks in a RecyclerView, one row per SignHomeBean.TaskVosBean, with the
 * task name and an action label chosen from the task's status code. Callers fill the rows through
 * setDatas and register a missionItemOnClick to hear taps on the action label. The callback gets
 * only the tapped view and the row position, so the listener has to map the position back to a
 * task itself.
 */
package com.dt.medical.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.signin.bean.SignHomeBean;

import java.util.ArrayList;
import java.util.List;

public class SignEveryMissionAdapter extends RecyclerView.Adapter<SignEveryMissionAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    public missionItemOnClick missionItemOnClick;
    /**
     * Owned by the adapter: setDatas copies entries into this list rather than keeping the
     * caller's list, and every bind and count reads from it.
     */
    private List<SignHomeBean.TaskVosBean> mDatas = new ArrayList<>();



    public SignEveryMissionAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * With isclear true the rows are replaced, and with false they are appended; a null datas
     * throws from addAll. The whole list is redrawn either way.
     */
    public void setDatas(List<SignHomeBean.TaskVosBean> datas, boolean isclear) {
        if (isclear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.signin_daymission_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, final int position) {
        SignHomeBean.TaskVosBean taskVosBean = mDatas.get(position);
        holder.renwutext.setText(taskVosBean.getSigninTaskName());
        // The int status is turned into text before comparing, so this is the same as testing for
        // 0 or 1: 0 shows 前往, 1 shows 立即领取, and any other value leaves the label's text untouched.
        if ("0".equals(String.valueOf(taskVosBean.getSigninUserTaskIsNo()))) {
            holder.renwurightaway.setText("前往");
        } else if ("1".equals(String.valueOf(taskVosBean.getSigninUserTaskIsNo()))) {
            holder.renwurightaway.setText("立即领取");
        }
        // A new listener is set on each bind, replacing the one a recycled row held. It passes the
        // position this row was bound with, and a tap does nothing while no callback is
        // registered.
        holder.renwurightaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missionItemOnClick != null) missionItemOnClick.missionOnClick(v, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The callback is read at tap time, so it can be set before or after setDatas.
     */
    public void setMissionItemOnClick(SignEveryMissionAdapter.missionItemOnClick missionItemOnClick) {
        this.missionItemOnClick = missionItemOnClick;
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private final TextView renwutext;
        private final TextView renwurightaway;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            renwutext = itemView.findViewById(R.id.renwutext);
            renwurightaway = itemView.findViewById(R.id.renwurightaway);
        }
    }

    /**
     * Callback for taps on a row's action label, where v is the tapped label and position indexes
     * the adapter's list.
     */
    public interface missionItemOnClick {
        void missionOnClick(View v, int position);
    }



}
