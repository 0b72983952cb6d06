// Stand-in for the Tencent IM SDK (native code, cannot run here): a text message part (typed in the chat input).
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
