// Stand-in for the unserved RongCloud IMKit library: the list of the stored conversations; a click opens one.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Reloads its rows from the in-memory client only in onResume, unlike IMKit's list, which also
 * updates as conversations and messages change.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = onResolveAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation c = adapter.getItem(position);
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(),
                    ConversationListAdapter.getTitle(c), null);
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setConversations(RongIMClient.getInstance().getConversationList());
    }
}
