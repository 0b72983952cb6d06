/*
 * Lists delivery addresses, each with name and phone, the full address, a default checkbox, and
 * edit and delete actions. The default and delete taps only report the row position to their
 * listeners; the edit tap opens AddAddressNewActivity itself, passing the address fields as
 * extras. getmDatas hands out the live list, so a listener can turn a reported position back into
 * its bean.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.bean.MedicineGardenAddressBean;
import com.dt.medical.medicine.activity.AddAddressNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 药园收货地址列表：勾选“默认地址”回调 onClick(position, 1)，“编辑”打开修改地址页（type 101），“删除”回调删除监听。
 */
public class OderAddresNewAdapter extends RecyclerView.Adapter<OderAddresNewAdapter.ViewHodler> {
    private Context mContext;
    private List<MedicineGardenAddressBean.AddressListBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListenr onItemDeleteListenr;

    public OderAddresNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show on screen only
     * after a notify call.
     */
    public List<MedicineGardenAddressBean.AddressListBean> getmDatas() {
        return mDatas;
    }

    public void setDatas(List<MedicineGardenAddressBean.AddressListBean> datas, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void Set0nItemDeleteListenr(OnItemDeleteListenr onItemDeleteListenr) {
        this.onItemDeleteListenr = onItemDeleteListenr;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_oder_addres_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHodler holder, int position) {
        final MedicineGardenAddressBean.AddressListBean bean = mDatas.get(position);
        // The name and phone are separated by two spaces. The second line is the house number, one
        // space, then the specific location.
        holder.mName.setText(bean.getDrugstorageAddressUsername() + "  " + bean.getDrugstorageAddressPhono());
        holder.mAddress.setText(bean.getDrugstorageAddressHousenumber() + " " + bean.getDrugstorageAddressSpecificlocation());
        // The box is checked only when the default flag equals 1; any other value shows it
        // unchecked.
        holder.mDefault.setChecked(bean.getDrugstorageAddressDefault() == 1);
        // The CheckBox flips its own checked state when clicked. The reported status is always 1,
        // whatever the box now shows.
        holder.mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves since
                    // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed, and the listener receives that value as is.
                    onItemClickListener.onClick(holder.getAdapterPosition(), 1);
                }
            }
        });
        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the address id, name, phone, the house number under the key
                // "address", and the specific location under "addressNew", together with type 101.
                Intent intent = new Intent(mContext, AddAddressNewActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("id", bean.getDrugstorageAddressId());
                intent.putExtra("name", bean.getDrugstorageAddressUsername());
                intent.putExtra("phone", bean.getDrugstorageAddressPhono());
                intent.putExtra("address", bean.getDrugstorageAddressHousenumber());
                intent.putExtra("addressNew", bean.getDrugstorageAddressSpecificlocation());
                mContext.startActivity(intent);
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListenr != null) {
                    onItemDeleteListenr.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mAddress;
        private CheckBox mDefault;
        private TextView mEdit;
        private TextView mDelete;

        public ViewHodler(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.addres_name);
            mAddress = (TextView) itemView.findViewById(R.id.addres_address);
            mDefault = (CheckBox) itemView.findViewById(R.id.addres_default);
            mEdit = (TextView) itemView.findViewById(R.id.addres_edit);
            mDelete = (TextView) itemView.findViewById(R.id.addres_delete);
        }
    }

    public interface OnItemClickListener {
        /**
         * Calls from this adapter always pass 1 for status.
         */
        void onClick(int position, int status);
    }

    public interface OnItemDeleteListenr {
        /**
         * position is the adapter position at the moment of the tap, possibly NO_POSITION.
         */
        void onClick(int position);
    }
}
