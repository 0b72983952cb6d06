/*
 * Plain mutable holder for one chat row, filled by the caller and drawn by TCChatMsgListAdapter,
 * which only compares type with 0. Sender and content may be null; the adapter shows them as
 * empty.
 */
package com.dt.kinfelive.live.common.msg;

/**
 * One line of the room's chat list. type 0 = chat text, 1 = notice (join, like), 2 = quit notice.
 */
public class TCChatEntity {
    private String senderName;
    private String content;
    private int type;
    private String userId;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
