// Stand-in for the unserved RongCloud IMLib library: who a message mentions (all members or the listed users).
package io.rong.imlib.model;

import java.util.List;

public class MentionedInfo {

    public enum MentionedType {
        ALL, PART
    }

    private MentionedType type;
    private List<String> userIdList;
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }
}
