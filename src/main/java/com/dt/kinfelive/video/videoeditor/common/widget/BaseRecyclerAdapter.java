package com.dt.kinfelive.video.videoeditor.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows report taps to one OnItemClickListener (through onClick, which
 * subclasses may take over). Subclasses create and bind rows in onCreateVH / onBindVH.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;

    public abstract VH onCreateVH(ViewGroup parent, int viewType);

    public abstract void onBindVH(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(this);
        onBindVH(holder, position);
    }

    /**
     * A row was tapped: reported with its adapter position.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null && v.getParent() instanceof RecyclerView) {
            mOnItemClickListener.onItemClick(v, ((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
