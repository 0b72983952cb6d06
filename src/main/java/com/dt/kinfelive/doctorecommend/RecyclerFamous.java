/*
 * RecyclerView adapter over a list of DoctorsVO that inflates famous_doctors_item for each row.
 * Binding attaches click and long-click listeners only when a listener was set beforehand, and it
 * writes no doctor data into the row. setmData replaces the list and addmData appends to it; both
 * call notifyDataSetChanged, so every visible row is bound again.
 */
package com.dt.kinfelive.doctorecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.widget.RecyclerFeedback;

import java.util.ArrayList;

public class RecyclerFamous extends RecyclerView.Adapter<RecyclerFamous.MyTVHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<DoctorsVO> mData;
    private RecyclerFeedback.OnItemClickListener mOnItemClickListener;
    /**
     * Resolved once in the constructor from the app's colour resources.
     */
    private int green;
    private int yellow;


    public ArrayList<DoctorsVO> getmData() {
        return mData;
    }

    public RecyclerFamous(Context context, ArrayList<DoctorsVO> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        // A null argument becomes an empty list, so addmData can call addAll on it. A non-null
        // list is kept by reference, so the caller's later changes appear after the next notify.
        if (data==null){
            this.mData = new ArrayList<>();
        }else {
            this.mData = data;
        }
        yellow = mContext.getResources().getColor(R.color.colorLabelYellow);
        green = mContext.getResources().getColor(R.color.green);
    }

    @Override
    public MyTVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerFamous.MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.famous_doctors_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder,final int position) {
        if (mOnItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than the one captured at
                    // bind time, so a row that has moved since binding reports its current place.
                    final int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false marks the long press as not consumed, so the normal click
                    // listener can still fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    /**
     * 刷新
     */
    public void setmData(ArrayList<DoctorsVO> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    /**
     * 加载
     */
    public void addmData(ArrayList<DoctorsVO> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Looks up three text views in the inflated row; binding never sets them.
     */
    class MyTVHolder extends RecyclerView.ViewHolder{
        TextView text_content;
        TextView text_time;
        TextView text_state;

        MyTVHolder(@NonNull View itemView) {
            super(itemView);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            text_state = (TextView) itemView.findViewById(R.id.text_state);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound after this call; rows already on screen get listeners once
     * they are bound again, for example after setmData.
     */
    public void setOnItemClickListener(RecyclerFeedback.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
