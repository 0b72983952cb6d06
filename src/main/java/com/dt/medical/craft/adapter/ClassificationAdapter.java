/*
 * Binds a list of classification entries to grid cells, showing each entry's basics name in its
 * cell. The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
package com.dt.medical.craft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.craft.entity.CraftsmantBean;

import java.util.List;

/**
 * 手医人首页的分类格子：每格一个分类名称，点击由调用方的 OnItemClickListener 处理。
 */
public class ClassificationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller, not copied. A null list counts as empty in getCount.
     */
    private List<CraftsmantBean.Classification> mDatas;

    public ClassificationAdapter(Context context, List<CraftsmantBean.Classification> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are. The name is set on every call, so no old text
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.classification_name)).setText(mDatas.get(position).getBasicsName());
        return convertView;
    }
}
