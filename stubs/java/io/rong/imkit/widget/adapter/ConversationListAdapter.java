// Stand-in for the unserved RongCloud IMKit library: the conversation list's adapter, one row per stored
// conversation (its title from the user/group info and its latest message).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each conversation as a single padded text row of title and latest-message summary, with no
 * portrait, unread count or time, unlike IMKit's adapter, which draws these through the registered
 * conversation providers.
 */
public class ConversationListAdapter extends BaseAdapter {
    protected Context mContext;
    private final List<Conversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setConversations(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setPadding(32, 24, 32, 24);
        Conversation conversation = getItem(position);
        List<Message> messages = conversation.getMessages();
        row.setText(getTitle(conversation) + (messages.isEmpty() ? "" : "\n" + getSummary(messages.get(messages.size() - 1))));
        return row;
    }

    /** The group's or user's name when known, else the target id. */
    public static String getTitle(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(id);
            return group != null ? group.getName() : id;
        }
        UserInfo user = RongIM.getInstance().getUserInfo(id);
        return user != null ? user.getName() : id;
    }

    /** A text message's text; another content its registered provider's summary, else its type name in brackets. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String getSummary(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return ((TextMessage) message.getContent()).getContent();
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent());
        if (provider != null) {
            return String.valueOf(provider.getContentSummary(message.getContent()));
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        return "[" + (tag != null ? tag.value() : message.getContent().getClass().getSimpleName()) + "]";
    }
}
