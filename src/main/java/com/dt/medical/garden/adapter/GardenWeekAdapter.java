/*
 * Shows a weekly ranking of users by energy stolen, one row per StolenThisWeerkEnergyList, in the
 * order given. Each row has a circular avatar, a name, an amount in grams and a rank badge.
 * Tapping a row opens GardenOtherActivity for that user, and swapData replaces the whole list.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.activity.GardenOtherActivity;
import com.dt.medical.garden.bean.StolenThisWeerkEnergyList;
import com.dt.medical.util.SimonLog;

import java.util.ArrayList;
import java.util.List;

public class GardenWeekAdapter extends RecyclerView.Adapter<GardenWeekAdapter.MyHolder> {
    private Context mCtx;
    private List<StolenThisWeerkEnergyList> mData = new ArrayList<>();

    public GardenWeekAdapter(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Copies the given items into the adapter's own list, so the list order becomes the rank
     * order.
     */
    public void swapData(List<StolenThisWeerkEnergyList> d) {
        mData.clear();
        mData.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public GardenWeekAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GardenWeekAdapter.MyHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_garden_week, parent, false));
    }

    @Override
    public void onBindViewHolder(GardenWeekAdapter.MyHolder holder, final int position) {
        final StolenThisWeerkEnergyList d = mData.get(position);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(mCtx).load(VolleyVO.getsIp(mCtx) + d.getHeadImgUrl()).placeholder(R.drawable.ic_default_avatar).fallback(R.drawable.ic_default_avatar).apply(requestOptions).into(holder.iv);
        // Ranks one to three use their own badge drawables with no text. Later rows show their
        // rank number, so position 3 reads 4.
        if (position == 0) {
            holder.v0.setBackgroundResource(R.drawable.ic_v0_1);
            holder.v0.setText("");
        } else if (position == 1) {
            holder.v0.setBackgroundResource(R.drawable.ic_v0_2);
            holder.v0.setText("");
        } else if (position == 2) {
            holder.v0.setBackgroundResource(R.drawable.ic_v0_3);
            holder.v0.setText("");
        } else {
            // Restores the layout's own background kept in the holder, because a recycled row may
            // still carry a top-three badge.
            holder.v0.setBackground(holder.v0Bg);
            holder.v0.setText("" + (position + 1));
        }
        holder.tv.setText(d.getUserName());
        // The amount gets a g suffix; for example, 30 shows as 30g.
        holder.tvG.setText(d.getStealEnergy() + "g");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimonLog.d("d.getUserId():" + d.getUserId());
                Intent intent = new Intent(mCtx, GardenOtherActivity.class);
                // Passes the user's id as a string extra named userId.
                intent.putExtra("userId", "" + d.getUserId());
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView v0, tv, tvG;
        Drawable v0Bg;

        public MyHolder(View itemView) {
            super(itemView);
            v0 = itemView.findViewById(R.id.v0);
            // Captured before any bind changes the background, so it holds the layout's original
            // drawable for the numbered ranks.
            v0Bg = v0.getBackground();
            tv = itemView.findViewById(R.id.tv_txt);
            iv = itemView.findViewById(R.id.iv);
            tvG = itemView.findViewById(R.id.tv_g);
        }
    }
}
