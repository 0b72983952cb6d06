/*
 * Swaps the RongIM conversation list's adapter for a CustomConversationListAdapter built on the
 * given context, so that adapter renders each list entry.
 */
package com.dt.medical.im.activity;

import android.content.Context;

import com.dt.medical.im.adapter.CustomConversationListAdapter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CustomConversationListFragment extends ConversationListFragment {
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new CustomConversationListAdapter(context);
    }
}
