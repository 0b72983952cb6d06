/*
 * Adapter over a caller-owned ArrayList of TCChatEntity. The caller adds entries to that list and
 * then calls notifyDataSetChanged, which also jumps the ListView to the last row. Rows are single
 * TextViews built in code and recycled.
 */
package com.dt.kinfelive.live.common.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The room's chat list: "sender content", the sender in yellow, notices in light blue. Each
 * change scrolls the list to the newest line.
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ListView mListView;
    /**
     * The list is the caller's own object, so changes to it show only after notifyDataSetChanged.
     * They should happen on the main thread, as BaseAdapter expects.
     */
    private final ArrayList<TCChatEntity> mList;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        mContext = context;
        mListView = listView;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(0x99000000); // white text over the video
            tv.setPadding(10, 6, 10, 6);
        }
        TCChatEntity item = mList.get(position);
        // A trailing space is added only to a non-empty sender, so an empty sender gives no
        // leading space and a yellow span of length 0.
        String sender = TextUtils.isEmpty(item.getSenderName()) ? "" : item.getSenderName() + " ";
        String content = item.getContent() == null ? "" : item.getContent();
        SpannableString text = new SpannableString(sender + content);
        // Example: sender "abc " and content "hi" make yellow cover 0–4; for a non-zero type, blue
        // covers 4–6.
        text.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0xD7, 0x00)), 0, sender.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Every non-zero type, 1 and 2 included, colours the content; type 0 stays white.
        if (item.getType() != 0) {
            text.setSpan(new ForegroundColorSpan(Color.rgb(0x8E, 0xC8, 0xFF)), sender.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text);
        return tv;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Selecting the last index scrolls to the newest line. The check skips an empty list,
        // where the index would be −1.
        if (mListView != null && getCount() > 0) {
            mListView.setSelection(getCount() - 1);
        }
    }
}
