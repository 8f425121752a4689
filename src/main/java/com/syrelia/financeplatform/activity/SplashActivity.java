/*
 * Startup screen that opens MainActivity after a 2000 ms delay. Unless the stored yinsidoushu
 * value is 2, it first shows DialogPrivacyView and waits for its confirm or exit button.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.dialog.DialogPrivacyView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.Tools;

public class SplashActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // With the default of 0, any value other than 2 leads to the dialog branch.
        int yinsidoushu = (int)SharedPreferencesUtils.getParam(this, "yinsidoushu",0);

        if (yinsidoushu != 2) {
            //显示提示框
            if (!isFinishing()) {
                DialogPrivacyView moneyDialog = DialogPrivacyView.createDialogNew(SplashActivity.this);
                moneyDialog.show();
                moneyDialog.setOnYListening(new DialogPrivacyView.OnYListening() {
                    @Override
                    public void onClick() {
                        // Confirming waits the same 2000 ms as the direct branch before starting
                        // MainActivity and closing this screen through App.finishActivity.
                        new Handler().postDelayed(() -> {
                            Tools.startActivityIntent(mContext, MainActivity.class);
                            App.finishActivity(mContext);
                        }, 2000);
                    }

                    @Override
                    public void onClickExit() {
                        finish();
                    }

                });
            }
        }else {
            new Handler().postDelayed(() -> {
                Tools.startActivityIntent(mContext, MainActivity.class);
                App.finishActivity(mContext);
            }, 2000);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false for the back key without calling super, so the default back handling
            // does not run during the splash.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
