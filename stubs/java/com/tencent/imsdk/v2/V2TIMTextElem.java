// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// the text of a message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
