package com.dt.medical.collage.adapter;

/**
 * 拼团商品详情适配器
 */
public class CollageShopeDetailsListAdapter {
}
