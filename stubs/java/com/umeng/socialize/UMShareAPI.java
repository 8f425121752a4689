// Stand-in for Umeng share's UMShareAPI (not served; not the real SDK): tells whether the app behind
// a share target (WeChat, QQ) is installed, from the PackageManager, and signs in: a profile request
// is answered with this install's account on the platform, an openid made on the first request and
// kept in the app's private storage, a name from it and no icon.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
        SharedPreferences accounts = activity.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String openid = accounts.getString(platform + ".openid", null);
        if (openid == null) {
            openid = "o" + UUID.randomUUID().toString().replace("-", "");
            accounts.edit().putString(platform + ".openid", openid).apply();
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openid);
        profile.put("name", "微信用户" + openid.substring(openid.length() - 4));
        profile.put("iconurl", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }
}
