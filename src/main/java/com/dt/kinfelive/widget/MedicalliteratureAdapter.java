/*
 * Shows PhysicianVo items in a RecyclerView, one itme_medicalliterature row each.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its seven views once.
 * onBindViewHolder then fills those views from the item at that position and loads its image URL
 * through Glide with the Context given to the constructor. Row taps go to the listener set by
 * setOnItemViewClickListener, if one is set.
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
import com.dt.kinfelive.vo.PhysicianVo;

import java.util.List;

public class MedicalliteratureAdapter extends RecyclerView.Adapter<MedicalliteratureAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference and read on every bind and count. Changes to it
     * appear once the adapter is notified of them.
     */
    private List<PhysicianVo> itemList;
    private Context context;
    /**
     * May be null, and taps are then ignored. Because the click handler reads this field when the
     * tap happens, a listener set after binding still takes effect.
     */
    private OnItemViewClickListener mListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_medicalliterature, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PhysicianVo fruit = itemList.get(position);

        Glide.with(context).load(fruit.getImgUrl()).into(holder.miImg);
        holder.miTitle.setText(fruit.getMedTitle());
        holder.medDepartment.setText(fruit.getMedDepartment());
        holder.medDescribe.setText(fruit.getMedDescribe());
        holder.medTime.setText(fruit.getMedTime());
        holder.medType.setText(fruit.getMedType());
        holder.medName.setText(fruit.getMedName());
        // A new handler is attached on each bind, replacing the one a recycled row carried. It
        // reports the position captured at bind time, not the holder's current adapter position.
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
     * Caches the view lookups so that binding a recycled row does not search its layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView miTitle;
        private TextView  medDepartment;
        private TextView medDescribe;
        private  TextView medTime;
        private TextView medType;
        private TextView medName;
        private ImageView miImg;

        public ViewHolder(View view) {
            super(view);

            miTitle = (TextView) view.findViewById(R.id.med_title);
            medDepartment = (TextView) view.findViewById(R.id.med_department);
            medDescribe=(TextView) view.findViewById(R.id.med_describe);
            medTime=(TextView)view.findViewById(R.id.med_time);
            medType=(TextView) view.findViewById(R.id.med_type);
            medName=(TextView)view.findViewById(R.id.med_name);
            miImg = (ImageView) view.findViewById(R.id.head_imge);
        }

    }

    public MedicalliteratureAdapter(Context context, List<PhysicianVo> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


}
