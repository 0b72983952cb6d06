/*
 * Shows a list of pharmacy medicine entries as rows with an image, a name, an exchange count, a
 * struck-through price and a quantity control. setData replaces the rows along with a state flag
 * that decides whether the quantity control appears. onCreateVH inflates a row and onBindVH fills
 * it. A quantity change in a row goes to the registered OnValueChangeListener with that row's
 * medicine id and level. Tapping the image opens the detail screen for that medicine.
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

public class ConvertibleMedicineTwoAdapter extends BaseRecyclerAdapter<ConvertibleMedicineTwoAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The adapter's own list of rows; setData copies the caller's items into it rather than
     * keeping the caller's list.
     */
    private List<PharmacyBean.PharmacyMedicineLv2Bean> seedOneInfo=new ArrayList<>();
    public OnValueChangeListener onValueChangeListene;
    private String mState;

    public ConvertibleMedicineTwoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * State "0" hides the quantity control in every row, and any other value shows it. state must
     * not be null, because each bind calls equals on it. notifyDataSetChanged rebinds all rows, so
     * a new state also reaches rows already on screen.
     */
    public void setData(List<PharmacyBean.PharmacyMedicineLv2Bean> data,String state) {
        mState=state;
        seedOneInfo.clear();
        seedOneInfo.addAll(data);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return seedOneInfo == null ? 0 : seedOneInfo.size();
    }

    /**
     * Ids are just positions, so an item's id changes when rows shift.
     */
    public long getItemId(int position) {
        return position;
    }

    private OnPlantingClickListener OnPlantingClickListener;

    public void setOnAvatarClickListener(OnPlantingClickListener listener) {
        this.OnPlantingClickListener = listener;
    }

    @Override
    public void onBindVH(final ViewHolder holder, int position) {
        final PharmacyBean.PharmacyMedicineLv2Bean bean = seedOneInfo.get(position);
        // Prefixes the currency sign to the value of getPharmacyMedicineOprice; for example, 12.5
        // shows as ￥12.5.
        holder.pharmacyPrice.setText("￥" + bean.getPharmacyMedicineOprice());
        // ORs the strike-through bit into the existing paint flags, so the other flags stay set.
        holder.pharmacyPrice.getPaint().setFlags(holder.pharmacyPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.exchangeNum.setText(bean.getPharmacyMedicinePopularity() + "已兑");
        holder.SeedName.setText(bean.getPharmacyMedicineName());
        // The bean holds a relative image path, which is appended to VolleyVO.sip.
        Glide.with(mContext).load(VolleyVO.sip + bean.getPharmacyMedicineImgUrl()).into(holder.bgImg);
        // Both branches set the visibility, so a recycled row never keeps the previous state's
        // visibility.
        if(mState.equals("0")){
            holder.customizeGoodsAddView.setVisibility(View.GONE);
        } else {
            holder.customizeGoodsAddView.setVisibility(View.VISIBLE);
        }
        holder.customizeGoodsAddView.setOnValueChangeListene(new CustomizeGoodsAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int num) {
                // The adapter-level listener is read when the event fires, so a listener
                // registered after binding still receives changes.
                if (onValueChangeListene != null) {
                    onValueChangeListene.onValueChange(num, bean.getPharmacyMedicineId(), bean.getPharmacyMedicineLevel());
                }
            }
        });
        holder.bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MedicineDetailsActivity.class)
                        .putExtra("pharmacyMedicineId", bean.getPharmacyMedicineId())
                );
            }
        });

    }

    @Override
    public ViewHolder onCreateVH(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pharmacy_list_item, viewGroup, false);
        ViewHolder tempHolder = new ViewHolder(view);
        return tempHolder;
    }

    @Override
    public void onClick(View view) {
        int holderPosition = (int) view.getTag();
        view.getId();
    }

    /**
     * Receives quantity changes from every row: the new count, the medicine id and the medicine
     * level.
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public static interface OnValueChangeListener {
        void onValueChange(int value, int pharmacyMedicineId, int pharmacyMedicineLevel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pharmacy_item_img)
        ImageView bgImg;
        @BindView(R.id.pharmacy_item_name)
        TextView  SeedName;
        @BindView(R.id.pharmacy_item_exchange)
        TextView exchangeNum;
        @BindView(R.id.pharmacy_item_price)
        TextView pharmacyPrice;
        @BindView(R.id.customizeGoodsAddView)
        CustomizeGoodsAddView customizeGoodsAddView;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class, which throws if a
            // view id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }

    public static interface OnPlantingClickListener {
        void OnPlantingClickListener(int position);
    }
}
