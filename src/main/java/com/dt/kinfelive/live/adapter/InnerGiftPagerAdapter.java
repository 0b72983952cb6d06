/*
 * Splits a gift list into pages of rowSize × colSize cells. Each page is built as a vertical
 * LinearLayout of horizontal rows whose cells hold an inflated gift item. Tapping an item stores
 * its gift as the selection and repaints every item view recorded in map, highlighting the tapped
 * one. getSelectGit returns the current pick, and clearSelect resets all highlights and the
 * selection.
 */
package com.dt.kinfelive.live.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.Gift;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InnerGiftPagerAdapter extends PagerAdapter {
    private int pageCount;
    private List<Gift> mData;
    private Context mContext;
    /**
     * The constructor replaces these defaults. Both values must be positive, or the page count
     * division fails.
     */
    private int rowSize = 2;
    private int colSize = 4;
    /**
     * Item views keyed by their index in mData. Entries are not removed in destroyItem, and they
     * are overwritten when a page is rebuilt.
     */
    private Map<Integer, View> map;
    /**
     * Null until an item is tapped, and null again after clearSelect.
     */
    private Gift selectGit;
    private String ip = "";

    public InnerGiftPagerAdapter(Context context, List<Gift> list, int row, int col) {
        mContext = context;
        mData = list;
        rowSize = row;
        colSize = col;
        map = new HashMap<>();
        ip = mContext.getResources().getString(R.string.ip);
        // Ceiling division computed once. For example, 10 gifts in a 2×4 grid give 10/8 = 1 with
        // remainder 2, so there are 2 pages. An empty list gives 0 pages.
        pageCount = mData.size() / (rowSize * colSize);
        if (mData.size() % (rowSize * colSize) != 0) {
            pageCount++;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layoutMain = new LinearLayout(mContext);
        layoutMain.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layoutMain.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 gives each column an equal share of the row. This one object is
        // shared by every cell, and each cell sets the same 15-pixel top margin on it.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        for (int i = 0; i < rowSize; i++) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(params1);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < colSize; j++) {
                final LinearLayout linear = new LinearLayout(mContext);
                params2.setMargins(0, 15, 0, 0);
                linear.setLayoutParams(params2);
                linear.setGravity(Gravity.CENTER);
                // The page offset plus the row-major position. On page 1 of a 2×4 grid, row 1 and
                // column 2 give 8 + 2 + 4 = 14. Cells past the end of the list stay empty but are
                // still added, so the columns keep equal widths.
                final int dataIndex = position * (rowSize * colSize) + j + colSize * i;
                if (dataIndex < mData.size()) {
                    final View view = View.inflate(mContext, R.layout.livestreaming_gift_item, null);
                    TextView giftName = view.findViewById(R.id.giftName);
                    TextView giftPrice = view.findViewById(R.id.giftPrice);
                    ImageView giftImage = view.findViewById(R.id.giftImage);
                    final Gift gift = mData.get(dataIndex);
                    giftName.setText(gift.getGiftName());
                    giftPrice.setText(String.format(Locale.CHINA,"%s 刀特", gift.getGiftPrice()));
                    Glide.with(mContext).load(ip + gift.getGiftImg()).apply(RequestOptions.circleCropTransform()).into(giftImage);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectGit = gift;

                            // dataIndex is captured per cell, so each click highlights its own
                            // item.
                            refreshSelectItemView(dataIndex);

                        }
                    });
                    linear.addView(view);
                    // When a page is rebuilt, this replaces the older view for the same index, so
                    // refreshes reach the view currently on screen.
                    map.put(dataIndex, view);
                }
                layout.addView(linear);
            }
            layoutMain.addView(layout);
        }
        container.addView(layoutMain);
        return layoutMain;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Gift getSelectGit() {
        return selectGit;
    }

    /**
     * Gives the item at dataIndex the shape_gift_tran background and every other recorded item
     * shape_gift_chose. It does not change selectGit itself.
     */
    public void refreshSelectItemView(int dataIndex) {

        for (Map.Entry<Integer, View> entry : map.entrySet()) {
            LinearLayout linear1 = entry.getValue().findViewById(R.id.linear_1);
            if (entry.getKey() == dataIndex) {

                linear1.setBackgroundResource(R.drawable.shape_gift_tran);
            } else {
                linear1.setBackgroundResource(R.drawable.shape_gift_chose);
            }
        }

    }

    /**
     * Puts every recorded item back to the unselected background, then drops the selection.
     */
    public void clearSelect() {
        for (Map.Entry<Integer, View> entry : map.entrySet()) {
            LinearLayout linear1 = entry.getValue().findViewById(R.id.linear_1);
            linear1.setBackgroundResource(R.drawable.shape_gift_chose);
        }
        selectGit = null;
    }
}
