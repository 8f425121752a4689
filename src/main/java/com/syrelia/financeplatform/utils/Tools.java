package com.syrelia.financeplatform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.AppData;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.network.GsonUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static helpers shared by the screens: the common title bar, navigation, dialogs, JSON lists,
 * logout and small checks.
 */
public class Tools {

    /**
     * Fills the shared title bar. The back area (may be null) closes the activity; the right text
     * is shown only when its view is given.
     */
    public static void setComTitleBar(Activity activity, RelativeLayout back, TextView center, String title, TextView right, String rightText) {
        if (back != null) {
            back.setOnClickListener(v -> App.finishActivity(activity));
        }
        if (center != null) {
            center.setText(title);
        }
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setText(rightText);
        }
    }

    public static void startActivityIntent(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Parses a JSON array into beans. The result is always an ArrayList, since callers cast it.
     */
    public static <T> ArrayList<T> getJsonList(String json, Class<T> cls) {
        ArrayList<T> list = GsonUtils.getGson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A modal dialog with the given text; not shown yet.
     */
    public static MaterialDialog createLoadingDialog(Context context, String msg) {
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.message(null, msg, null);
        dialog.cancelable(false);
        return dialog;
    }

    /**
     * A progress HUD; not shown yet.
     */
    public static KProgressHUD createProgress(Context context) {
        return KProgressHUD.create(context);
    }

    /**
     * Logs out: clears the stored session (login flag, token, user id, IM signature, profile) and
     * signs out of IM.
     */
    public static void exit(Context context) {
        SharedPreferencesUtil.getInstance(context).clear();
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Deletes the WebView databases and cache folder so a page loads fresh.
     */
    public static void clearWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        CleanDataUtils.deleteDir(new File(context.getCacheDir(), "webviewCache"));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobile(String s) {
        return !TextUtils.isEmpty(s) && s.matches("^1[3-9]\\d{9}$");
    }

    /**
     * JPEG (quality 100) of the bitmap as Base64 without line breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the bitmap as JPEG into the app's cache folder and returns the file's path.
     */
    public static String saveFile(Bitmap bitmap, String fileName) throws IOException {
        File file = new File(App.appContext.getCacheDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
        return file.getAbsolutePath();
    }

    public static String getVersionName(Context context) {
        return AppData.getVersion();
    }

    /**
     * Opens the target screen, or the bind-phone screen while no phone is bound (isRelevance "0").
     */
    public static void bindPhone(Context context, Class<?> cls) {
        String isBind = SharedPreferencesUtil.getInstance(context).getStringValue("isRelevance", "");
        startActivityIntent(context, "0".equals(isBind) ? BindPhoneActivity.class : cls);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static String encode(String s) {
        return StringUtils.encode(s);
    }
}
