/*
 * Lists the groups the user has joined, using item_square_list rows with group image, name,
 * introduction and a button. A tap on the button first writes the group's id, name and image into
 * static SPConfig fields. It then asks RongIM to open a group conversation with that id and name.
 * Those static fields keep the last entered group's values until something else writes them.
 */
package com.dt.medical.im.adapter;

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
import com.dt.medical.im.bean.MySquareListBean;
import com.dt.medical.util.SPConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the user has joined; 进入 opens the group's conversation.
 */
public class MySquareListAddAdapter extends RecyclerView.Adapter<MySquareListAddAdapter.ViewHodler> {
    private Context mContext;
    /**
     * Starts empty. setData either replaces its contents or appends to them.
     */
    private List<MySquareListBean.MyJionGroupsListBean> mDatas = new ArrayList<>();

    public MySquareListAddAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MySquareListBean.MyJionGroupsListBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_square_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        final MySquareListBean.MyJionGroupsListBean bean = mDatas.get(position);
        // The image URL is the base address from VolleyVO.getsIp followed by the stored relative
        // path. No placeholder or error image is set here.
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + bean.getRongyunGroupImg()).into(hodler.mGroudImage);
        hodler.mName.setText(bean.getRongyunGroupName());
        hodler.mContent.setText(bean.getRongyunGroupText());
        // The button label comes from code rather than the layout and is set again on each bind.
        hodler.mStubmit.setText("进入");
        hodler.mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three static fields are written before startConversation is called, so they
                // already hold this group's values when the conversation is opened.
                SPConfig.RongyunId = bean.getRongyunGroupId();
                SPConfig.RONG_GROUP_NAME = bean.getRongyunGroupName();
                SPConfig.RONG_GROUP_IMAGE = bean.getRongyunGroupImg();
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, bean.getRongyunGroupId(), bean.getRongyunGroupName(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mGroudImage;
        private TextView mName;
        private TextView mContent;
        private Button mStubmit;

        public ViewHodler(View itemView) {
            super(itemView);
            mGroudImage = itemView.findViewById(R.id.groud_image);
            mName = itemView.findViewById(R.id.name);
            mContent = itemView.findViewById(R.id.content);
            mStubmit = itemView.findViewById(R.id.stubmit);
        }
    }
}
