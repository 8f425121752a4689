// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// a view of one message in ImStore.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final ImStore.Msg msg;

    public V2TIMMessage(ImStore.Msg msg) {
        this.msg = msg;
    }

    public String getMsgID() {
        return msg.id;
    }

    public String getSender() {
        return msg.sender;
    }

    public String getNickName() {
        return msg.nickName;
    }

    public String getNameCard() {
        return msg.nameCard;
    }

    /** For a C2C message, the other user of the chat; null for a group message. */
    public String getUserID() {
        return msg.group ? null : msg.sender.equals(ImStore.user) ? msg.target : msg.sender;
    }

    public String getGroupID() {
        return msg.group ? msg.target : null;
    }

    public V2TIMTextElem getTextElem() {
        return new V2TIMTextElem(msg.text);
    }
}
