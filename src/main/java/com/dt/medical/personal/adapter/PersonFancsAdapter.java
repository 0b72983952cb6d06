/*
 * Lists a user's followers, each row showing an avatar, a name, an introduction and a follow-state
 * label. Callers load rows through setDatas. Tapping the avatar opens MaininforActivity with the
 * follower's uid. Tapping the label passes the view and the row position to the setFancsItemClick
 * callback, which handles any follow action. Rows use the same item layout as the follows list.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.personal.bean.PersonFancsBean;

import java.util.ArrayList;
import java.util.List;

public class PersonFancsAdapter extends RecyclerView.Adapter<PersonFancsAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    private List<PersonFancsBean.MyFensiBean> mDatas = new ArrayList<>();
    /**
     * This callback must be set before any label is tapped, because the label listener calls it
     * without a null check.
     */
    public setFancsItemClick setFancsItemClick;
    /**
     * Holds the item view from the latest onCreateViewHolder call.
     */
    private View inflate;
    private boolean is_friend_state = false;
    private boolean is_btn = true;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    public PersonFancsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When on is true the old rows are replaced, and when it is false the new rows are appended.
     */
    public void setDatas(List<PersonFancsBean.MyFensiBean> mData, boolean on) {
        if (on) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.attention_fancs_item, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        final PersonFancsBean.MyFensiBean myAttentionBean = mDatas.get(position);
        // The uid is copied into a final so the avatar listener opens this row's user.
        final int uid = myAttentionBean.getUid();
        Log.d("myAttentionBean", "onBindViewHolder: " + myAttentionBean);
        hodler.afname.setText(myAttentionBean.getUserName());
        // The values "1" and "2" both show the follow-back label, "3" shows the mutual-follow
        // label, and an empty string shows the plain follow label.
        if ("1".equals(myAttentionBean.getIsAttention())) {
            hodler.hgzt.setText("回关");
        } else if ("3".equals(myAttentionBean.getIsAttention())){
            hodler.hgzt.setText("互相关注");
        } else if ("".equals(myAttentionBean.getIsAttention())){
            hodler.hgzt.setText("关注");
        }else if ("2".equals(myAttentionBean.getIsAttention())){
            hodler.hgzt.setText("回关");
        }
        // An empty or null introduction shows a placeholder.
        if (myAttentionBean.getIntroduction() == null || myAttentionBean.getIntroduction().equals("")) {
            hodler.afintroduce.setText("暂无设置");
        } else {
            hodler.afintroduce.setText(myAttentionBean.getIntroduction());
        }
        // The avatar URL uses the static VolleyVO.sip prefix. The head mipmap shows while loading
        // and on error.
        Glide.with(mContext).load(VolleyVO.sip+myAttentionBean.getHeadImage()).placeholder(R.mipmap.head).error(R.mipmap.head).into(hodler.afimage);
        //跳转到个人主页
        hodler.afimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MaininforActivity.class);
                // Only the uid is passed, as a string.
                intent.putExtra("uid",""+uid);
                mContext.startActivity(intent);
            }
        });
        // 关注点击
        hodler.hgzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured at this bind.
                setFancsItemClick.fancsClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Left empty, because each row's avatar and label get their own listeners in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final ImageView afimage;
        private final TextView afname;
        private final TextView afintroduce;
        private final TextView hgzt;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            afimage = itemView.findViewById(R.id.afimage);
            afname = itemView.findViewById(R.id.afname);
            afintroduce = itemView.findViewById(R.id.afintroduce);
            hgzt = itemView.findViewById(R.id.hgzt);
        }
    }

    public interface setFancsItemClick {
        void fancsClick(View view, int position);
    }

    public void setSetFancsItemClick(PersonFancsAdapter.setFancsItemClick setFancsItemClick) {
        this.setFancsItemClick = setFancsItemClick;
    }

}
