/*
 * Gives every subclass the same status bar styling. After the base onCreate has run, it keeps
 * content clear of the system bars, paints the status bar white with dark icons, and releases that
 * styling in onDestroy.
 */
package com.syrelia.financeplatform.base;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.syrelia.financeplatform.R;

public abstract class ActivityWhiteBase extends ActivityBase {

    private ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
                // Styling is created in onCreate, so the check only matters if onCreate failed
                // before init.
                if (mImmersionBar != null)
                    mImmersionBar.destroy();
    }
}
