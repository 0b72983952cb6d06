/*
 * Lists praise notifications, telling the user who praised their short video, their dynamic post,
 * or a comment on either, when it happened and the related text. Whether the follow button shows
 * depends on the attention state, on whether the praiser is the current user, and on the item
 * type. One onClick handles both the follow text and the row, with the position read from the
 * view's tag. The follow text forwards a user id to the registered listener. Any other tap opens
 * DynamicDetailsActivity with the item's output object as the "id" extra.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.community.bean.ZanMssageListBean;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves every row. The row view and the follow text both carry an Integer
 * position tag for onClick to read.
 */
public class ZanMssageListAdapter extends RecyclerView.Adapter<ZanMssageListAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    private List<ZanMssageListBean.PraiseListBean> mDatas = new ArrayList<>();
    private OnHeartClickListener onHeartClickListener;

    public ZanMssageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With b true the list is replaced, and otherwise new items are appended after the current
     * ones. Either way all rows are redrawn.
     */
    public void setData(List<ZanMssageListBean.PraiseListBean> datas, boolean b) {
        if (b) {
            mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_zan_mssage_list, parent, false);
        return new ViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        String uid = VolleyVO.getAccountData(mContext).get("uid");
        // Compares as strings, so a non-numeric uid does not throw, but uid must not be null. The
        // follow button is hidden for one's own entries, and that is applied again after the
        // attention state below.
        if (uid.equals(mDatas.get(position).getInteractionUserId() + "")) {
            hodler.mFollowBut.setVisibility(View.GONE);
        }
        // An empty or null thumbnail clears both the Glide request and the drawable, so a recycled
        // row does not show the previous praiser's avatar.
        if (!TextUtils.isEmpty(mDatas.get(position).getMyImgUrlThum())) {
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getMyImgUrlThum()).into(hodler.mUserImage);
        } else {
            Glide.with(mContext).clear(hodler.mUserImage);
            hodler.mUserImage.setImageDrawable(null);
        }
        hodler.mUserName.setText(mDatas.get(position).getMyUserName());
        hodler.mTime.setText(mDatas.get(position).getInterval());
        // Runs after the own-entry check, which is repeated after it. States 0 and 2 show the button with
        // Follow, 1 and 3 hide it, and any other state keeps the earlier visibility.
        switch (mDatas.get(position).getAttention_State()) {
            case 0:
                hodler.mFollowBut.setVisibility(View.VISIBLE);
                hodler.mFollowTxt.setText("关注");
                break;
            case 1:
                hodler.mFollowBut.setVisibility(View.GONE);
                break;
            case 2:
                hodler.mFollowBut.setVisibility(View.VISIBLE);
                hodler.mFollowTxt.setText("关注");
                break;
            case 3:
                hodler.mFollowBut.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (uid.equals(mDatas.get(position).getInteractionUserId() + "")) {
            hodler.mFollowBut.setVisibility(View.GONE);
        }

        // For comType 1, the short-video case, there is no image, and the follow button keeps its
        // state from above. A commentContentType of 0 marks praise on a video comment and any
        // other value marks praise on the video itself.
        if (mDatas.get(position).getComType() == 1) {
            hodler.mImage.setVisibility(View.GONE);
            if (mDatas.get(position).getCommentContentType() == 0) {
                hodler.mContent.setText("赞了你的短视频评论");
                hodler.mContentTxt.setVisibility(View.VISIBLE);
                hodler.mContentTxt.setText(mDatas.get(position).getCommentContent());
            } else {
                hodler.mContent.setText("赞了你的短视频");
                hodler.mContentTxt.setVisibility(View.VISIBLE);
                hodler.mContentTxt.setText(mDatas.get(position).getCommentContent());
            }
        } else {
            // Every item that is not a short video hides the follow button, overriding the
            // attention state set above.
            hodler.mFollowBut.setVisibility(View.GONE);
            hodler.mImage.setVisibility(View.VISIBLE);
            // A commentContentType of 1 marks praise on a dynamic post's comment, and the text is
            // built as type name, separator and comment content.
            if (mDatas.get(position).getCommentContentType() == 1) {
                hodler.mContent.setText("赞了你的动态超话评论");
                hodler.mContentTxt.setVisibility(View.VISIBLE);
                hodler.mContentTxt.setText(mDatas.get(position).getCommentContentTypeName() + " ："+mDatas.get(position).getCommentContent());
            } else {
                hodler.mContent.setText("赞了你的动态超话");
                hodler.mContentTxt.setText(mDatas.get(position).getCommentContentTypeName() + " : "+mDatas.get(position).getCommentContent());
            }
        }
        // onClick reads these tags. The row falls to the default branch, and the follow text
        // matches follow_txt.
        hodler.itemView.setTag(position);
        hodler.itemView.setOnClickListener(this);
        hodler.mFollowTxt.setTag(position);
        hodler.mFollowTxt.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // The follow text forwards getMyuserId to the listener. Any other tagged view, here the
        // row, starts DynamicDetailsActivity from mContext with getOutputObject as the "id" extra.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.follow_txt:
                if (onHeartClickListener != null) {
                    onHeartClickListener.OnHeartClickListener(mDatas.get(position).getMyuserId());
                }
                break;
            default:
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("id", mDatas.get(position).getOutputObject());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * The holder caches its child views once per inflated row.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private CircleImageView mUserImage;
        private TextView mUserName;
        private TextView mGrade;
        private TextView mTime;
        private TextView mContent;
        private ImageView mImage;
        private LinearLayout mFollowBut;
        private TextView mFollowTxt;
        private TextView mContentTxt;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mUserImage = itemView.findViewById(R.id.user_image);
            mUserName = itemView.findViewById(R.id.user_name);
            mGrade = itemView.findViewById(R.id.grade);
            mContent = itemView.findViewById(R.id.content);
            mImage = itemView.findViewById(R.id.image);
            mFollowBut = itemView.findViewById(R.id.follow_but);
            mFollowTxt = itemView.findViewById(R.id.follow_txt);
            mContentTxt = itemView.findViewById(R.id.content_txt);
            mTime = itemView.findViewById(R.id.time);
        }
    }

    public interface OnHeartClickListener {
        /**
         * Receives the user id string taken from the tapped row's item.
         */
        void OnHeartClickListener(String id);
    }

    public void setOnHeartClickListener(OnHeartClickListener onHeartClickListener) {
        this.onHeartClickListener = onHeartClickListener;
    }
}
