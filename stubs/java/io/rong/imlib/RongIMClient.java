// Stand-in for the unserved RongCloud IMLib library. The cloud cannot be reached from this machine: a non-empty
// token connects (its user is the token itself), and conversations and messages are kept in memory here.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every call at once from an in-memory map keyed by type and target, so each callback has
 * already run when the method returns, unlike the real IMLib, which answers asynchronously after a
 * server or database round trip.
 */
public class RongIMClient {

    public enum ConnectionErrorCode {
        RC_CONNECT_TIMEOUT(31000), RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    /** Nothing fails in the in-memory store, so no code is ever reported. */
    public enum ErrorCode {
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode connectionErrorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        // The token is only checked for being empty here; the real library has the server validate
        // it.
        if (TextUtils.isEmpty(token)) {
            INSTANCE.currentUserId = null;
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        INSTANCE.currentUserId = token;
        // Both callbacks run before connect returns, in this order; the real connect reports them
        // later, off the calling stack.
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(token);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
    }

    private Conversation find(Conversation.ConversationType type, String targetId, boolean create) {
        String key = type + "/" + targetId;
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The stored conversation; one not stored yet is answered as a fresh one that is not kept. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation = find(type, targetId, false);
        callback.onSuccess(conversation != null ? conversation : new Conversation(type, targetId));
    }

    /** Top conversations first, then the one with the latest message first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(latest(b), latest(a));
            }
        });
        return list;
    }

    private static long latest(Conversation conversation) {
        List<Message> messages = conversation.getMessages();
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSentTime();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(type + "/" + targetId) != null;
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation conversation = find(type, targetId, false);
        if (conversation != null) {
            conversation.getMessages().clear();
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = find(type, targetId, false);
        callback.onSuccess(conversation != null ? conversation.getNotificationStatus()
                : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        find(type, targetId, true).setNotificationStatus(status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    /** Answers false when the conversation is not stored and needCreate is false. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        Conversation conversation = find(type, targetId, needCreate);
        if (conversation != null) {
            conversation.setTop(isTop);
        }
        if (callback != null) {
            callback.onSuccess(conversation != null);
        }
    }

    /** Stores the message in its target's conversation as sent by the connected user. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setSent(currentUserId);
        if (callback != null) {
            callback.onAttached(message);
        }
        find(message.getConversationType(), message.getTargetId(), true).getMessages().add(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
