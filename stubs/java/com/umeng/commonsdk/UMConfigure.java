// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The served 9.5.6 needs the native
// umeng-asms companion to start; without it, init shows an error Toast from a thread that loops
// forever. Analytics is an outside service, so this only records the settings (not the real SDK).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "analytics stand-in: appkey " + appKey + ", channel " + channel);
    }
}
