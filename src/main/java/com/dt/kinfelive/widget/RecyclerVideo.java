/*
 * Adapts a list of VideoVo items into grid cells that show a Glide-loaded cover, a formatted like
 * count with a heart icon, and a review-status label. The list comes from the constructor,
 * setmData or addmData, each of which refreshes the whole view, and onBindViewHolder reads it by
 * position. Click and long-click on a cell are passed to an OnItemClickListener with the holder's
 * current layout position, but only for cells bound after setOnItemClickListener was called.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;
import com.dt.kinfelive.vo.VideoVo;

import java.util.ArrayList;

public class RecyclerVideo extends RecyclerView.Adapter<RecyclerVideo.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    //数据源
    private ArrayList<VideoVo> mData;

    //点击监听
    private OnItemClickListener mOnItemClickListener;
    /**
     * One Drawable instance is shared by every row, so its bounds are reset on each bind before it
     * is attached to that row's text.
     */
    private Drawable drawable = TCApplication.icoo_xin;

    public RecyclerVideo(Context mContext, ArrayList<VideoVo> mData) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // A null list is replaced by an empty one so getItemCount and addmData start from a real
        // list.
        if (mData == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = mData;
        }

    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes later show after the
     * next refresh; null is stored as given and getItemCount then reports 0.
     */
    public void setmData(ArrayList<VideoVo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is held, which may be the caller's own list from the constructor
     * or setmData, so that list grows too.
     */
    public void addmData(ArrayList<VideoVo> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, final int position) {

        // thumbnail(0.2f) shows a 20% size load first, and the err image stands in while loading,
        // on failure and for a null cover.
        Glide.with(mContext).load(mData.get(position).getFrontcover())
                .thumbnail(0.2f)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .into(holder.mImageView);

        String likeCounts = TCUGCVideoListAdapter.formatNum(mData.get(position).getLikeCounts(), false);
        holder.mTextView.setText(likeCounts);
        // The heart is drawn at the text's size, so the count stays small over the cover.
        int size = (int) holder.mTextView.getTextSize();
        drawable.setBounds(0, 0, size, size);
        holder.mTextView.setCompoundDrawables(drawable, null, null, null);

        // Status 1 hides the label, 0 shows the in-review text, and 2 shows the remarks unless
        // they are exactly "1", when a fixed rejection text is shown instead; any other status
        // leaves the label as a reused holder last had it.
        if (Integer.valueOf(mData.get(position).getVideoStatus()) == 1) {
            holder.mCheck.setVisibility(View.GONE);
            holder.mCheck.setText(mContext.getResources().getString(R.string.tc_ugc_video_list_adapter_video_state_normal));
        } else if (Integer.valueOf(mData.get(position).getVideoStatus()) == 0) {
            holder.mCheck.setVisibility(View.VISIBLE);
            holder.mCheck.setText(mContext.getResources().getString(R.string.tc_ugc_video_list_adapter_video_state_in_audit));
        } else if (Integer.valueOf(mData.get(position).getVideoStatus()) == 2) {
            if (!mData.get(position).getRemarks().equals("1")) {
                holder.mCheck.setVisibility(View.VISIBLE);
                holder.mCheck.setText(mData.get(position).getRemarks());
            } else {
                holder.mCheck.setVisibility(View.VISIBLE);
                holder.mCheck.setText("审核不通过");
            }

        }

        if (mOnItemClickListener != null) {
            //对控件设置监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind, so it stays
                    // right after rows move.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();

                    mOnItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so a click can still be
                    // delivered after it.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }
    /**定义一个接口*/
    public interface OnItemClickListener{
        void onItemClick(View view, int data);

        void onItemLongClick(View view, int data);
    }

    /**对外提供的方法，利用这个方法把接口实例传进来的*/
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){

        this.mOnItemClickListener = onItemClickListener;
    }

    class MyTVHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTextView,mCheck;

        MyTVHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_view_id);
            mTextView = view.findViewById(R.id.text_view_id);
            mCheck = view.findViewById(R.id.tv_check);
        }
    }
    public ArrayList<VideoVo> getmData() {
        return mData;
    }
}
