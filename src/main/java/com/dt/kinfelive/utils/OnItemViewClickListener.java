package com.dt.kinfelive.utils;

import android.view.View;

/**
 * item 监听点
 */
public interface OnItemViewClickListener {
    /**
     * item 监听点击方法
     * @param view
     * @param pos
     */
    void onItemClick(View view,int pos);
}
