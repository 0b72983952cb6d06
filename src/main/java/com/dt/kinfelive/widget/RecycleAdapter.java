/*
 * Renders InformationVo items as item_medicalinformation_cvs rows in a RecyclerView. Each
 * ViewHolder finds its title, content and image views once. onBindViewHolder fills them from the
 * item at that position and loads the image URL with Glide through the constructor's Context. Row
 * taps go to the listener set by setOnItemViewClickListener.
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
import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.OnItemViewClickListener;
import com.dt.kinfelive.vo.InformationVo;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    /**
     * The caller's list is kept, not copied, and read on every bind and count.
     */
    private List<InformationVo> itemList;
    private Context context;
    /**
     * Null means taps are ignored. The handler reads this field at tap time, so a listener set
     * after binding still takes effect.
     */
    private OnItemViewClickListener mListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicalinformation_cvs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        InformationVo fruit = itemList.get(position);

        Glide.with(context).load(fruit.getMedicalInformationimgUrl()).into(holder.miImg);
        holder.miTitle.setText(fruit.getMedicalInformationtitle());
        holder.micontent.setText(fruit.getMedicalInformationcontent());
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view,position);
                }
            }
        });

    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.mListener=listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holding the view references means a recycled row is rebound without searching its layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView miTitle;
        TextView micontent;
        ImageView miImg;

        public ViewHolder(View view) {
            super(view);
            miTitle = (TextView) view.findViewById(R.id.mi_Title);
            micontent = (TextView) view.findViewById(R.id.mi_content);
            miImg = (ImageView) view.findViewById(R.id.mi_img_view);
        }

    }

    public RecycleAdapter(Context context, List<InformationVo> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


}
