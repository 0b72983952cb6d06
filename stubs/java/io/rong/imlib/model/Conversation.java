// Stand-in for the unserved RongCloud IMLib library: a conversation of the in-memory store kept on this machine.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public enum ConversationType {
        /**
         * Only PRIVATE and GROUP exist in this stub, while RongCloud also defines DISCUSSION,
         * CHATROOM, CUSTOMER_SERVICE and SYSTEM, among others.
         */
        PRIVATE(1), GROUP(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private boolean top;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    /**
     * RongCloud's Conversation holds no message list of its own; its history comes from client
     * calls such as getHistoryMessages.
     */
    private transient List<Message> messages = new ArrayList<>();

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /** The messages of this conversation, oldest first. */
    public List<Message> getMessages() {
        return messages;
    }
}
