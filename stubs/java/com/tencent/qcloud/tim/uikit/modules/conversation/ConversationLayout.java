// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// a title bar over the scrolling conversation list; pinning and deleting change ImStore and reload.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout list;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.getMiddleTitle().setText("会话");
        list = new ConversationListLayout(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(titleBar);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        list.refresh();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(int index, ConversationInfo conversation) {
        ImStore.setPinned(ImStore.user, conversation.getId(), !conversation.isTop());
        list.refresh();
    }

    public void deleteConversation(int index, ConversationInfo conversation) {
        ImStore.deleteConversation(ImStore.user, conversation.getId());
        list.refresh();
    }
}
