package com.syrelia.financeplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.okgo.OkGo;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open screens, the server addresses and the SDK set-up that has to run
 * before any screen uses it.
 */
public class App extends Application {

    /**
     * Host root of the server. One Java system property points every address at another host (the
     * same property is read for ApiConfig.API_URL); without it the app's own address is used.
     */
    private static final String SERVER = System.getProperty("financeplatform.server", "https://finance.example");

    /**
     * Retrofit base URLs. IService paths are relative ("analyst/…", "stock/…"), so each ends with
     * a slash.
     */
    public static String BaseUrl = SERVER + "/";
    public static String BaseInfo = SERVER + "/";
    public static String BaseLH = SERVER + "/";
    public static String Base_Industry = SERVER + "/";

    /**
     * Milliseconds a refresh or load-more animation is held, the same value as AppData.RefreshTime.
     */
    public static int RefreshTime = AppData.RefreshTime;

    /**
     * e-sign SDK credentials; placeholders until real ones are issued.
     */
    public static String key = "YOUR_ESIGN_KEY";
    public static String license = "YOUR_ESIGN_LICENSE";

    public static Context appContext;

    private static App instance;

    private final List<Activity> activityList = new ArrayList<>();

    private HttpProxyCacheServer proxy;

    /**
     * Held in a field: SharedPreferences keeps its listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener consentListener;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        OkGo.getInstance().init(this);
        // Push, IM and analytics start only after the privacy consent (stored as 2). MainActivity
        // skips its own set-up once consent is stored, so consent given in this run starts them
        // here as well.
        if ((int) SharedPreferencesUtils.getParam(this, "yinsidoushu", 0) == 2) {
            initSdk();
        } else {
            consentListener = (prefs, changed) -> {
                if ("yinsidoushu".equals(changed) && (int) SharedPreferencesUtils.getParam(this, changed, 0) == 2) {
                    prefs.unregisterOnSharedPreferenceChangeListener(consentListener);
                    initSdk();
                }
            };
            getSharedPreferences(SharedPreferencesUtils.FILE_NAME, MODE_PRIVATE)
                    .registerOnSharedPreferenceChangeListener(consentListener);
        }
    }

    private void initSdk() {
        JPushInterface.init(this);
        TUIKit.init(this, Contants.SDKAPPID, TUIKit.getConfigs());
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public void pushActivity(Activity activity) {
        activityList.add(activity);
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Closes the screen and drops it from the list of open screens.
     */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (instance != null) {
            instance.popActivity(activity);
        }
        activity.finish();
    }

    /**
     * One local caching proxy per process; video URLs are played through it.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
