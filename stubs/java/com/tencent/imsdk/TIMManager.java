// Stand-in for Tencent IM's old TIM API (not the real SDK), written from the app's callers:
// conversations and the message listeners, on the shared ImStore.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        ImStore.listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        ImStore.listeners.remove(listener);
    }
}
