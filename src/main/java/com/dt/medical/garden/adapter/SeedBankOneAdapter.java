/*
 * Shows level-one seed bank entries as RecyclerView rows, each with a name, an image and one of
 * two planting buttons. setData replaces the list. onBindVH picks the visible button from getIsNo,
 * tags both buttons with the row position and routes their clicks to this adapter. onClick turns
 * the tagged position into a seed id for the OnPlantingClickListener. Tapping the image opens
 * SeedDetailsActivity for that seed.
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

public class SeedBankOneAdapter extends BaseRecyclerAdapter<SeedBankOneAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Copy of the data from setData; binding and onClick both read it by the same position.
     */
    private List<SeedBankBean.Lv1Bean> seedOneInfo = new ArrayList<>();
    private Context mContext;
    /**
     * Receives the pharmacy seed id of the row whose planting button was tapped.
     */
    public interface OnPlantingClickListener{
        public void OnPlantingClickListener(int plantting_id);
    }

    private OnPlantingClickListener OnPlantingClickListener;

    public SeedBankOneAdapter(Context context){
        mContext = context;
    }

    /**
     * Replaces all entries and redraws the rows. An empty list clears the view, while a null list
     * makes addAll throw.
     */
    public void setData(List<SeedBankBean.Lv1Bean> datas){
        seedOneInfo.clear();
        seedOneInfo.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seedOneInfo == null ? 0 : seedOneInfo.size();
    }

    /**
     * Stores the planting callback; null disables forwarding, because onClick checks for null
     * before calling it.
     */
    public void setOnAvatarClickListener(OnPlantingClickListener listener) {
        this.OnPlantingClickListener = listener;
    }



    @Override
    public void onBindVH(ViewHolder holder, int i) {
        SeedBankBean.Lv1Bean index = seedOneInfo.get(i);
        holder.SeedName.setText(index.getPharmacySeedName() );


        // A getIsNo of 1 shows plantingBtn; any other value, such as 0, shows plantingBtnK
        // instead. Exactly one of the two is visible.
        if (index.getIsNo() == 1) {
            holder.plantingBtn.setVisibility(View.VISIBLE);
            holder.plantingBtnK.setVisibility(View.GONE);
        }else{
            holder.plantingBtnK.setVisibility(View.VISIBLE);
            holder.plantingBtn.setVisibility(View.GONE);
        }

        // Both buttons get the position tag and the listener regardless of visibility, so
        // whichever one is shown reports this row.
        holder.plantingBtn.setTag(i);
        holder.plantingBtn.setOnClickListener(this);

        holder.plantingBtnK.setTag(i);
        holder.plantingBtnK.setOnClickListener(this);

        // The image URL is VolleyVO.sip followed by the seed's image path.
        Glide.with(mContext).
                load(VolleyVO.sip +index.getPharmacySeedImgUrl()).into(holder.bgImg);
        // Rebinding replaces the listener, so a recycled row opens the details of its current
        // seed.
        holder.bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SeedDetailsActivity.class)
                        .putExtra("pharmacySeedId",index.getPharmacySeedId()));
            }
        });

    }

    @Override
    public ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.seed_bank_item, null);
        return new ViewHolder(inflate);
    }


    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindVH. Both buttons then take the same path,
        // and the click is dropped when Utils.isFastDoubleClick() returns true.
        int position = (int) v.getTag();
        switch (v.getId()){
            case R.id.planting_seed_bank_k:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (OnPlantingClickListener != null) {
                    OnPlantingClickListener.OnPlantingClickListener(seedOneInfo.get(position).getPharmacySeedId());
                }
                break;
            case R.id.planting_seed_bank:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (OnPlantingClickListener != null) {
                    OnPlantingClickListener.OnPlantingClickListener(seedOneInfo.get(position).getPharmacySeedId());
                }
                break;

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }

    /**
     * Fields are filled by SeedBankOneAdapter$ViewHolder_ViewBinding during ButterKnife.bind and
     * must stay non-private for it to assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.planting_seed_bank)
        ImageButton plantingBtn;

        @BindView(R.id.planting_seed_bank_k)
        ImageButton plantingBtnK;

        @BindView(R.id.seed_img)
        ImageView bgImg;

        @BindView(R.id.seed_indications_detale_name)
        TextView SeedName;




        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
