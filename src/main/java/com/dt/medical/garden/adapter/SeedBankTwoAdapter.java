/*
 * Shows seed entries in a RecyclerView, one row each with a name, an image loaded from
 * VolleyVO.sip plus the entry's path, and one of two planting buttons. setData replaces the
 * entries and redraws. onBindVH fills a row, tags both buttons with the row position and routes
 * their clicks to the adapter's own onClick. That onClick drops taps that
 * Utils.isFastDoubleClick() flags and passes the seed id to the registered
 * OnPlantingClickListener. Tapping the image instead opens SeedDetailsActivity with that id.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.activity.SeedDetailsActivity;
import com.dt.medical.garden.bean.SeedBankBean;
import com.dt.medical.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SeedBankTwoAdapter extends BaseRecyclerAdapter<SeedBankTwoAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The adapter owns this list: setData copies entries into it instead of keeping the caller's
     * list, so later changes to that list are not seen.
     */
    private List<SeedBankBean.Lv2Bean> seedOneInfo = new ArrayList<>();
    public SeedBankTwoAdapter(Context context){
        mContext=context;
    }
    /**
     * s must not be null, since ArrayList.addAll throws on a null collection.
     */
    public void setData( List< SeedBankBean.Lv2Bean> s) {
        seedOneInfo.clear();
        seedOneInfo.addAll(s);
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return seedOneInfo==null?0: seedOneInfo.size();
    }

    @Override
    public void onBindVH(ViewHolder holder,  final int position) {
        final SeedBankBean.Lv2Bean seedBankBean = seedOneInfo.get(position);
        holder.SeedName.setText( seedBankBean.getPharmacySeedName());
        // An isNo of 1 shows plantingBtn; any other value, such as 0, shows plantingBtnK. Both
        // buttons lead to the same listener call.
        if (seedBankBean.getIsNo()==1){
            holder.plantingBtn.setVisibility(View.VISIBLE);
            holder.plantingBtnK.setVisibility(View.GONE);
        }else {
            holder.plantingBtnK.setVisibility(View.VISIBLE);
            holder.plantingBtn.setVisibility(View.GONE);
        }
        // The tag holds the position at bind time and is read back in onClick to find the entry;
        // each rebind refreshes it.
        holder.plantingBtn.setTag(position);
        holder.plantingBtn.setOnClickListener(this);
        holder.plantingBtnK.setTag(position);
        holder.plantingBtnK.setOnClickListener(this);
        Glide.with(mContext).load(VolleyVO.sip+seedBankBean.getPharmacySeedImgUrl()).into(holder.bgImg);
        // A new listener on each bind captures this row's entry, so the details screen receives
        // that entry's pharmacySeedId extra.
        holder.bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SeedDetailsActivity.class)
                        .putExtra("pharmacySeedId",seedBankBean.getPharmacySeedId()));
            }
        });
    }

    @Override
    public ViewHolder onCreateVH(final ViewGroup parent, final int viewType) {
        // Inflating with a null parent drops the layout parameters set on the item layout's root
        // element.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.seed_bank_item, null);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not tied to a seed and moves when the list changes.
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.planting_seed_bank)
        ImageButton plantingBtn;
        @BindView(R.id.planting_seed_bank_k)
        ImageButton plantingBtnK;
        @BindView(R.id.seed_img)
        ImageView bgImg;
        @BindView(R.id.seed_indications_detale_name)
        TextView SeedName;
        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields, so they are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
    private OnPlantingClickListener OnPlantingClickListener;//声明自定义的接口
    //定义一个接口
    public interface OnPlantingClickListener {
         void OnPlantingClickListener(int pharmacySeedId);
    }
    /**
     * Stores the one receiver for planting taps; a later call replaces it, and null turns the
     * callback off.
     */
    public void setOnAvatarClickListener(OnPlantingClickListener listener){
        this.OnPlantingClickListener = listener;
    }
    @Override
    public void onClick(View v) {
        // The tag set in onBindVH is an Integer; unboxing it gives the row whose seed id is
        // reported.
        final int position = (int) v.getTag();
        switch (v.getId()){
            case R.id.planting_seed_bank:
                // When isFastDoubleClick() returns true the tap is ignored and the listener is not
                // called.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (OnPlantingClickListener != null) {
                    OnPlantingClickListener.OnPlantingClickListener( seedOneInfo.get(position).getPharmacySeedId());
                }
                break;
            case R.id.planting_seed_bank_k:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (OnPlantingClickListener != null) {
                    OnPlantingClickListener.OnPlantingClickListener( seedOneInfo.get(position).getPharmacySeedId());
                }
                break;
        }
    }
}
