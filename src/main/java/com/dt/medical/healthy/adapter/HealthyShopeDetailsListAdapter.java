/*
 * Shows user evaluations as rows with a circular avatar, user name, evaluation text and time.
 * setDatas replaces or appends evaluations and redraws the list. The row layout also holds a
 * rating bar and a star text view, and binding hides both, so a row shows only the avatar, name,
 * content and date.
 */
package com.dt.medical.healthy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.HealthyShopeDetailsBean;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class HealthyShopeDetailsListAdapter extends RecyclerView.Adapter<HealthyShopeDetailsListAdapter.ViewHodler> {
    private List<HealthyShopeDetailsBean.EvaluationListBean> mDatas = new ArrayList<>();

    /**
     * With ispuer false the new evaluations follow the current ones; with true they replace them.
     * The whole list is redrawn in both cases.
     */
    public void setDatas(List<HealthyShopeDetailsBean.EvaluationListBean> pListBeans, boolean ispuer) {
        if (ispuer) mDatas.clear();
        mDatas.addAll(pListBeans);
        notifyDataSetChanged();
    }

    private Context mContext;

    public HealthyShopeDetailsListAdapter(Context pContext) {
        mContext = pContext;
    }

    @NonNull
    @Override
    public HealthyShopeDetailsListAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carftsman_shope_list, parent, false);
        HealthyShopeDetailsListAdapter.ViewHodler viewHodler = new HealthyShopeDetailsListAdapter.ViewHodler(view);
        return viewHodler;
    }

    /**
     * A single circle-crop option set is shared by every row's avatar load.
     */
    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform();

    @Override
    public void onBindViewHolder(@NonNull HealthyShopeDetailsListAdapter.ViewHodler holder, int position) {
        // Every bind hides the rating bar and turns off its press, focus, click, scroll and
        // clear-rating handling. As a result, no rating is shown or taken for an evaluation,
        // whatever an earlier bind of this recycled holder did.
        holder.mRationgbarNew.setVisibility(View.GONE);
        holder.mRationgbarNew.setPressed(false);
        holder.mRationgbarNew.setFocusable(false);
        holder.mRationgbarNew.setOnClickListener(null);
        holder.mRationgbarNew.setIsIndicator(false);
        holder.mRationgbarNew.setClickable(false);
        holder.mRationgbarNew.setScrollable(false);
        holder.mRationgbarNew.setClearRatingEnabled(false);
        holder.mName.setText(mDatas.get(position).getUserName());
        // The avatar URL is the server prefix VolleyVO.sip followed by the user's head image path,
        // cropped to a circle.
        Glide.with(mContext).load(VolleyVO.sip+mDatas.get(position).getHeadImg()).apply(mRequestOptions).into(holder.mImage);
        holder.mContent.setText(mDatas.get(position).getEvaluationContent());
        holder.mDate.setText(mDatas.get(position).getAddTime());
        // The star text view is hidden on every bind, like the rating bar.
        holder.mStart.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private ScaleRatingBar mRationgbarNew;
        private TextView mStart;
        private TextView mNewStart;
        private TextView mDate;
        private TextView mContent;
        private ImageView mImage;
        private TextView mName;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mName = itemView.findViewById(R.id.name);
            mStart = itemView.findViewById(R.id.start);
            mRationgbarNew = itemView.findViewById(R.id.rationgbar_new);
            mContent = itemView.findViewById(R.id.content);
            mNewStart = itemView.findViewById(R.id.new_start);
            mDate = itemView.findViewById(R.id.date);
        }
    }
}
