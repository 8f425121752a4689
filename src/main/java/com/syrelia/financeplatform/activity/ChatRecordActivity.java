/*
 * An empty screen: it only gives BaseActivity the activity_chat_record layout, and its init and
 * onClick do nothing.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.view.View;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;

public class ChatRecordActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }
}
