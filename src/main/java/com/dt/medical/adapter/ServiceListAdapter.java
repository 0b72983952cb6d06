/*
 * Shows a list of service entries in one shared row layout and opens a detail screen when a row's
 * button is tapped. setDatas fills or extends the backing list and records the mode value types,
 * which both onBindViewHolder and onClick read. Mode 1 fills rows from the oralcavity-prefixed
 * fields and picks the screen by the entry's state. Mode 2 fills rows from the hand-medical order
 * fields and opens the service detail screen. The adapter is the one click listener for every row
 * button and finds the row through the button's tag.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MyinformationBean;
import com.dt.medical.craft.activity.CraftsmanShopeDetailsActivity;
import com.dt.medical.craft.activity.MyServiceDetailsActivity;
import com.dt.medical.healthy.activity.HealthyShopeDetailsActivity;
import com.dt.medical.mouth.activity.MonthDetailsActivity;
import com.dt.medical.util.SPConfig;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    /**
     * Owned list that setDatas copies entries into; the caller's list is read once and not kept.
     */
    private List<MyinformationBean.OralcavityArrayBean> mDatas = new ArrayList<>();
    /**
     * Display mode shared by all rows. It is overwritten on every setDatas call, so the latest
     * call decides how every row binds and routes, including rows added earlier.
     */
    private int types;

    public ServiceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With isClear false the new entries go after the existing ones, e.g. 10 rows plus a page of
     * 10 gives 20. notifyDataSetChanged then rebinds every row under the new types value.
     */
    public void setDatas(List<MyinformationBean.OralcavityArrayBean> mDatas, boolean isClear, int types) {
        if (isClear)
            this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_service_all_list, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(itemView);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, int i) {
        // Mode 1 hides the header block and the image held in mLinear. Both images are loaded by
        // putting the server address from VolleyVO in front of the entry's relative path.
        if (types == 1) {
            viewHodler.mRelativlayout.setVisibility(View.GONE);
            viewHodler.mLinear.setVisibility(View.GONE);
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getOralcavitLocalimg()).into(viewHodler.mTitleImg);
            viewHodler.mUserName.setText(mDatas.get(i).getOralcavityStorename());
            viewHodler.mUseStatus.setVisibility(View.GONE);
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getOralcavityImg()).into(viewHodler.mCommodityImg);
            viewHodler.mDate.setText(mDatas.get(i).getOralcavityCreatedata());
            // The price is shown after a yuan sign, using the string form of the value the getter
            // returns.
            viewHodler.mPrice.setText("¥" + mDatas.get(i).getOralcavityPrice().toString());
            viewHodler.mProductName.setText(mDatas.get(i).getOralcavityName());
        }
        // Mode 2 shows those views again. Because holders are recycled, each mode sets visibility
        // itself instead of relying on the layout defaults. Any other types value leaves the row
        // views as they were last bound.
        if (types == 2) {
            viewHodler.mRelativlayout.setVisibility(View.VISIBLE);
            viewHodler.mLinear.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getUserImgUrl()).into(viewHodler.mTitleImg);
            viewHodler.mUserName.setText(mDatas.get(i).getUserNickname());
            viewHodler.mUseStatus.setVisibility(View.GONE);
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(i).getHandMedicalProductsImgUrl()).into(viewHodler.mCommodityImg);
            viewHodler.mDate.setText(mDatas.get(i).getHandMedicalOrderAddTime());
            viewHodler.mPrice.setText("¥" + mDatas.get(i).getHandMedicalOrderSubtotal().toString());
            viewHodler.mProductName.setText(mDatas.get(i).getHandMedicalServiceName());
        }
        // The adapter position is stored on the button so the shared onClick can find the entry.
        // It is rewritten on every bind because a recycled button still carries its earlier tag.
        viewHodler.mStubmit.setTag(i);
        viewHodler.mStubmit.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mTitleImg;
        private TextView mUserName;
        private TextView mUseStatus;
        private ImageView mCommodityImg;
        private TextView mProductName;
        private TextView mDate;
        private TextView mPrice;
        private Button mStubmit;
        private RelativeLayout mRelativlayout;
        private ImageView mLinear;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mRelativlayout = (RelativeLayout) itemView.findViewById(R.id.Relativlayout);
            mLinear = (ImageView) itemView.findViewById(R.id.linear);
            mTitleImg = (ImageView) itemView.findViewById(R.id.title_img);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mUseStatus = (TextView) itemView.findViewById(R.id.use_status);
            mCommodityImg = (ImageView) itemView.findViewById(R.id.commodity_img);
            mDate = (TextView) itemView.findViewById(R.id.date);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mStubmit = (Button) itemView.findViewById(R.id.stubmit);
            mProductName = (TextView) itemView.findViewById(R.id.service_product_name);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag set in onBindViewHolder gives the list index; the cast expects only row buttons
        // to reach this listener.
        int tag = (Integer) view.getTag();
        if (types == 1) {
            // In mode 1 the entry's state string picks the detail screen. States 1, 2 and 3 open
            // three different shop detail activities, each with the same id and type 101 extras.
            // Any other state opens nothing.
            if (mDatas.get(tag).getState().equals("1")) {
                Intent intent = new Intent(mContext, MonthDetailsActivity.class);
                intent.putExtra("id", mDatas.get(tag).getOralcavityId());
                intent.putExtra("type", 101);
                mContext.startActivity(intent);
            } else if (mDatas.get(tag).getState().equals("2")) {
                Intent intent = new Intent(mContext, CraftsmanShopeDetailsActivity.class);
                intent.putExtra("id", mDatas.get(tag).getOralcavityId());
                intent.putExtra("type", 101);
                mContext.startActivity(intent);
            } else if (mDatas.get(tag).getState().equals("3")) {
                Intent intent = new Intent(mContext, HealthyShopeDetailsActivity.class);
                intent.putExtra("id", mDatas.get(tag).getOralcavityId());
                intent.putExtra("type", 101);
                mContext.startActivity(intent);
            }
        }
        if (types == 2) {
            // The order number is put in the static SPConfig.ORDERID before the activity starts.
            // The intent itself carries only the order id and the order state.
            SPConfig.ORDERID = mDatas.get(tag).getHandMedicalOrderNumber();
            Intent intent = new Intent(mContext, MyServiceDetailsActivity.class);
            intent.putExtra("id", mDatas.get(tag).getHandMedicalorderId());
            intent.putExtra("type", mDatas.get(tag).getOrderState());
            mContext.startActivity(intent);
        }
    }
}
