// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// a message built from elements, or one received from ImStore. addElement keeps a copy of a text
// element, as the real SDK converts it when added, so reusing one element does not change sent ones.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    ImStore.Msg msg;

    public TIMMessage() {
    }

    TIMMessage(ImStore.Msg msg) {
        this.msg = msg;
        TIMTextElem e = new TIMTextElem();
        e.setText(msg.text);
        elems.add(e);
    }

    public int addElement(TIMElem elem) {
        if (elem instanceof TIMTextElem) {
            TIMTextElem copy = new TIMTextElem();
            copy.setText(((TIMTextElem) elem).getText());
            elem = copy;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    String text() {
        StringBuilder sb = new StringBuilder();
        for (TIMElem e : elems) if (e instanceof TIMTextElem) sb.append(((TIMTextElem) e).getText());
        return sb.toString();
    }

    public String getSender() {
        return msg == null ? ImStore.user : msg.sender;
    }

    public boolean isSelf() {
        return getSender() != null && getSender().equals(ImStore.user);
    }

    /** The conversation a sent or received message belongs to; null before it is sent. */
    public TIMConversation getConversation() {
        if (msg == null) return null;
        return new TIMConversation(msg.group ? TIMConversationType.Group : TIMConversationType.C2C,
                msg.group || isSelf() ? msg.target : msg.sender);
    }

    /** The sender's group profile, or null for a C2C message. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return msg == null || !msg.group ? null : new TIMGroupMemberInfo(msg.sender, msg.nameCard);
    }
}
