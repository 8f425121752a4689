// Stand-in for CityPickerView's toast helper (liji.library.dev:citypickerview, not served): shows
// a short Toast (not the real library).
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
