/*
 * Adapts a list of image path strings to a RecyclerView. Each row is inflated from
 * R.layout.recycler_image, and its string is loaded into the row's ImageView with Glide. The list
 * is shared with the caller: the constructor keeps the list it is given, getmData returns that
 * same list, and addData and removeData change it in place and send the matching insert or remove
 * notification. Clicks and long clicks go to an OnItemClickListener, which must be set before rows
 * are bound, because binding attaches handlers only when a listener exists.
 */
package com.dt.kinfelive.video.play;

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

public class RecyclerViewReport extends RecyclerView.Adapter<RecyclerViewReport.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;//上下文
    private ArrayList<String> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造函数，外面传进来上下文、和外面传进来的数据
     *
     * @param context 上下文
     * @param data    要显示的数据
     */
    public RecyclerViewReport(Context context, ArrayList<String> data) {
        // The list passed in is kept, not replaced, so later changes by either side are seen by
        // both; null becomes an empty list so get and size calls work.
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        if (data == null){
            mData = new ArrayList<String>();
        }else{
            mData = data;
        }
    }

    /**
     * 用来创建Item中的view，这个方法中通过布局文件的引入,将xml布局转换为view，并创建viewHolder
     *
     * @param parent   父容器
     * @param viewType 布局类型
     * @return 自定义的ViewHodler
     */
    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_image, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyTVHolder holder, final int position) {
        // Glide first shows a 20%-size thumbnail; the same err image covers loading, failure and a
        // null path.
        Glide.with(mContext).load(mData.get(position))
                .thumbnail(0.20f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .into(holder.mImageView);
        // Handlers are attached only if a listener exists at bind time; rows bound before
        // setOnItemClickListener get none until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects inserts or removals that
                    // happened after this row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mData can become null through setmData, so the count falls back to 0.
        return mData == null ? 0 : mData.size();
    }


    public void addData(int position, String path) {
        // Index 4 would be a fifth image, so it is refused with a toast and the list stays
        // unchanged.
        if (position == 4){
            Toast.makeText(mContext, "最多上传4张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        mData.add(position, path);
        notifyItemInserted(position);// 通知数据与界面重新绑定
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 自定义的ViewHodler，减少findViewById的次数
     */
    class MyTVHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        MyTVHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.image_view_id);
        }
    }

    /**
     * 设置Item的监听事件的接口
     */
    public interface OnItemClickListener {

        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param view     点击的item的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param view     长按的item的视图
         * @param position 长按的位置
         */
        void onItemLongClick(View view, int position);

    }

    /**
     * 需要外部访问，所以需要设置set方法，方便调用
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ArrayList<String> getmData() {
        return mData;
    }

    public void setmData(ArrayList<String> mData) {
        this.mData = mData;
        notifyDataSetChanged(); //刷新数据
    }
}
