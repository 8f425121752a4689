// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// a C2C or group conversation; a message sent here goes through ImStore to its receivers.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        boolean group = type == TIMConversationType.Group;
        Integer err = ImStore.check(group ? peer : null);
        if (err == null) msg.msg = ImStore.send(ImStore.user, peer, group, msg.text());
        ImStore.post(() -> {
            if (err == null) cb.onSuccess(msg);
            else cb.onError(err, ImStore.desc(err));
        });
    }
}
