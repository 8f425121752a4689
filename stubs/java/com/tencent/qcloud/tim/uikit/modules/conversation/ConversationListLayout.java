// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// the logged-in user's C2C conversations from ImStore, one row each (title and last message,
// pinned ones first and shaded). It reloads when it is shown again and when a message arrives.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.Map;

public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private OnItemClickListener itemClick;
    private OnItemLongClickListener itemLongClick;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            refresh();
        }
    };

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClick = listener;
    }

    void refresh() {
        removeAllViews();
        String me = ImStore.user;
        if (me == null) return;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // This stub lists only ImStore's C2C conversations, each as a plain TextView row. TUIKit's
        // conversation list is a RecyclerView that also shows group conversations.
        for (Map.Entry<String, String> e : ImStore.conversations(me).entrySet()) {
            String nick = ImStore.nickNames.get(e.getKey());
            ConversationInfo info = new ConversationInfo(e.getKey(), nick == null ? e.getKey() : nick, ImStore.isPinned(me, e.getKey()));
            int position = getChildCount();
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setText(info.getTitle() + "\n" + e.getValue());
            if (info.isTop()) row.setBackgroundColor(0xFFF0F0F0);
            row.setOnClickListener(v -> {
                if (itemClick != null) itemClick.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (itemLongClick != null) itemLongClick.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) refresh();
    }
}
