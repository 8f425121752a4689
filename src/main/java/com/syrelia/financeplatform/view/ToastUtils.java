package com.syrelia.financeplatform.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The application context is used, so an activity or App.getInstance() may be
 * passed alike.
 */
public class ToastUtils {

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
