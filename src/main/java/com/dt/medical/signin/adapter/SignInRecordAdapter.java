/*
 * Lists sign-in reward records in a RecyclerView, one row per
 * SignInRecordBean.SigninRecordingVosBean, showing a reward type label, the DaoteB and ShuiDi
 * amounts and the record time. Rows are supplied through setDatas, which either replaces the
 * adapter's own list or appends to it. The rows only display data and register no click handling.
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
import com.dt.medical.signin.bean.SignInRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SignInRecordAdapter extends RecyclerView.Adapter<SignInRecordAdapter.ViewHodler> implements View.OnClickListener{
    private Context mContext;



    private List<SignInRecordBean.SigninRecordingVosBean> mDatas = new ArrayList<>();

    public SignInRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * With isclear true the rows are replaced, and with false they are appended; a null datas
     * throws from addAll, and the full list is redrawn.
     */
    public void setDatas(List<SignInRecordBean.SigninRecordingVosBean> datas, boolean isclear) {
        if (isclear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.signrecord_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        SignInRecordBean.SigninRecordingVosBean signinRecordingVosBean  = mDatas.get(position);
        // Only type 1 gets the 签到奖励 label; every other value, including the default 0, falls to
        // 任务奖励.
        if("1".equals(String.valueOf(signinRecordingVosBean.getSigninRecordingType()))){
            holder.jt.setText("签到奖励");
        }else {
            holder.jt.setText("任务奖励");
        }
        // Appending an empty string turns the int into text, because TextView.setText with an int
        // is read as a resource id; for example, 5 shows "5".
        holder.daonum.setText(signinRecordingVosBean.getSigninRecordingDaoteB()+"");
        // ShuiDi is a String, so the same concatenation shows the word null when the value is
        // absent.
        holder.shuinum.setText(signinRecordingVosBean.getSigninRecordingShuiDi()+"");
        holder.signrecordtime.setText(signinRecordingVosBean.getSigninRecordingAddTime());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the four text views once per inflated row so that binding only sets their text.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {


        private final TextView jt;
        private final TextView signrecordtime;
        private final TextView shuinum;
        private final TextView daonum;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            jt = itemView.findViewById(R.id.jt);
            signrecordtime = itemView.findViewById(R.id.signrecordtime);
            shuinum = itemView.findViewById(R.id.shuinum);
            daonum = itemView.findViewById(R.id.daonum);
        }
    }


}
