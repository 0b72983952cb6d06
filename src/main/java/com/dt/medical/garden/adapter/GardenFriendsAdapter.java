/*
 * Shows energy-steal log entries between the current user and others, one row per
 * PharmacySeedList. Each row has a circular avatar, a user name, a direction phrase with the
 * energy amount in grams, and the time. ifOther is fixed at construction and picks the wording,
 * which date view shows, and whether the button and row tap are active. A row tap opens
 * GardenOtherActivity for the other party, using a Boolean stored in the row's tag at bind time.
 * The button sends the entry, plus whether the current account is the thief, to the
 * OnBtnClickListener.
 */
package com.dt.medical.garden.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.dt.medical.garden.bean.friends.PharmacySeedList;
import com.dt.medical.util.SimonLog;

import java.util.ArrayList;
import java.util.List;

public class GardenFriendsAdapter extends RecyclerView.Adapter<GardenFriendsAdapter.MyHolder> {
    private Context mCtx;
    private boolean ifOther;
    private List<PharmacySeedList> mData = new ArrayList<>();
    private OnBtnClickListener mListener;

    public GardenFriendsAdapter(Context ctx, boolean ifOther) {
        mCtx = ctx;
        this.ifOther = ifOther;
    }

    public void swapData(List<PharmacySeedList> d) {
        mData.clear();
        mData.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public GardenFriendsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GardenFriendsAdapter.MyHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_garden_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(GardenFriendsAdapter.MyHolder holder, final int position) {
        final PharmacySeedList d = mData.get(position);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // Loads the avatar as a circle from the server address plus the relative path, showing the
        // default avatar while it loads.
        Glide.with(mCtx).load(VolleyVO.getsIp(mCtx) + d.getHeadImgUrl()).placeholder(R.drawable.ic_default_avatar).fallback(R.drawable.ic_default_avatar).apply(requestOptions).into(holder.iv);
        holder.tvName.setText(d.getUserName());
        String t = "";
        // An empty text, or one not starting with the fixed prefix, sets the row's tag to false.
        // The tag is rewritten on every bind, so a recycled row never carries an old value.
        if (TextUtils.isEmpty(d.getTealtext()) || !d.getTealtext().startsWith("别人偷你的")) {
            t = " " + (ifOther ? "被TA偷盗" : "被你偷盗");
            holder.itemView.setTag(false);//"被偷了"
        } else {
            t = " " + (ifOther ? "偷盗了TA" : "偷盗了你");
            holder.itemView.setTag(true);//"偷了别人"
        }
        // For example, an energy value of 15 gives the chosen phrase followed by 15g.
        String g = t + d.getPharmacyStealLogEnergyValue() + "g";
        holder.tv.setText(g);
        holder.tvDate.setText(d.getAddTime());
        holder.tvDate2.setText(d.getAddTime());
        holder.vChaofeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onBtnClick(d, d.getPharmacyStealLogThiefId() == Integer.valueOf(VolleyVO.getAccountData(mCtx).get("uid")));
            }
        });
        if (ifOther) {
            holder.vChaofeng.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            holder.tvDate2.setVisibility(View.VISIBLE);
            // Clears any listener left by an earlier bind of this recycled row, so rows in another
            // user's view do not respond to taps.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimonLog.d("d.getUserId():" + d.getUserId());
                    Intent intent = new Intent(mCtx, GardenOtherActivity.class);
                    // A false tag sends the victim id and a true tag sends the thief id, as a
                    // string extra named userId.
                    intent.putExtra("userId", "" + (!((boolean) holder.itemView.getTag()) ? d.getPharmacyStealLogTheVictimId() : d.getPharmacyStealLogThiefId()));
                    mCtx.startActivity(intent);
                }
            });
        }
        // Rows where the current account is the thief get dark text and one button image; all
        // other rows get orange text and the other image.
        if (d.getPharmacyStealLogThiefId() == Integer.valueOf(VolleyVO.getAccountData(mCtx).get("uid"))) {
            holder.tv.setTextColor(Color.parseColor("#333333"));
            holder.vChaofeng.setBackgroundResource(R.drawable.ic_chaofeng);
        } else {
            holder.tv.setTextColor(Color.parseColor("#FFA11F"));
            holder.vChaofeng.setBackgroundResource(R.drawable.ic_tucao);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tv;
        TextView tvDate, tvDate2;
        View vChaofeng;

        public MyHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_txt);
            tvName = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDate2 = itemView.findViewById(R.id.tv_date2);
            vChaofeng = itemView.findViewById(R.id.v_chaofeng);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(PharmacySeedList seed, boolean s);
    }
}
