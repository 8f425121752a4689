package com.syrelia.financeplatform.view;

import com.syrelia.financeplatform.App;

/**
 * Toasts without a Context argument: they go through the application instance.
 */
public class UITools {

    public static void showToast(String msg) {
        ToastUtils.showMsg(App.getInstance(), msg);
    }
}
