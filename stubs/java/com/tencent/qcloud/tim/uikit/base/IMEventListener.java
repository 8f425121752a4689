// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// IM events for the app. onForceOffline is called (on the main thread) when ImStore.kick logs the
// user out, as a login on another device would.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
