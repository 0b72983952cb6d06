/*
 * Shows evaluations of a craftsman's shop in a RecyclerView. Data arrives through setDatas, which
 * either replaces or extends the adapter's own list and then redraws every row. Each bound row
 * shows the reviewer's circle-cropped avatar and name, a star rating that ignores touch, the
 * comment, the basics name, the time and whether the service was in-store or at-home.
 */
package com.dt.medical.craft.adapter;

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
import com.dt.medical.bean.CraftsmanShopeDetailsBean;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanShopeDetailsListAdapter extends RecyclerView.Adapter<CraftsmanShopeDetailsListAdapter.ViewHodler> {
    /**
     * The adapter owns this list, and setDatas copies item references into it. Later changes to
     * the caller's list do not show until setDatas runs again.
     */
    private List<CraftsmanShopeDetailsBean.EvaluationListBean> mDatas = new ArrayList<>();

    /**
     * reFresh true clears the list first, for a reload; false appends, as for a further page.
     * evaluationList must not be null, because addAll throws on null.
     */
    public void setDatas(List<CraftsmanShopeDetailsBean.EvaluationListBean> evaluationList, boolean reFresh) {
        if (reFresh) {
            mDatas.clear();
        }
        mDatas.addAll(evaluationList);
        notifyDataSetChanged();
    }


    private Context mContext;
    /**
     * One circle-crop option instance is shared by every avatar load.
     */
    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform(); //圆形

    public CraftsmanShopeDetailsListAdapter(Context context) {
        this.mContext = context;
    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false keeps the layout's own size params without attaching the
        // row yet, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carftsman_shope_list, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        // Touch is blocked through the clickable, scrollable and clear-rating settings below, not
        // through setIsIndicator, which stays false. A tap or drag therefore cannot change the
        // shown score.
        holder.mRationgbarNew.setRating(mDatas.get(position).getEvaluationRating());
        holder.mRationgbarNew.setPressed(false);
        holder.mRationgbarNew.setFocusable(false);
        holder.mRationgbarNew.setOnClickListener(null);

        holder.mRationgbarNew.setIsIndicator(false);//ture 指示不可用，只读

        holder.mRationgbarNew.setClickable(false);
        holder.mRationgbarNew.setScrollable(false);
        holder.mRationgbarNew.setClearRatingEnabled(false);

        holder.mName.setText(mDatas.get(position).getUserName());
        // Avatar paths are relative and get VolleyVO.sip as their base.
        Glide.with(mContext)
                .load(VolleyVO.sip+mDatas.get(position).getHeadImg())
                .apply(mRequestOptions)
                .into(holder.mImage);
        holder.mContent.setText(mDatas.get(position).getEvaluationContent());
        holder.mNewStart.setText(mDatas.get(position).getBasicsName());
        holder.mDate.setText(mDatas.get(position).getAddTime());
        // Mode 1 means in-store (到店); every other value shows home visit (上门).
        if (mDatas.get(position).getMode()==1){
            holder.mStart.setText("到店");
        }else {
            holder.mStart.setText("上门");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;
        private TextView mStart;
        private ScaleRatingBar mRationgbarNew;
        private TextView mContent;
        private TextView mNewStart;
        private TextView mDate;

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
