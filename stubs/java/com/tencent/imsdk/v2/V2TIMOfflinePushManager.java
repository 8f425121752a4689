// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// keeps the offline-push registration in ImStore. Nothing is pushed: there is no push server.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback cb) {
        ImStore.pushConfig = config;
        V2TIMManager.done(null, cb);
    }
}
