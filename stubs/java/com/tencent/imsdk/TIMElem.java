// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
