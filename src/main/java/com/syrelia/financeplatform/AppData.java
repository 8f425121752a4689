/*
 * Stores app-wide values in static members. Most of them are typed setter/getter pairs that each
 * read or write one key through SharedPreferencesUtils. Alongside these sit a cached version
 * lookup, a login gate that opens LoginActivity, a time-zone offset parser and a keep-screen-on
 * toggle. Most preference calls pass App.getInstance() as context, so App must exist before they
 * run. setifLogin, getifLogin and isLogin use the caller's context instead. Each getter hands
 * getParam a default: an empty string, 1 for getZiTi, or 0 for getifLogin.
 */
package com.syrelia.financeplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;

import java.util.Date;
import java.util.TimeZone;

/**
 * APP相关数据取值
 */
public class AppData {

    /**
     * 记录历史
     */
    public static final String LiShi = "LiShi";

    /**
     * 记录字体
     */
    public static final String ZiTi = "ZiTi";

    /**
     * 记录密码
     */
    public static final String PassWord = "PassWord";

    /**
     * 记录账号
     */
    public static final String Account = "Account";

    /**
     * Preference key for setIsUser/getIsUser. As with the other key strings here, changing the
     * value leaves data saved under the old key out of the getters' reach.
     */
    public static final String isUser = "isUser";

    public static final String isToken = "isToken";

    public static String KeFuUrl;

    /**
     * 记录账号状态 0-未登录  1-已登录
     */
    public static final String ifLogin = "ifLogin";
    public static final String PPS_TEXT = "paipanText";

    public static int RefreshTime = 400;

    public static String Code200 = "200";

    public static int state = 0;


    public static String tv11;
    public static String tv12;

    public static String tv21;
    public static String tv22;

    public static String tv31;
    public static String tv32;

    /**
     * Stores the string under key LiShi. getLiShi asks for "" as the default.
     */
    public static final void setLiShi(String LiShiName) {
        SharedPreferencesUtils.setParam(App.getInstance(), LiShi, LiShiName);
    }

    public static String getLiShi() {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), LiShi, "");
    }

    public static final void setZiTi(int ZiTiName) {
        SharedPreferencesUtils.setParam(App.getInstance(), ZiTi, ZiTiName);
    }

    /**
     * The (int) cast unboxes the Object from getParam, so a value of another type stored under
     * ZiTi would throw ClassCastException. The default passed is 1.
     */
    public static int getZiTi() {
        return (int) SharedPreferencesUtils.getParam(App.getInstance(), ZiTi, 1);
    }


    /**
     * 记录密码
     */
    public static final void setPassWord(String PassWordName) {
        SharedPreferencesUtils.setParam(App.getInstance(), PassWord, PassWordName);
    }

    public static String getPassWord(Context mCtx) {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), PassWord, "");
    }

    /**
     * 记录账号
     */
    public static final void setAccount(String AccountName) {
        SharedPreferencesUtils.setParam(App.getInstance(), Account, AccountName);
    }

    public static String getAccount() {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), Account, "");
    }

    public static final void setIsUser(String isUserName) {
        SharedPreferencesUtils.setParam(App.getInstance(), isUser, isUserName);
    }

    public static String getIsUser() {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), isUser, "");
    }


    public static final void setIsToken(String isTokenName) {
        SharedPreferencesUtils.setParam(App.getInstance(), isToken, isTokenName);
    }

    public static String getIsToken() {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), isToken, "");
    }

    /**
     * 记录是否登录
     */
    public static final void setifLogin(Context mCtx, int ifLoginName) {
        // Stores the login flag through the caller's context. isLogin treats 0 as logged out.
        SharedPreferencesUtils.setParam(mCtx, ifLogin, ifLoginName);
    }

    public static int getifLogin(Context mCtx) {
        // 0 is also the default, so a device that never called setifLogin reads as logged out.
        return (int) SharedPreferencesUtils.getParam(mCtx, ifLogin, 0);
    }

    /**
     * 登录优先 是否登录 跳转登录页面
     */
    public static boolean isLogin(Context mCtx) {
        // When the flag is 0, the login screen is started inside this same call and the caller
        // gets false. Any other stored value, not just 1, returns true.
        if (getifLogin(mCtx) == 0) {
            mCtx.startActivity(new Intent(mCtx, LoginActivity.class));
            return false;
        }

        return true;
    }

    /**
     * Cache for getVersion. It stays null until a package lookup succeeds.
     */
    private static String versionName;

    /**
     * 获取应用版本
     */
    public static String getVersion() {
        // After one success, later calls skip the PackageManager query.
        if (versionName != null) return versionName;

        try {
            // Looks up this app's own package with flags 0; only versionName is read.
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException. It returns null and leaves the cache empty, so
        // the next call tries again.
        return versionName;
    }

    public static final void setPPS_Text(String Text) {
        SharedPreferencesUtils.setParam(App.getInstance(), PPS_TEXT, Text);
    }

    public static final String getPPS_Text() {
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), PPS_TEXT, "");
    }

    /**
     * Turns the default time zone's short display name into an hour offset string. Example:
     * "GMT+08:00" gives "8", "GMT-05:00" gives "-5", "GMT+10:00" gives "10". Minutes are dropped,
     * so "GMT+05:30" gives "5".
     */
    public static final String getTimeArea() {
        StringBuffer buffer = new StringBuffer();
        String mStrTimeZone;
        TimeZone mTimeZone = TimeZone.getDefault();
        // Daylight time is checked against the current moment, so the name reflects today's
        // offset.
        mStrTimeZone = mTimeZone.getDisplayName(mTimeZone.inDaylightTime(new Date()), TimeZone.SHORT);
        Log.e("gmx-->", mStrTimeZone);
        // Only names longer than 8 characters holding both "GMT" and ":" are parsed. Names like
        // "CST" or "GMT" fall to the else branch.
        if (mStrTimeZone.length() > 8
                && mStrTimeZone.contains("GMT")
                && mStrTimeZone.contains(":")) {
            // The character right after "GMT" is the sign. Only "-" is written; a "+" adds
            // nothing.
            if (mStrTimeZone.substring(mStrTimeZone.indexOf("GMT") + 3, mStrTimeZone.indexOf("GMT") + 4).equals("-")) {
                buffer.append("-");
            }
            // s holds the hour digits between the sign and the colon, e.g. "08" from "GMT+08:00".
            String s = mStrTimeZone.substring(mStrTimeZone.indexOf("GMT") + 4, mStrTimeZone.indexOf(":"));
            // A leading zero is dropped, so "08" becomes "8" while "10" stays "10".
            if (s.substring(0, 1).equals("0")) {
                buffer.append(s.substring(1, 2));
            } else {
                buffer.append(s.substring(0, 2));
            }
        } else {
            // Any name that fails the checks above yields "8".
            buffer.append("8");
        }
        Log.e("gmx-->", buffer.toString());
        return buffer.toString();
    }

    //保持长亮不熄灭的封装
    public static void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        Window window = activity.getWindow();
        // Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window only. The flag acts while
        // that window is shown.
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
