/*
 * Huawei HMS push service whose message, token and delivery callbacks only log what they receive.
 * The static updateBadge sets the launcher icon's badge count through the Huawei launcher content
 * provider. It returns at once on devices that BrandUtil does not report as Huawei.
 */
package com.syrelia.financeplatform.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.syrelia.financeplatform.utils.BrandUtil;

public class MHmsMessageService extends HmsMessageService {
    private static final String TAG = "taghms";
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(TAG, "onMessageReceived message=" + message);
    }
    @Override
    public void onMessageSent(String msgId) {
        Log.e(TAG, "onMessageSent msgId=" + msgId);
    }
    @Override
    public void onSendError(String msgId, Exception exception) {
        Log.e(TAG, "onSendError msgId=" + msgId);
    }
    @Override
    public void onNewToken(String token) {
        // A new push token is only logged here and is not stored or sent anywhere by this class.
        Log.e(TAG, "onNewToken token=" + token);
    }
    @Override
    public void onTokenError(Exception exception) {
        Log.e(TAG, "onTokenError exception=" + exception);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception){
        Log.e(TAG, "onMessageDelivered msgId=" + msgId);
    }
    /**
     * 华为桌面角标通信
     * @param context
     * @param num 角标数字
     */
    public static void updateBadge(Context context,int num) {

        // Non-Huawei devices return before the content resolver is touched.
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            // The bundle names the package and the entry activity whose icon carries the badge,
            // plus the count; the launcher's change_badge method reads these keys.
            bundle.putString("package", "com.syrelia.financeplatform");
            bundle.putString("class", "com.syrelia.financeplatform.activity.SplashActivity");
            bundle.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            Log.e("tag","huawei badge exception: "+e.getLocalizedMessage());
        }
    }

}
