/*
 * A RecyclerView adapter that turns a list of image strings into rows, loading each string with
 * Glide into the row's image view. addData and removeData change the list and notify the view of
 * the exact row that changed. setmData swaps the whole list and refreshes every row. Clicks and
 * long clicks are passed to an optional listener, together with the row's position at the time of
 * the tap.
 */
package com.dt.kinfelive.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dt.kinfelive.R;

import java.util.ArrayList;

public class LiveRecyclerViewReport extends RecyclerView.Adapter<LiveRecyclerViewReport.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * When the caller supplies a non-null list, the adapter keeps that same list. Changes the
     * caller makes to it appear on screen only after a notify call.
     */
    private ArrayList<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public LiveRecyclerViewReport(Context context, ArrayList<String> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        // A null argument is replaced by an empty list, so getItemCount, addData and removeData
        // start from a valid list.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTVHolder(mLayoutInflater.inflate(R.layout.live_recycler_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {
        // Glide shows the err image while loading, on failure and when the string is null. The
        // 0.2f thumbnail first displays a copy at 20% of full size.
        Glide.with(mContext)
                .load(mData.get(position))
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .into(holder.mImageView);
        // Handlers are attached only if a listener was set before this row was bound. A listener
        // set later reaches only rows bound after that point.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not taken from the bind call, so
                    // it reflects any rows inserted or removed since binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so the same touch can also
                    // trigger the click handler when it is released.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a later setmData(null) call.
        return mData == null ? 0 : mData.size();
    }

    class MyTVHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        MyTVHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view_id);

        }
    }

    public void addData(int position, String path) {
        // Only index 4 is refused: for example, addData(4, p) shows the toast and inserts nothing.
        // Any position greater than the list size is passed to ArrayList.add, which throws
        // IndexOutOfBoundsException.
        if (position == 4) {
            Toast.makeText(mContext, "最多上传4张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        mData.add(position, path);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // This removes by index, so a position outside 0 to size-1 throws before any notify call
        // is made.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ArrayList<String> getmData() {
        return mData;
    }

    /**
     * This replaces the list entirely and redraws every row. Passing null gives a count of 0.
     */
    public void setmData(ArrayList<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
