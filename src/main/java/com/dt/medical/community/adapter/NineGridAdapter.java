/*
 * Feeds a RecyclerView with the picked pictures and, while room remains, a trailing add cell. It
 * keeps the caller's list reference itself, so the screen changes that list and notifies the
 * adapter to redraw. Clicks go to one OnPicturesClickListener: onAdd for the add cell, or onClick
 * with the index for a picture.
 */
package com.dt.medical.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.community.listener.OnPicturesClickListener;

import java.util.List;

/**
 * Picture grid of a new post: the picked pictures (paths on this device, the list shared with the
 * screen) followed by an "add" cell while fewer than nine are picked.
 */
public class NineGridAdapter extends RecyclerView.Adapter<NineGridAdapter.ViewHodler> {
    /**
     * The upper limit of cells; getItemCount never returns more than this.
     */
    private static final int MAX = 9;
    private Context mContext;
    private List<String> mDatas;
    private OnPicturesClickListener listener;

    public NineGridAdapter(Context context, List<String> datas, RecyclerView recyclerView) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnAddPicturesListener(OnPicturesClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_nine_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {
        // The add cell sits at the position just past the last picture, which exists only when
        // fewer than MAX are picked.
        final boolean add = position == mDatas.size();
        if (add) {
            holder.mImage.setImageResource(R.drawable.ic_add_image);
        } else {
            Glide.with(mContext).load(mDatas.get(position)).placeholder(R.drawable.yujiazai_shangpin_photo).into(holder.mImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnAddPicturesListener has been called.
                if (listener == null) {
                    return;
                }
                if (add) {
                    listener.onAdd();
                } else {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives one cell per picture plus the add cell, capped at MAX. So 0 pictures give 1 cell,
        // 4 give 5, and 9 give 9 with no add cell; with more than 9, only the first 9 show.
        return mDatas.size() < MAX ? mDatas.size() + 1 : MAX;
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;

        public ViewHodler(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_thum);
        }
    }
}
