/*
 * Integer codes that tell parent, banner and live-item rows apart.
 */
package com.dt.kinfelive.widget;

public class ViewType {
    /**
     * 父列表类型
     */
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_LIVEITEM = 3;
}
