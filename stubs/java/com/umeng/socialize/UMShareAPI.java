// Stand-in for Umeng share's UMShareAPI (not served): tells whether the app behind a share target
// (WeChat, QQ) is installed, from the PackageManager. A profile request can only fail here: the
// app is missing, or, when present, there is no platform SDK to authorise with (not the real SDK).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform.getAppPackage() == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String reason = isInstall(activity, platform) ? "2002 授权失败: no platform SDK" : "2008 没有安装应用";
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(reason + ": " + platform));
    }
}
