// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// a C2C chat view built in code: title bar, a bar for pending group applications, the message list
// (from ImStore's history, then new messages from the peer) and an input with a send button that
// sends through V2TIMManager. Opening the chat and receiving in it mark the chat read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final TextView applyBar;
    private final ScrollView scroll;
    private final LinearLayout messageList;
    private final EditText input;
    private final Button send;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId().equals(msg.getUserID()) && msg.getGroupID() == null) {
                addRow(msg.getTextElem().getText(), false);
                ImStore.markRead(ImStore.user, chatInfo.getId());
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        applyBar = new TextView(context);
        applyBar.setVisibility(GONE);
        scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scroll.addView(messageList);
        LinearLayout inputBar = new LinearLayout(context);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        addView(titleBar);
        addView(applyBar);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputBar);
    }

    /** The default behaviour: the back icon closes the screen, the send button sends the input. */
    public void initDefault() {
        titleBar.getLeftIcon().setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        send.setOnClickListener(v -> sendInput());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    /** Shows how many group join applications wait, or hides the bar at 0. */
    public void onApplied(int unHandledSize) {
        applyBar.setText(unHandledSize + "个入群申请");
        applyBar.setVisibility(unHandledSize == 0 ? GONE : VISIBLE);
    }

    /**
     * The type in ChatInfo is ignored here: history, receiving and sending are C2C only in this
     * stub. TUIKit's ChatLayout also opens group chats.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        messageList.removeAllViews();
        for (ImStore.Msg m : ImStore.history(ImStore.user, chatInfo.getId())) addRow(m.text, m.sender.equals(ImStore.user));
        ImStore.markRead(ImStore.user, chatInfo.getId());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    private void sendInput() {
        String text = input.getText().toString();
        if (chatInfo == null || text.trim().isEmpty()) return;
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                input.setText("");
                addRow(msg.getTextElem().getText(), true);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败 " + code + " " + desc);
            }
        });
    }

    private void addRow(String text, boolean self) {
        TextView row = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(self ? Gravity.END : Gravity.START);
        row.setText(text);
        messageList.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }
}
