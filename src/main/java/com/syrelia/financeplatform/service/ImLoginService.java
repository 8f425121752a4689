/*
 * Short-lived started service that logs into the TUIKit IM SDK as soon as it is created. It uses
 * the phone number and signature saved in SharedPreferences. On success it stops itself; on
 * failure it shows a re-login toast and calls Tools.exit with the application context. onBind
 * returns null, so the service cannot be bound and must be started.
 */
package com.syrelia.financeplatform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

public class ImLoginService extends Service {
    // 用户id
    private String userId = "";
    //签名
    private String userSig = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("tag", "服务开启");
        // Missing preferences fall back to empty strings, which are passed to TUIKit.login
        // unchanged rather than skipped.
        userId = SharedPreferencesUtil.getInstance(App.appContext).getStringValue("phone", "");
        userSig = SharedPreferencesUtil.getInstance(App.appContext).getStringValue("userSig", "");
        //im 登录
        TUIKit.login(userId, userSig, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                Log.e("tagIm", "im登录成功");
                // Login is the service's only job, so it stops once the SDK reports success.
                stopSelf();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The error code is not logged, only the message, and it is not inspected: every
                // failure takes the same exit path.
                Log.e("tagIm", "im登录失败" + errMsg);
                ToastUtil.toastLongMessage("登录失效，重新登录");
                Tools.exit(App.appContext);
            }

        });
    }

    @Override
    public void onDestroy() {
        Log.e("tag", "服务关闭");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
