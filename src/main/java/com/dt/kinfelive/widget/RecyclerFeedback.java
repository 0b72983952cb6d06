/*
 * Shows FeedbackVo entries as rows with shortened content, a submission time and a state label.
 * State 1 is shown as pending in yellow and any other state as replied in green. Click and long
 * click are forwarded to a registered listener, attached only to rows bound after it was set.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.FeedbackVo;

import java.util.ArrayList;

public class RecyclerFeedback extends RecyclerView.Adapter<RecyclerFeedback.MyTVHolder> {

    private ArrayList<FeedbackVo> mData;
    private int yellow,green;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ArrayList<FeedbackVo> getmData() {
        return mData;
    }

    public RecyclerFeedback(Context context, ArrayList<FeedbackVo> mData){

        mLayoutInflater = LayoutInflater.from(context);
        mContext=context;

        // A null list becomes an empty one so the first binding pass has a list.
        if (mData==null){
            this.mData=new ArrayList<>();
        }else {
            this.mData=mData;
        }

        yellow = mContext.getResources().getColor(R.color.colorLabelYellow);
        green = mContext.getResources().getColor(R.color.green);

    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_feedback, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, int position) {

        // Content over 90 characters is cut to its first 69 plus six dots; for example, a
        // 100-character text shows 69 characters and "......", while a 90-character text is shown
        // whole.
        if (mData.get(position).getFeedbackcontent().length()>90){
            holder.text_content.setText(mData.get(position).getFeedbackcontent().substring(0,69)+"......");
        }else {
            holder.text_content.setText(mData.get(position).getFeedbackcontent());
        }

        holder.text_time.setText("反馈时间："+mData.get(position).getAddTime());

        //1待回馈，其他为已回馈
        if (mData.get(position).getState()==1){
            holder.text_state.setText("待回馈");
            holder.text_state.setTextColor(yellow);
        }else {
            holder.text_state.setText("已回馈");
            holder.text_state.setTextColor(green);
        }

        // Attached only when a listener was registered before this row was bound.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it follows items that moved after
                    // binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long click, so the normal click does not
                    // fire on release.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The null check covers a list cleared through setmData(null).
        return mData==null?0:mData.size();
    }

    /**
     * Stores the given reference directly, null included, and redraws every row.
     */
    public void setmData(ArrayList<FeedbackVo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addmData(ArrayList<FeedbackVo> mData) {
        // Recreates the list when setmData(null) left no list, so appending still works.
        if (this.mData==null){
            this.mData=new ArrayList<>();
        }
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    class MyTVHolder extends RecyclerView.ViewHolder {

        TextView text_content,text_time,text_state;

        MyTVHolder(View itemView) {
            super(itemView);
            text_content = itemView.findViewById(R.id.text_content);
            text_time = itemView.findViewById(R.id.text_time);
            text_state = itemView.findViewById(R.id.text_state);
        }
    }

    /**
     * Must be called before rows bind to take effect on them.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {//设置一个监听接口，按假定接口
        void onItemClick(View v, int pos);
        void onItemLongClick(View v, int pos);
    }

}
