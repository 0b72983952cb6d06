/*
 * Binds a list of audience records into item_online_audience rows, each showing a circle-cropped
 * avatar, the trimmed user name and a whole-number 刀特币 amount. The adapter keeps the caller's list
 * by reference and reads it on every bind and click, so changes to that list must be followed by a
 * notify call. A click handler is attached only to rows bound after setOnItemClickListener has
 * been called.
 */
package com.dt.kinfelive.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.AudienceInfoVo;

import java.util.List;
import java.util.Locale;

public class AudienceListAdapter extends RecyclerView.Adapter<AudienceListAdapter.ViewHolder> {

    private Context mContext;
    private List<AudienceInfoVo> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Prefix read once from the ip string resource; every avatar path is appended to it as is.
     */
    private String ip;

    public AudienceListAdapter(Context context, List<AudienceInfoVo> data) {
        mContext = context;
        mData = data;
        // Reads a resource in the constructor, so the context must be non-null here.
        ip = mContext.getResources().getString(R.string.ip);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_online_audience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Error, placeholder and fallback all use the head mipmap, so a failed or null avatar load
        // still shows the default head, circle-cropped like the rest.
        RequestOptions options = RequestOptions.circleCropTransform();
        // getUserName must be non-null because it is trimmed. The amount is formatted with zero
        // decimals, so a value of 12.6 shows as "13 刀特币".
        AudienceInfoVo audience = mData.get(position);
        // 头像
        Glide.with(mContext)
                .load(ip + audience.getAvatarPic())
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head)
                .fallback(R.mipmap.head)
                .apply(options)
                .into(holder.mIvHead);
        // 昵称
        holder.mTvNickName.setText(audience.getUserName().trim());
        // 刀特币
        holder.mTvDaoteBi.setText(String.format(Locale.CHINA,"%1$.0f 刀特币", audience.getDaoteBi().doubleValue()));
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of captured at bind time, because
                    // the row may have moved since then. NO_POSITION means the row is being
                    // removed, so the click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AudienceInfoVo audience = mData.get(pos);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(audience);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvHead;
        private final TextView mTvNickName;
        private final TextView mTvDaoteBi;

        ViewHolder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.item_audience_iv_head);
            mTvNickName = itemView.findViewById(R.id.item_audience_tv_nick_name);
            mTvDaoteBi = itemView.findViewById(R.id.item_audience_tv_daoteBi);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        // 点击了听众
        void onItemClick(AudienceInfoVo vo);
    }

}
