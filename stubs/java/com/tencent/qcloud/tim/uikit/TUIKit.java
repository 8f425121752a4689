// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// init, login and logout go to the V2TIMManager stand-in; IM event listeners hear of forced
// logouts from ImStore.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.HashMap;
import java.util.Map;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;
    private static final Map<IMEventListener, Runnable> eventListeners = new HashMap<>();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        TUIKit.configs = configs;
        V2TIMManager.getInstance().initSDK(context, sdkAppID, configs.getSdkConfig());
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) configs = new TUIKitConfigs();
        return configs;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, forward(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(forward(callback));
    }

    public static void addIMEventListener(IMEventListener listener) {
        // Only onForceOffline is hooked to an event in this stub, so onUserSigExpired is never
        // called. TUIKit also passes on the SDK's user-sig-expired event.
        Runnable kick = listener::onForceOffline;
        eventListeners.put(listener, kick);
        ImStore.kickListeners.add(kick);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        ImStore.kickListeners.remove(eventListeners.remove(listener));
    }

    private static V2TIMCallback forward(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        };
    }
}
