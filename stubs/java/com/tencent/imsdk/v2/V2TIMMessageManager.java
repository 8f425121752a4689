// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// registers the advanced message listeners in ImStore.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!ImStore.listeners.contains(listener)) ImStore.listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.listeners.remove(listener);
    }
}
