/*
 * Holds one common-question entry as a type, an id, a title and a body text, all strings, with
 * plain accessors and no checks.
 */
package com.dt.kinfelive.vo;

/**
 * 常见问题
 */
public class IssueVo {

    /**
     * commonContent : 怀孕早期会经常发生恶心的现象。为了帮助准妈妈减缓恶心的情况，这里有一些几大增效策略。
     * commonId : 1
     * commonTitle : 增加营养
     */
private String type;
    /**
     * Holds the full answer text, as in the sample above; the title below is the short heading.
     */
    private String commonContent;
    /**
     * The id is a String, so a value such as 1 is kept and compared as text, not as a number.
     */
    private String commonId;
    private String commonTitle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommonContent() {
        return commonContent;
    }

    public void setCommonContent(String commonContent) {
        this.commonContent = commonContent;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getCommonTitle() {
        return commonTitle;
    }

    public void setCommonTitle(String commonTitle) {
        this.commonTitle = commonTitle;
    }
}
