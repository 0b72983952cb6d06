/*
 * Shows a list of users, each row holding an avatar and a name. setData replaces or appends
 * entries and redraws the list. Tapping a row passes that entry's user id and name to an optional
 * listener; the row's position, kept in its tag, ties the tap to the entry.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.bean.FriendsDynamicListBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsDynamicListAdapter extends RecyclerView.Adapter<FriendsDynamicListAdapter.ViewHodler>
        implements View.OnClickListener {
    private List<FriendsDynamicListBean.DataBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;

    public FriendsDynamicListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isClear true replaces the current entries, false appends to them. The whole list is redrawn
     * in both cases, and list must not be null.
     */
    public void setData(List<FriendsDynamicListBean.DataBean> list, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_friends_dynamic, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(inflate);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int i) {

        // The avatar URL is the server base address from VolleyVO.getsIp followed by the entry's
        // relative image path.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getImageUrl()).into(viewHodler.mUserImage);
        viewHodler.mUserName.setText(mDatas.get(i).getUserName());
        // The position stored here is what onClick reads back. This adapter acts as the single
        // click listener for every row.
        viewHodler.itemView.setTag(i);
        viewHodler.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default case, so every tagged click goes to the listener with the
        // user id and name. Nothing happens if no listener is set.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            default:
                if (listener != null) {
                    listener.onClick(mDatas.get(pos).getUserId(),mDatas.get(pos).getUserName());
                }
        }
    }

    public interface OnItemClickListener {
        void onClick(int userId,String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        private CircleImageView mUserImage;
        private TextView mUserName;

        public ViewHodler(View itemView) {
            super(itemView);
            mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);

        }
    }
}
