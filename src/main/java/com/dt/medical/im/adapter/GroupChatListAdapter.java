/*
 * Shows group members as rows of avatar and name, built from item_group_member. A caller passes
 * rows to setData, which either replaces the held list or appends to it and then redraws.
 * onBindViewHolder reads each row by position, loads its thumbnail from the server base address
 * plus the row's relative path, and picks the display name.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.bean.GroupChatInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The first members of a group (avatar and group nickname, else user name) on the group's settings screen.
 */
public class GroupChatListAdapter extends RecyclerView.Adapter<GroupChatListAdapter.ViewHodler> {
    private Context mContext;
    /**
     * Starts empty and is never reassigned, so getItemCount returns 0 until setData runs.
     */
    private List<GroupChatInformationBean.RongyunGroupUserImgThumsBean> mDatas = new ArrayList<>();

    public GroupChatListAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isRefresh false the rows are added after the existing ones, as for a next page. With
     * true the list is cleared first. notifyDataSetChanged redraws every row, not only the added
     * range.
     */
    public void setData(List<GroupChatInformationBean.RongyunGroupUserImgThumsBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        GroupChatInformationBean.RongyunGroupUserImgThumsBean bean = mDatas.get(position);
        // The base address from VolleyVO.getsIp is joined straight onto the relative thumbnail
        // path. The head image shows while the avatar loads and also when the load fails.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + bean.getImgUrlThum()).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.head).error(R.mipmap.head).into(hodler.mImage);
        // Falls back to the account user name when the group nickname is null or empty. For
        // example, nickname "" and user name "user01" shows "user01".
        hodler.mName.setText(TextUtils.isEmpty(bean.getRongyunGroupUserNickname()) ? bean.getUserName() : bean.getRongyunGroupUserNickname());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mName = itemView.findViewById(R.id.name);
        }
    }
}
