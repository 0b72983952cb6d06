// Stand-in for the unserved flowlayout library (com.zhy.view.flowlayout): gives TagFlowLayout one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setData(List<T> data) {
        this.data = data;
    }

    /** Makes the bound TagFlowLayout build its tags again from the data. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View getViewAt(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }

    void setOnDataChanged(Runnable runnable) {
        onDataChanged = runnable;
    }
}
