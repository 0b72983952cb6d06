// Stand-in for the unserved flowlayout library (com.zhy.view.flowlayout): a FlowLayout of the views
// a TagAdapter makes, reporting taps and long presses with the tag's position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnLongClickListener onLongClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> tagAdapter) {
        adapter = tagAdapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                showTags();
            }
        });
        showTags();
    }

    private void showTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // The adapter's view is added as it is, with no selection state around it, unlike the
            // library, which wraps each tag in a checkable TagView; a tap here only reports the
            // position.
            View tag = adapter.getViewAt(this, i);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            tag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(v, position);
                    }
                    return onLongClickListener != null;
                }
            });
            addView(tag);
        }
    }
}
