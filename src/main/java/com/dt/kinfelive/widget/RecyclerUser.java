/*
 * Shows user search results. Each row shows the user name, the pid text and a circle-cropped head
 * image. A head image of "1" loads the bundled R.mipmap.head, and any other value is appended to
 * the host from VolleyVO.getsIp and fetched with err placeholders. Taps and long taps are
 * forwarded to an optional OnItemClickListener with the row's current layout position.
 */
package com.dt.kinfelive.widget;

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
import com.dt.kinfelive.vo.SeachUserVO;
import com.dt.kinfelive.vo.VolleyVO;

import java.util.ArrayList;

public class RecyclerUser extends RecyclerView.Adapter<RecyclerUser.MyTVHolder> {
    private final LayoutInflater mLayoutInflater;
    private ArrayList<SeachUserVO> mData;
    private Context mContext;
    private RequestOptions mRequestOptions;

    /**
     * A null list is swapped for an empty one, so the adapter starts with zero rows rather than
     * failing.
     */
    public RecyclerUser(Context mContext, ArrayList<SeachUserVO> mData) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if (mData != null)
            this.mData = mData;
        else
            this.mData = new ArrayList<>();
        this.mContext = mContext;
        mRequestOptions = RequestOptions.circleCropTransform();
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_user, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {
        holder.mTextView_name.setText(mData.get(position).getUsername());
        holder.mTextView_pid.setText(mData.get(position).getPid());
        // "1" picks the local default head. That branch loads a bundled resource, so it sets no
        // placeholder or error images.
        if("1".equals(mData.get(position).getHeadimage()))
            Glide.with(mContext).load(R.mipmap.head).apply(mRequestOptions).into(holder.imageView);
        else
        Glide.with(mContext).load(VolleyVO.getsIp(mContext)+mData.get(position).getHeadimage()).apply(mRequestOptions).placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err).into( holder.imageView);

        // Handlers are attached only if a listener was set before this row was bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so the callback gets the row's current
                    // index.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returns false, so the long press stays unconsumed and a click may also fire
                    // on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, since setmData accepts null.
        return null == mData ? 0 : mData.size();
    }

    /**
     * Swaps in the given list as is and refreshes every row.
     */
    public void setmData(ArrayList<SeachUserVO> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }
    /**
     * Appends in place to the current list. Both lists must be non-null.
     */
    public void addmData(ArrayList<SeachUserVO> mData) {
        this.mData.addAll(mData);
        this.notifyDataSetChanged();
    }
    /**
     * Returns the adapter's live list rather than a copy.
     */
    public ArrayList<SeachUserVO> getmData() {
        return mData;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    /**
     * Caches the name, pid and image views from recycler_user.
     */
    class MyTVHolder extends RecyclerView.ViewHolder {
        TextView mTextView_name, mTextView_pid;
        ImageView imageView;

        MyTVHolder(View view) {
            super(view);
            this.mTextView_name = (TextView) view.findViewById(R.id.text_view_id);
            this.mTextView_pid = (TextView) view.findViewById(R.id.signature);
            this.imageView=(ImageView) view.findViewById(R.id.image_view_id);
        }
    }
}
