/*
 * Shows a list of CertificationVO items in a RecyclerView, one text row per item holding its role
 * name. Rows are inflated from one layout, bound by position, and report taps and long presses to
 * an optional listener that the hosting screen registers. The setter can swap the list at any
 * time, and doing so redraws every row.
 */
package com.dt.kinfelive.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;

import java.util.ArrayList;

public class RecyclerCertification extends RecyclerView.Adapter<RecyclerCertification.MyTVHolder> {
    private final LayoutInflater mLayoutInflater;
    private ArrayList<CertificationVO> mData;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerCertification(Context context, ArrayList<CertificationVO> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public RecyclerCertification.MyTVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself.
        return new RecyclerCertification.MyTVHolder(this.mLayoutInflater.inflate(R.layout.recycler_certification, viewGroup, false));
    }

    public void onBindViewHolder(final RecyclerCertification.MyTVHolder holder, int position) {
        holder.mTextView.setText(mData.get(position).getRoleName());
        // Listeners are attached only if one was registered before this row is bound; rows bound
        // earlier stay without them until they are rebound.
        if (this.mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // treat the release as an ordinary click.
                    return false;
                }
            });
        }
    }

    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return this.mData == null ? 0 : this.mData.size();
    }

    public void setmData(ArrayList<CertificationVO> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public ArrayList<CertificationVO> getmData() {
        return this.mData;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    class MyTVHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        MyTVHolder(View itemView) {
            super(itemView);
            this.mTextView = itemView.findViewById(R.id.text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }
}
