/*
 * RecyclerView adapter that lists FalvtionVo entries by their agreement name and reports a tapped
 * row through XOnClickListener. The listener comes from a constructor or the setter, and the
 * adapter passes only the row position, not the item.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.OnItemViewClickListener;
import com.dt.kinfelive.vo.FalvtionVo;

import java.util.List;

public class FalvAdapter extends RecyclerView.Adapter<FalvAdapter.MyViewHolder> {
    private List<FalvtionVo> falvtionVoList;
    private Context context;
    /**
     * Must be set before any row is tapped, since each row's click calls it directly.
     */
    public XOnClickListener xOnClickListener;
    private OnItemViewClickListener mListener;


    public FalvAdapter(Context context,List<FalvtionVo> falvtionVoList) {
        this.context = context;
        this.falvtionVoList = falvtionVoList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        View view=  LayoutInflater.from(context).inflate(R.layout.falv_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FalvtionVo falvtionVo= falvtionVoList.get(position);
        holder.falvtext.setText(falvtionVo.getAgreementName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one from this bind; if rows move without a rebind, the tap
                // reports the older index.
                xOnClickListener.xtOnClick(position);
            }
        });
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView falvtext;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            falvtext=(TextView)itemView.findViewById(R.id.falv_text);
        }
    }

    //接口，用于获取点击位置
    public interface XOnClickListener{
        void xtOnClick(int position);
    }
    /**
     * Sets only the listener. context and falvtionVoList stay null, so the list shows no rows.
     */
    public  FalvAdapter(XOnClickListener xOnClickListener){
        this.xOnClickListener=xOnClickListener;

    }

    /**
     * Replacing the listener also affects rows already bound, since their click handlers read this
     * field at tap time.
     */
    public void setxOnClickListener(XOnClickListener xOnClickListener){
        this.xOnClickListener=xOnClickListener;
    }



    @Override
    public int getItemCount() {
        return  this.falvtionVoList == null ? 0 : this.falvtionVoList.size();
    }
}
