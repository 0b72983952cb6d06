/*
 * Shows blacklist entries as rows of a RecyclerView using the recycler_feedback row layout.
 * setmData replaces the whole list and addmData appends to it, and both redraw every row. Tapping
 * a row opens RongYunSystemActivity for that entry's uid and finishes the host screen, so the
 * Context passed in must be an Activity.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.vo.BlackListBean;
import com.dt.medical.im.activity.RongYunSystemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：控制对象适配器，加载到RecycelView上
 */
public class BlackItemAdapter extends RecyclerView.Adapter<BlackItemAdapter.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;

    private final Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private List<BlackListBean.MyAttentionBlockByIdBean> mData;

    public List<BlackListBean.MyAttentionBlockByIdBean> getmData() {
        return mData;
    }

    /**
     * Starts with an empty list so getItemCount and addmData work before any data arrives.
     */
    public BlackItemAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder myTVHolder = new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_feedback,parent,
                false));
        return myTVHolder;
    }


    @Override
    public void onBindViewHolder(MyTVHolder holder, final int position) {
        // Only the user name is shown, in the text_time view; the state view is hidden, and
        // text_content is left as the layout defines it.
        holder.text_time.setText(mData.get(position).getUserName());
        holder.text_state.setVisibility(View.GONE);
        // 给每个Item绑定数据
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;
                // The chosen entry's uid is sent as a string targetId, together with the extra
                // "type.black" set to 1001; the cast above fails if mContext is not an Activity.
                mContext.startActivity(new Intent(mContext, RongYunSystemActivity.class).putExtra("type.black", 1001).putExtra("targetId", mData.get(position).getUid() + ""));
                activity.finish();

            }
        });
    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null list, so setmData(null) yields an empty list instead of a crash
        // here.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 设置数据源的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setmData(List<BlackListBean.MyAttentionBlockByIdBean> mData) {
        // Clearing empties the list object held before the swap. If that object came from an
        // earlier setmData call, the caller's copy is emptied as well; the new list is then kept
        // by reference, not copied.
        if (this.mData.size() > 0) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addmData(ArrayList<BlackListBean.MyAttentionBlockByIdBean> mData) {
        // Appends into whichever list is current, which after setmData is the list object the
        // caller passed in.
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    // 创建ViewHolder
    class MyTVHolder extends RecyclerView.ViewHolder {

        TextView text_time;
        TextView text_state;
        TextView text_content;

        MyTVHolder(View view) {
            super(view);
            text_content = (TextView) view.findViewById(R.id.text_content);
            text_time = (TextView) view.findViewById(R.id.text_time);
            text_state = (TextView) view.findViewById(R.id.text_state);
        }
    }


    /**
     * 项的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
