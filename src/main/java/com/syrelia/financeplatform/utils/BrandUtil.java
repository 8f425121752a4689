package com.syrelia.financeplatform.utils;

import android.os.Build;

/**
 * Device maker checks.
 */
public class BrandUtil {

    /**
     * Huawei and its Honor line.
     */
    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
