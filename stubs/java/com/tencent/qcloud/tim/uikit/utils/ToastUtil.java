// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// a long toast on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        ImStore.post(() -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_LONG).show());
    }
}
