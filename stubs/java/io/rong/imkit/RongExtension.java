// Stand-in for the unserved RongCloud IMKit library: the input bar of a conversation, which knows its conversation.
package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RongExtension(Context context, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
