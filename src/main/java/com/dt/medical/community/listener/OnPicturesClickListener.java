package com.dt.medical.community.listener;

/**
 * Taps in the picture grid of a new post: a picked picture, or the "add" cell.
 */
public interface OnPicturesClickListener {

    void onClick(int position);

    void onAdd();
}
