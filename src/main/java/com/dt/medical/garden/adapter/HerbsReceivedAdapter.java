/*
 * Shows harvested seed records as RecyclerView rows, reusing the seed bank row layout. setData
 * replaces the whole list and redraws it. onBindVH then fills each row with the name, the harvest
 * count, one of three level icons and an image loaded through Glide, and it hides both planting
 * buttons. Tapping the image opens SeedDetailsActivity for that seed. The adapter is also a click
 * handler: it maps a tagged planting button to its seed id and forwards that id to the registered
 * OnPlantingClickListener.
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
import com.dt.medical.garden.bean.PharmacyBean;
import com.dt.medical.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HerbsReceivedAdapter extends BaseRecyclerAdapter<HerbsReceivedAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * setData copies entries into this list instead of keeping the caller's list, so later changes
     * to that list do not reach the adapter.
     */
    private List<PharmacyBean.PharmacySeedAndUserListBean> seedOneInfo = new ArrayList<>();
    private Context mContext;
    /**
     * Callback that receives the pharmacy seed id of the row whose planting button was tapped.
     */
    public interface OnPlantingClickListener{
        public void OnPlantingClickListener(int plantting_id);
    }

    private OnPlantingClickListener OnPlantingClickListener;

    public HerbsReceivedAdapter(Context context){
        mContext = context;
    }

    /**
     * Clears the list, copies every entry and redraws all rows. An empty list empties the view,
     * and a null list makes addAll throw NullPointerException.
     */
    public void setData(List<PharmacyBean.PharmacySeedAndUserListBean> datas){
        seedOneInfo.clear();
        seedOneInfo.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return seedOneInfo == null ? 0 : seedOneInfo.size();
    }

    /**
     * Stores the planting callback; passing null turns forwarding off, because onClick checks for
     * null before calling it.
     */
    public void setOnAvatarClickListener(OnPlantingClickListener listener) {
        this.OnPlantingClickListener = listener;
    }


    @Override
    public void onBindVH(ViewHolder holder, int i) {
        PharmacyBean.PharmacySeedAndUserListBean index = seedOneInfo.get(i);
        // Levels 1, 2 and 3 each show exactly one matching icon and hide the other two. For
        // example, level 2 shows seedImgLv2 only.
        if (index.getPharmacySeedLevel() == 1) {
            holder.seedImgLv1.setVisibility(View.VISIBLE);
            holder.seedImgLv2.setVisibility(View.GONE);
            holder.seedImgLv3.setVisibility(View.GONE);
        }else if (index.getPharmacySeedLevel() == 2) {
            holder.seedImgLv1.setVisibility(View.GONE);
            holder.seedImgLv2.setVisibility(View.VISIBLE);
            holder.seedImgLv3.setVisibility(View.GONE);
        }else if (index.getPharmacySeedLevel() == 3) {
            holder.seedImgLv1.setVisibility(View.GONE);
            holder.seedImgLv2.setVisibility(View.GONE);
            holder.seedImgLv3.setVisibility(View.VISIBLE);
        }
        holder.seedName.setText(index.getPharmacySeedName());
        holder.seedCount.setVisibility(View.VISIBLE);
        // Appending an empty string turns the numeric count into text, so setText receives a
        // string rather than an int resource id. For example, a count of 5 is shown as "5".
        holder.seedCount.setText(index.getHarvestNumber()+"");
        // Both planting buttons are hidden in this list, and neither gets a tag or a listener
        // here.
        holder.plantingBtnK.setVisibility(View.GONE);
        holder.plantingBtn.setVisibility(View.GONE);

        // The seed's image path is appended to VolleyVO.sip, and Glide loads the resulting URL
        // into the row image.
        Glide.with(mContext).
                load(VolleyVO.sip +index.getPharmacySeedImgUrl()).into(holder.bgImg);
        // A new listener is set on every bind, so a recycled row opens the seed of its current
        // item.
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
        // Inflates the shared seed_bank_item layout without a parent view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.seed_bank_item, null);
        return new ViewHolder(inflate);
    }


    /**
     * Reads the row position from the button's tag. Unless Utils.isFastDoubleClick() returns true,
     * it passes that row's seed id to the listener. Both button ids take the same path.
     */
    @Override
    public void onClick(View v) {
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
        // Item ids are the adapter positions, so an id follows the position rather than the seed.
        return position;
    }

    /**
     * Holder whose annotated fields are filled by HerbsReceivedAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor. The fields stay package-visible so that class can
     * assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.planting_seed_bank)
        ImageButton plantingBtn;

        @BindView(R.id.planting_seed_bank_k)
        ImageButton plantingBtnK;

        @BindView(R.id.seed_img)
        ImageView bgImg;

        @BindView(R.id.seed_indications_detale_name)
        TextView seedName;

        @BindView(R.id.seed_count)
        TextView seedCount;

        @BindView(R.id.seed_lv)
        TextView seedLv;

        @BindView(R.id.seed_lv_1)
        ImageView seedImgLv1;

        @BindView(R.id.seed_lv_2)
        ImageView seedImgLv2;

        @BindView(R.id.seed_lv_3)
        ImageView seedImgLv3;




        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
