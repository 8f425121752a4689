// Stand-in for Umeng share's ShareAction (not served). Without the Umeng/WeChat/QQ SDKs a share
// can only go to the target app as plain text: when that app is missing (as here) the listener
// gets onError "not installed", like the real SDK on such a device; when it is present the text
// is handed to it with ACTION_SEND (not the real SDK).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text = "";
    private UMShareListener listener;
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        text = image.toText();
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        text = web.toText();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new Throwable("2008 没有安装应用: " + platform));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getAppPackage())
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
