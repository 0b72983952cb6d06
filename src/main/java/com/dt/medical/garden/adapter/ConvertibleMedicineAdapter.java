/*
 * RecyclerView adapter for level-1 medicine rows. setData replaces both the rows and a state
 * string; onBindVH fills each row, hides the quantity stepper when the state is "0", passes
 * stepper changes together with the medicine id to onValueChangeListene, and opens
 * MedicineDetailsActivity when the image is tapped. setData must run before any row is bound,
 * because binding reads mState.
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

public class ConvertibleMedicineAdapter extends BaseRecyclerAdapter<ConvertibleMedicineAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter owns this list; setData copies the caller's items into it, so later edits to the
     * caller's list only show after another setData call.
     */
    private List<PharmacyBean.PharmacyMedicineLv1Bean> seedOneInfo = new ArrayList<>();
    private String mState;

    public ConvertibleMedicineAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Clears and then refills, so the rows are replaced, not appended; info must not be null,
     * since addAll rejects null, and duplicates are kept as separate rows.
     */
    public void setData(List<PharmacyBean.PharmacyMedicineLv1Bean> info, String state) {
        this.mState = state;
        seedOneInfo.clear();
        this.seedOneInfo.addAll(info);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return seedOneInfo == null ? 0 : seedOneInfo.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for an item whenever items before it are
        // added or removed.
        return position;
    }


    @Override
    public ViewHolder onCreateVH(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pharmacy_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindVH(ViewHolder holder, int position) {

        final PharmacyBean.PharmacyMedicineLv1Bean bean = seedOneInfo.get(position);
        // The original price gets a currency prefix and strike-through; OR-ing the flag keeps the
        // paint's other flags, and setting it on every bind is harmless for recycled rows.
        holder.pharmacyPrice.setText("￥" + bean.getPharmacyMedicineOprice());
        holder.pharmacyPrice.getPaint().setFlags(holder.pharmacyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // The popularity count is followed by the "已兑" suffix, e.g. 12 gives "12已兑".
        holder.exchangeNum.setText(bean.getPharmacyMedicinePopularity() + "已兑");
        holder.SeedName.setText(bean.getPharmacyMedicineName());
        Glide.with(mContext).load(VolleyVO.sip + bean.getPharmacyMedicineImgUrl()).into(holder.bgImg);
        // Only "0" hides the stepper; any other state shows it.
        if (mState.equals("0")) {
            holder.customizeGoodsAddView.setVisibility(View.GONE);
        } else {
            holder.customizeGoodsAddView.setVisibility(View.VISIBLE);
        }
        // Set again on every bind, so a recycled stepper reports the id of the bean it currently
        // shows; with no listener registered, changes are dropped.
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
                // Passes the medicine id as the "pharmacyMedicineId" extra for the details screen.
                mContext.startActivity(new Intent(mContext, MedicineDetailsActivity.class).putExtra("pharmacyMedicineId", bean.getPharmacyMedicineId()));
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding class,
     * which needs every listed ID to exist in pharmacy_list_item.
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

    private OnPlantingClickListener OnPlantingClickListener;

    //创建点击事件接口
    public interface OnPlantingClickListener {
        void OnPlantingClickListener(int content);
    }

    //ItemClick的回调方法
    public void setOnAvatarClickListener(OnPlantingClickListener listener) {
        OnPlantingClickListener = listener;
    }

    /**
     * Null until a caller sets it; value changes are ignored while it is null.
     */
    public OnValueChangeListener onValueChangeListene;

    public interface OnValueChangeListener {
        /**
         * Receives the stepper's new quantity and the id of the medicine in that row.
         */
        void onValueChange(int content, int pharmacyMedicineId);
    }

    //设置数量变化的回调
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }
}
