// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// one C2C conversation in the list: the peer's id, its title and whether it is pinned.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id, title;
    private final boolean top;

    public ConversationInfo(String id, String title, boolean top) {
        this.id = id;
        this.title = title;
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }
}
