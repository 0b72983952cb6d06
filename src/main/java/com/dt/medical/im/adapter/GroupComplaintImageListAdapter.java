/*
 * Shows report evidence images as a grid of square thumbnails, built in code with no layout file.
 * setData copies the incoming list before it clears, so passing in the list returned by getDatas
 * keeps its paths. getDatas hands out the live list so callers can read the current paths.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.vo.VolleyVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploaded evidence images of a group report (server paths), shown as square thumbnails.
 */
public class GroupComplaintImageListAdapter extends RecyclerView.Adapter<GroupComplaintImageListAdapter.ViewHodler> {
    private Context mContext;
    private List<String> mDatas = new ArrayList<>();

    public GroupComplaintImageListAdapter(Context context) {
        mContext = context;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setData(List<String> datas, boolean isRefresh) {
        // The copy is taken first because datas may be mDatas itself. Clearing first would empty
        // both lists, and nothing would be added back.
        List<String> add = new ArrayList<>(datas);
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(add);
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // Each cell is a third of the parent width. For example, a 900 px wide list gives 300 ×
        // 300 cells. Before layout the width is 0 and the cell falls back to wrap-content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(4, 4, 4, 4);
        return new ViewHodler(image);
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position)).into((ImageView) hodler.itemView);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        public ViewHodler(ImageView itemView) {
            super(itemView);
        }
    }
}
