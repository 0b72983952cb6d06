/*
 * RecyclerView adapter for level-3 medicine rows that works like the level-1 adapter over
 * PharmacyMedicineLv3Bean items. setData swaps in the rows and a state string; onBindVH renders
 * the price, popularity, name and image, shows the quantity stepper unless the state is "0",
 * forwards stepper changes with the medicine id, and opens MedicineDetailsActivity from the image.
 * The state is only set through setData, so that call has to come before the first bind.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.activity.MedicineDetailsActivity;
import com.dt.medical.garden.bean.PharmacyBean;
import com.dt.medical.util.CustomizeGoodsAddView;

import java.util.ArrayList;
import java.util.List;

public class ConvertibleMedicineThreeAdapter extends BaseRecyclerAdapter<ConvertibleMedicineThreeAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The list is owned here and replaced only through setData, which copies the items in.
     */
    private List<PharmacyBean.PharmacyMedicineLv3Bean> seedOneInfo = new ArrayList<>();
    private String mState;

    public ConvertibleMedicineThreeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateVH(ViewGroup viewGroup, int type) {
        // Uses the same row layout as the level-1 adapter, so both bind identical view IDs.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pharmacy_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindVH(final ViewHolder holder, final int position) {

        final PharmacyBean.PharmacyMedicineLv3Bean bean = seedOneInfo.get(position);
        holder.pharmacyPrice.setText("￥" + bean.getPharmacyMedicineOprice());
        // Adds strike-through to the existing paint flags instead of replacing them, so other text
        // flags stay set on recycled rows.
        holder.pharmacyPrice.getPaint().setFlags(holder.pharmacyPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // Shows the popularity count with the "已兑" suffix, e.g. 5 gives "5已兑".
        holder.exchangeNum.setText(bean.getPharmacyMedicinePopularity() + "已兑");
        holder.SeedName.setText(bean.getPharmacyMedicineName());
        Glide.with(mContext).load(VolleyVO.sip + bean.getPharmacyMedicineImgUrl()).into(holder.bgImg);
        // mState is set by setData and must not be null here. Only "0" hides the stepper; any
        // other state shows it.
        if (mState.equals("0")) {
            holder.customizeGoodsAddView.setVisibility(View.GONE);
        } else {
            holder.customizeGoodsAddView.setVisibility(View.VISIBLE);
        }
        // Re-registered on every bind so that a recycled row reports its current bean's id; if no
        // listener is set, changes are dropped.
        holder.customizeGoodsAddView.setOnValueChangeListene(new CustomizeGoodsAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                if (onValueChangeListene != null) {
                    onValueChangeListene.onValueChange(value, bean.getPharmacyMedicineId());
                }
            }
        });
        holder.bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped medicine's id as the "pharmacyMedicineId" extra.
                mContext.startActivity(new Intent(mContext, MedicineDetailsActivity.class).putExtra("pharmacyMedicineId", bean.getPharmacyMedicineId()));
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind using the generated binding for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pharmacy_item_img)
        ImageView bgImg;
        @BindView(R.id.pharmacy_item_name)
        TextView SeedName;
        @BindView(R.id.pharmacy_item_exchange)
        TextView exchangeNum;
        @BindView(R.id.pharmacy_item_price)
        TextView pharmacyPrice;
        @BindView(R.id.customizeGoodsAddView)
        CustomizeGoodsAddView customizeGoodsAddView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        int mTag = (int) v.getTag();
        switch (v.getId()) {
        }
    }


    private OnPlantingClickListener OnPlantingClickListener;


    @Override
    public int getItemCount() {
        return seedOneInfo == null ? 0 : seedOneInfo.size();
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so an item's id shifts when rows before it change.
        return position;
    }


    /**
     * Replaces the rows wholesale and redraws everything; info must be non-null, because addAll on
     * a null list throws.
     */
    public void setData(List<PharmacyBean.PharmacyMedicineLv3Bean> info, String state) {
        this.mState = state;
        seedOneInfo.clear();
        this.seedOneInfo.addAll(info);
        notifyDataSetChanged();
    }

    //创建点击事件接口
    public interface OnPlantingClickListener {
        void OnPlantingClickListener(int content);
    }

    //ItemClick的回调方法
    public void setOnAvatarClickListener(OnPlantingClickListener listener) {
        OnPlantingClickListener = listener;
    }

    /**
     * Stays null until set; stepper changes are ignored while it is null.
     */
    public OnValueChangeListener onValueChangeListene;

    public interface OnValueChangeListener {
        /**
         * Called with the new quantity and the medicine id of the row whose stepper changed.
         */
        void onValueChange(int content, int pharmacyMedicineId);
    }

    //设置数量变化的回调
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }
}
