/*
 * Shows a list of image URL strings as cells loaded through Glide, with item-level insert and
 * remove that the caller drives by position. addData refuses position 9 with a toast, while
 * removeData and setmData change the list without checks. Click and long-click events reach the
 * OnItemClickListener with the holder's current layout position, and are wired only into cells
 * bound after the listener is set.
 */
package com.dt.kinfelive.widget;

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

public class RecyclerViewImage extends RecyclerView.Adapter<RecyclerViewImage.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    //数据源
    private ArrayList<String> mData;

    //点击监听
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewImage(Context mContext, ArrayList<String> mData) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        if (mData == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = mData;
        }

    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, final int position) {

        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // rebinding a cell scrolled back into view avoids another download.
        Glide.with(mContext).load(mData.get(position))
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .into(holder.mImageView);

        if (mOnItemClickListener != null) {
            //对控件设置监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();

                    mOnItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    /**
     * Only position 9 is refused: with nine images, adding at the end passes 9 and just shows the
     * toast. Any other position must lie between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void addData(int position, String url) {
        //插入位置为9时不再添加
        if (position == 9) {
            Toast.makeText(mContext, "最多上传9张图片", Toast.LENGTH_SHORT).show();
            return;
        }

        mData.add(position, url);
        notifyItemInserted(position);
    }

    public void removeData(int position) {

        // The int argument selects ArrayList.remove(int), removing by index, and notifyItemRemoved
        // then shifts the later rows up by one.
        mData.remove(position);
        notifyItemRemoved(position);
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

        MyTVHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_view_id);
        }
    }

    public ArrayList<String> getmData() {
        return mData;
    }

    /**
     * Unlike the constructor, null is stored as given; getItemCount then reports 0.
     */
    public void setmData(ArrayList<String> mData) {
        this.mData = mData;

        notifyDataSetChanged();
    }
}
