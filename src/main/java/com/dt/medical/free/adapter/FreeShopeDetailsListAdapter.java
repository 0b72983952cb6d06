/*
 * Lists service reviews, each with avatar, user name, rating, text, service name, date and a
 * nested grid of the review's images. setDatas either replaces or extends the internal mDatas
 * list, then redraws every row. On each bind the row's inner RecyclerView gets a new three-column
 * grid and a FreeEvaluateImageAdapter over that review's images. A PagerSnapHelper is attached
 * only if the inner list has no fling listener yet.
 */
package com.dt.medical.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.FreeDetailBean;
import com.dt.medical.entity.PxImage;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class FreeShopeDetailsListAdapter extends RecyclerView.Adapter<FreeShopeDetailsListAdapter.ViewHodler> {

    private List<PxImage> spimglist;
    private Context mContext;
    /**
     * The adapter owns this list: setDatas copies the caller's elements in, so later changes to
     * the caller's list are not seen here.
     */
    private List<FreeDetailBean.EvaluationBean> mDatas = new ArrayList<>();
    /**
     * Crops every avatar to a circle, using one instance shared by all binds.
     */
    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform();

    public FreeShopeDetailsListAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setDatas(List<FreeDetailBean.EvaluationBean> mList,boolean isRefresh){
        // true replaces the rows and false appends them. With 10 rows, adding 5 gives 15 when
        // false and 5 when true.
        if(isRefresh){
            mDatas.clear();
        }
        spimglist = new ArrayList<>();

        // mList must be non-null, because addAll throws on null.
        mDatas.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public FreeShopeDetailsListAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carftsman_shope_list,parent,false);
        return new FreeShopeDetailsListAdapter.ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(FreeShopeDetailsListAdapter.ViewHodler holder, int position) {

        // The rating arrives as a string: a non-numeric value throws NumberFormatException, and
        // null throws NullPointerException.
        holder.mRationgbarNew.setRating(Float.parseFloat(mDatas.get(position).getHandMedicalEvaluationRating()));
        holder.mRationgbarNew.setPressed(false);
        holder.mRationgbarNew.setFocusable(false);
        holder.mRationgbarNew.setOnClickListener(null);
        holder.mRationgbarNew.setIsIndicator(false);
        holder.mRationgbarNew.setClickable(false);
        holder.mRationgbarNew.setScrollable(false);
        holder.mRationgbarNew.setClearRatingEnabled(false);

        holder.mName.setText(mDatas.get(position).getUserName());

        Glide.with(mContext).load(VolleyVO.sip + mDatas.get(position).getUserUrl()).apply(mRequestOptions).into(holder.mImage);

        holder.mContent.setText(mDatas.get(position).getHandMedicalEvaluationContent());

        holder.mNewStart.setText(mDatas.get(position).getServiceName());

        holder.mDate.setText(mDatas.get(position).getHandMedicalEvaluationAddTime());

        holder.mStart.setVisibility(View.GONE);

        // Every bind creates a new layout manager and image adapter, so a recycled row never keeps
        // another review's images.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        FreeEvaluateImageAdapter adapter = new FreeEvaluateImageAdapter(mContext,mDatas.get(position).getServiceEvaluationImgJson());
        holder.recyclerView.setAdapter(adapter);

        // attachToRecyclerView throws IllegalStateException if the view already has an
        // OnFlingListener. A recycled row keeps the helper from its first bind, so only that first
        // bind attaches one.
        if (holder.recyclerView.getOnFlingListener() == null) {
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(holder.recyclerView);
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
        private TextView mContent;
        private TextView mNewStart;
        private TextView mDate;
        private RecyclerView recyclerView;

        private ScaleRatingBar mRationgbarNew;

        public ViewHodler(View itemView) {
            super(itemView);

            // findViewById matches only the integer id, so each id taken from another library's R
            // class must equal the id used in item_carftsman_shope_list.
            mImage = (ImageView) itemView.findViewById(com.daasuu.ei.R.id.image);
            mName = (TextView) itemView.findViewById(io.rong.sight.R.id.name);
            mStart = (TextView) itemView.findViewById(io.rong.imkit.R.id.start);
            mRationgbarNew = (ScaleRatingBar) itemView.findViewById(R.id.rationgbar_new);
            mContent = (TextView) itemView.findViewById(com.chad.library.R.id.content);
            mNewStart = (TextView) itemView.findViewById(R.id.new_start);
            mDate = (TextView) itemView.findViewById(R.id.date);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.free_detail_recycler);
        }

    }
}
