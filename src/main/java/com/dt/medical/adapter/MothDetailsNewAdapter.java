/*
 * Shows a MonthDetailsBean cavity's PJ list entries as comment rows, reusing the all_comment_item
 * layout that AllCommentAdapter uses. Each row shows the user image, name, text, date, a name in
 * the start view and a star rating parsed from a string. The nested image list in that layout is
 * hidden on every bind. Entries come in through setDatas, which replaces or appends to the
 * adapter-owned list and redraws all rows.
 */
package com.dt.medical.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.bean.MonthDetailsBean;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MothDetailsNewAdapter extends RecyclerView.Adapter<MothDetailsNewAdapter.ViewHodler> {

    private Context mContext;
    private List<MonthDetailsBean.CavityDetailsBean.PJListBean> mDatas = new ArrayList<>();

    public MothDetailsNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Example: holding 4 entries and passing 3 leaves 3 when clear is true and 7 when false; a
     * null PJList throws from addAll.
     */
    public void setDatas(List<MonthDetailsBean.CavityDetailsBean.PJListBean> PJList, boolean clear) {
        if (clear){
            mDatas.clear();
        }
        mDatas.addAll(PJList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.all_comment_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {

        // Parsing runs first, so a null rating throws NullPointerException and a non-numeric one
        // throws NumberFormatException before any other view of the row is set.
        holder.mRationgbarNew.setRating(Float.parseFloat(mDatas.get(position).getOralcavityEvaluateStarrating()));
        Log.d("handration", "onBindViewHolder: "+mDatas.get(position).getOralcavityEvaluateStarrating());
        // These calls switch off press state, focus, click handling, swipe scrolling and clearing
        // on the bar, and are repeated on every bind.
        holder.mRationgbarNew.setPressed(false);// 取消按下后的影像
        holder.mRationgbarNew.setFocusable(false);// 不可获取焦点
        holder.mRationgbarNew.setOnClickListener(null);// 取消事件
        holder.mRationgbarNew.setIsIndicator(false);// 用户是否可以滑动改变评分
        holder.mRationgbarNew.setClickable(false);// 是否可以点击
        holder.mRationgbarNew.setScrollable(false);// 是否可以通过滑动手势改变评分
        holder.mRationgbarNew.setClearRatingEnabled(false);// 是否支持清除评分（即把评分清零）
        // The user image URL is the R.string.ip resource followed by the entry's image path, with
        // no placeholder set.
        Glide.with(mContext).load(mContext.getResources().getString(R.string.ip)+mDatas.get(position).getImgUrl()).into(holder.mImage);
        holder.mName.setText(mDatas.get(position).getUserName());
        holder.mContent.setText(mDatas.get(position).getOralcavityEvaluateText());
        holder.mDate.setText(mDatas.get(position).getOralcavityEvaluateAddTime());
        holder.mStart.setText(mDatas.get(position).getOralcavityName());
        // Hidden because this adapter never gives the nested list an adapter or layout manager,
        // unlike AllCommentAdapter.
        holder.mSuperRecycler.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mContent;
        private final RecyclerView mSuperRecycler;
        private final TextView mStart;
        private final TextView mDate;
        private final ImageView mImage;
        private ScaleRatingBar mRationgbarNew;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
           mName = itemView.findViewById(R.id.name);
            mContent = itemView.findViewById(R.id.content);
            mSuperRecycler = itemView.findViewById(R.id.super_recycler);
            mStart = itemView.findViewById(R.id.start);
            mDate = itemView.findViewById(R.id.date);
            mImage = itemView.findViewById(R.id.callimage);
            mRationgbarNew = itemView.findViewById(R.id.monthcommentrating);
        }
    }
}
