/*
 * Lists search results that are either friends or groups, each shown with an avatar and a name,
 * and opens a RongIM chat for a tapped row. Binding tags each row with its position and routes
 * clicks to the adapter itself. onClick reads the tag, picks a private or group conversation from
 * the result's type, and starts it with the result's id as target and its name as title.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.bean.SearchUserBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SearchUserListAdapter extends RecyclerView.Adapter<SearchUserListAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<SearchUserBean.RongyunGroupListBean> mDatas = new ArrayList<>();
    /**
     * Set on each click just before the conversation starts; no later code reads it.
     */
    private Conversation.ConversationType conversationType;

    public SearchUserListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isClear true replaces the list, false appends to it; all rows are redrawn.
     */
    public void setData(List<SearchUserBean.RongyunGroupListBean> data, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search_user, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty image path cancels any pending load and clears the drawable, so a recycled row
        // does not keep the previous result's avatar.
        if (!TextUtils.isEmpty(mDatas.get(position).getRongyunGroupImg())) {
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getRongyunGroupImg()).into(holder.mUserImage);
        } else {
            Glide.with(mContext).clear(holder.mUserImage);
            holder.mUserImage.setImageDrawable(null);
        }

        holder.mUserName.setText(mDatas.get(position).getUsergroupName());
        // The tag carries the position that onClick reads back.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Type 1 opens a private chat; any other value opens a group chat.
        if (mDatas.get(position).getUsergroupType() == 1) {
            //type 1 好友 2 群组
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        // The result's id is the conversation target and its name the title.
        RongIM.getInstance().startConversation(mContext, conversationType, mDatas.get(position).getUsergroupId(), mDatas.get(position).getUsergroupName(), null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mUserLiner;
        private CircleImageView mUserImage;
        private TextView mUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserLiner = itemView.findViewById(R.id.user_liner);
            mUserImage = itemView.findViewById(R.id.user_image);
            mUserName = itemView.findViewById(R.id.user_name);

        }
    }


}
