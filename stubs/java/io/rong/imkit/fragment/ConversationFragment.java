// Stand-in for the unserved RongCloud IMKit library: a conversation screen that lists the conversation's stored
// messages (drawn by the registered message provider of their content, else as text), sends a typed text and
// offers the plugins of the registered extension module. Its conversation comes from a
// rong://<package>/conversation/<private|group>?targetId=.. URI: the one given by setUri, else the activity's data
// (see RongIM.startConversation).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds its screen in code from plain Android views, and reloads its message list only in
 * onResume and after its own send, unlike IMKit's fragment, which inflates its own layout with the
 * full input bar and updates the list as messages arrive.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Message m = getItem(position);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(m.getContent());
            if (provider != null) {
                View v = provider.newView(getContext(), parent);
                provider.bindView(v, position, m.getContent(), new UIMessage(m));
                return v;
            }
            TextView row = new TextView(getContext());
            UserInfo user = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            String name = user != null && RongIM.getInstance().getMessageAttachedUserInfo() ? user.getName() : m.getSenderUserId();
            row.setText((name == null ? "" : name + ": ") + ConversationListAdapter.getSummary(m));
            return row;
        }
    };
    private EditText input;
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private void readConversation() {
        if (targetId == null && (uri != null || getActivity() != null)) {
            Uri uri = this.uri != null ? this.uri : getActivity().getIntent().getData();
            if (uri != null && uri.getLastPathSegment() != null) {
                conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
                targetId = uri.getQueryParameter("targetId");
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        readConversation();
        return conversationType;
    }

    public String getTargetId() {
        readConversation();
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout plugins = new LinearLayout(getContext());
        final List<IPluginModule> modules = getTargetId() == null ? new ArrayList<IPluginModule>()
                : RongExtensionManager.getInstance().getExtensionModule().getPluginModules(getConversationType());
        for (int i = 0; i < modules.size(); i++) {
            final int position = i;
            Button plugin = new Button(getContext());
            plugin.setText(modules.get(i).obtainTitle(getContext()));
            plugin.setOnClickListener(v -> {
                onPluginClicked(modules.get(position), position);
                modules.get(position).onClick(this, new RongExtension(getContext(), getConversationType(), getTargetId()));
            });
            plugins.addView(plugin);
        }
        root.addView(plugins);
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setOnClickListener(v -> onEditTextClick(input));
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> onSendToggleClick(v, input.getText().toString()));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        messages.clear();
        adapter.notifyDataSetChanged();
        if (getTargetId() == null) {
            return;
        }
        RongIMClient.getInstance().getConversation(getConversationType(), getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                messages.addAll(conversation.getMessages());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** Sends a non-blank text to this conversation and shows it. */
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text.trim()) || getTargetId() == null) {
            return;
        }
        // The in-memory client stores the message before sendMessage returns, so the refresh below
        // already lists it; the real library sends asynchronously.
        RongIM.getInstance().sendMessage(Message.obtain(getTargetId(), getConversationType(), TextMessage.obtain(text)), null, null, null);
        input.setText("");
        refresh();
    }

    // The input bar's other boards (voice, emoticons, images, location, phrases) need a device or the cloud and
    // are not shown here; their hooks do nothing.
    public void onSwitchToggleClick(View v, ViewGroup inputContainer) {
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoardContainer) {
    }

    public void onPluginToggleClick(View v, ViewGroup extensionBoardContainer) {
    }

    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    public void onEditTextClick(EditText editText) {
    }

    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    public void onExtensionCollapsed() {
    }

    public void onExtensionExpanded(int h) {
    }

    public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin) {
    }

    public void onLocationResult(double lat, double lng, String poi, Uri thumb) {
    }

    public void onPhrasesClicked(String content, int position) {
    }
}
