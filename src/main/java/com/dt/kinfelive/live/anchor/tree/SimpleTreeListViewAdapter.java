/*
 * Concrete row for TreeListViewAdapter: a single TextView per row, created in code and recycled
 * through convertView.
 */
package com.dt.kinfelive.live.anchor.tree;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A tree row: the name, with ▸/▾ before a category that has sub-categories.
 */
public class SimpleTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    public SimpleTreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // The cast holds only because every convertView this list gets back is a TextView made
        // below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The left padding set here is replaced in the base getView by the level indent; only
            // top, right and bottom survive.
            tv.setPadding(30, 28, 30, 28);
        }
        // The mark is recomputed on every bind because a recycled view may have shown another node
        // or another state.
        String mark = node.isLeaf() ? "" : (node.isExpand() ? "▾ " : "▸ ");
        tv.setText(mark + node.getName());
        return tv;
    }
}
