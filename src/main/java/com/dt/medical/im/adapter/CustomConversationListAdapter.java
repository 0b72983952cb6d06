/*
 * Replaces each row of RongIM's conversation list with item_conversation_list. Each row shows a
 * portrait looked up from RongIM's group or user cache, the title from getTitle, and text from
 * getSummary of the last message in the conversation's list.
 */
package com.dt.medical.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Conversation rows with the user's or group's round portrait, the name and the latest message.
 */
public class CustomConversationListAdapter extends ConversationListAdapter {

    public CustomConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one, so every field below is set again on each call to
        // clear the previous conversation's values.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_conversation_list, parent, false);
        Conversation conversation = getItem(position);
        Uri portrait = null;
        // Group conversations look up group info; every other type, private chats included, looks
        // up user info for the target id.
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            portrait = group == null ? null : group.getPortraitUri();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            portrait = user == null ? null : user.getPortraitUri();
        }
        // A null portrait, when the info is not cached or has no portrait, falls back to the head
        // drawable. The same drawable also shows while loading and on failure.
        Glide.with(mContext).load(portrait).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.head).error(R.mipmap.head).into((ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.name)).setText(getTitle(conversation));
        // An empty message list leaves the text blank.
        List<Message> messages = conversation.getMessages();
        ((TextView) view.findViewById(R.id.content)).setText(messages.isEmpty() ? "" : getSummary(messages.get(messages.size() - 1)));
        return view;
    }
}
