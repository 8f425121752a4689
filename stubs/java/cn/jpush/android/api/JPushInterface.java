// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served). There is no JPush cloud
// here, so the device never registers: init only remembers the context, and the registration id
// stays empty, as the real SDK reports before registration succeeds (not the real SDK).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
