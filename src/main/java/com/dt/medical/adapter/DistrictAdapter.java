/*
 * Shows SelectDistrict records in area_item rows, one basics name per row, in the same way
 * CityAdapter shows SelectArea records. A tap calls the public areaOnClickListener field with the
 * row's position. That listener must be set through setAreaOnClickListener or the one-argument
 * constructor before any tap.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.entity.SelectDistrict;

import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference; changes to it show only after the caller notifies the adapter.
     */
    private List<SelectDistrict> areaList;

    public DistrictAdapter(Context context, List<SelectDistrict> areaList) {
        this.context = context;
        this.areaList = areaList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.area_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SelectDistrict area = areaList.get(position);
        holder.areaname.setText(area.getBasicsName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound and indexes areaList.
                areaOnClickListener.areaClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView areaname;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            areaname = itemView.findViewById(R.id.areaname);
        }
    }

    public interface areaOnClickListener {
        void areaClick(int areaposition);
    }

    public areaOnClickListener areaOnClickListener;

    public void setAreaOnClickListener(areaOnClickListener areaOnClickListener) {
        this.areaOnClickListener = areaOnClickListener;
    }

    /**
     * Sets only the listener; with this constructor context and areaList stay null.
     */
    public DistrictAdapter(areaOnClickListener areaOnClickListener) {
        this.areaOnClickListener = areaOnClickListener;
    }

}
