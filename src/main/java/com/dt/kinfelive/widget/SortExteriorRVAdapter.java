/*
 * Builds a vertical list of category groups: each row takes its title from keyList and its entries
 * from mapData under that key. Rows with entries get one dot per page of eight and a horizontally
 * paged inner RecyclerView filled by the nested SortAdapter, whose PagingScrollHelper moves the
 * selected dot as pages change. Tapping an inner entry starts SortListActivity with the entry's id
 * and title as string extras. keyList and mapData are held as given; keyList may be null, but
 * mapData must be set whenever a row binds.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SortListActivity;
import com.dt.kinfelive.live.util.HorizontalPageLayoutManager;
import com.dt.kinfelive.live.util.PagingScrollHelper;
import com.dt.kinfelive.vo.SortVO;
import com.dt.kinfelive.vo.VolleyVO;

import java.util.List;
import java.util.Map;

public class SortExteriorRVAdapter extends RecyclerView.Adapter<SortExteriorRVAdapter.MyTVHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private VolleyVO volleyVO;

    //数据源
    private List<String> keyList;

    private Map<String, List<SortVO>> mapData;

    public SortExteriorRVAdapter(Context mContext, List<String> keyList, Map<String, List<SortVO>> mapData) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.keyList = keyList;
        this.mapData = mapData;
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTVHolder(mLayoutInflater.inflate(R.layout.item_home_sore_exterior, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, final int position) {

        String sortName = keyList.get(position);

        // A key with no map entry yields null. That row then sets its title and clears the dots and
        // inner list left by a reused holder.
        final List<SortVO> sortList = mapData.get(sortName);

        holder.mTextView.setText(sortName);

        if (sortList != null && sortList.size() > 0) {

            //每页8个
            int numberPages = sortList.size() / 8;

            if (sortList.size() % 8 > 0) {
                numberPages++;
            }

            // Each dot gets 10 px on its left and right and none above or below, since setMargins
            // takes pixels.
            int ot = 0;
            int ol = 10;
            int ob = 0;
            int or = 10;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ol, ot, or, ob);

            final ImageView[] dotViews = new ImageView[numberPages];

            // A reused holder still carries the dots of its last row, so they are removed before
            // this row's dots are added.
            holder.mLinearLayout.removeAllViews();

            for (int customerCount = 0; customerCount < numberPages; customerCount++) {
                ImageView dotView = new ImageView(mContext);
                dotView.setLayoutParams(params);
                dotView.setImageResource(R.drawable.sort_page_dot);

                // The first dot starts selected to match the scroll to position 0 below.
                if (customerCount == 0) {
                    dotView.setSelected(true);
                } else {
                    dotView.setSelected(false);
                }
                dotViews[customerCount] = dotView;

                holder.mLinearLayout.addView(dotViews[customerCount]);
                PagingScrollHelper scrollHelper = new PagingScrollHelper();

                int dip;
                HorizontalPageLayoutManager layoutManager;
                // The inner list's height follows the entry count: four or fewer get 70 dp, more
                // get 155 dp, applied through the layout params set at the end of this pass.
                if (sortList.size() <= 4) {
                    layoutManager = new HorizontalPageLayoutManager(1, 4);
                    dip = 70;
                } else {
                    layoutManager = new HorizontalPageLayoutManager(2, 4);
                    dip = 155;
                }

                // The inner adapter shares this row's list, not a copy.
                SortAdapter adapter = new SortAdapter(sortList);
                holder.mRecyclerView.setAdapter(adapter);
                scrollHelper.setUpRecycleView(holder.mRecyclerView);
                scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                    @Override
                    public void onPageChange(int index) {
                        // Dot i is selected exactly when i equals the page index; an index past
                        // the last dot leaves every dot unselected.
                        for (int customerCount = 0; customerCount < dotViews.length; customerCount++) {
                            if (index == customerCount) {
                                dotViews[customerCount].setSelected(true);
                            } else {
                                dotViews[customerCount].setSelected(false);
                            }
                        }
                    }
                });
                holder.mRecyclerView.setLayoutManager(layoutManager);
                scrollHelper.updateLayoutManger();
                scrollHelper.scrollToPosition(0);
                holder.mRecyclerView.setHorizontalScrollBarEnabled(true);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        SizeUtils.dip2px(mContext, dip));
                holder.mRecyclerView.setLayoutParams(ll);
            }
        } else {
            holder.mLinearLayout.removeAllViews();
            holder.mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return keyList == null ? 0 : keyList.size();
    }

    class MyTVHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        LinearLayout mLinearLayout;
        RecyclerView mRecyclerView;

        MyTVHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.sort_exterior_title);
            mLinearLayout = view.findViewById(R.id.sort_layout_dot);
            mRecyclerView = view.findViewById(R.id.sort_exterior_rv);
        }
    }

    /**
     * Binds one category's SortVO entries to cells with image and title; its list is never null,
     * because the outer adapter creates it only for a non-empty list.
     */
    class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

        private List<SortVO> mSortList;

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView sorturl;
            TextView sortname,sortid;

            ViewHolder(View view) {
                super(view);
                sorturl = view.findViewById(R.id.sort_image);
                sortname = view.findViewById(R.id.sort_name);
                sortid = view.findViewById(R.id.sort_id);
            }
        }

        SortAdapter(List<SortVO> sortList) {
            mSortList = sortList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sort_stream, parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SortVO sort = mSortList.get(position);
            final Integer sortid = sort.getSortid();
            final String sortname = sort.getSorttitle();
            Glide.with(mContext).load(sort.getSorturl()).into(holder.sorturl);
            holder.sortname.setText(sortname);
            //对控件设置监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SortListActivity.class);
                    // Both extras go through String.valueOf(Object), so a null id or title arrives
                    // as the text "null" rather than failing.
                    intent.putExtra("sortId",String.valueOf(sortid));
                    intent.putExtra("sortName",String.valueOf(sortname));
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSortList.size();
        }
    }
}
