/*
 * Confirmation screen after a payment. Both exits close it and post a BuyOrderEvent on the default
 * EventBus, so that subscribers can tell how the user left: false from the back icon, true from
 * the next button.
 */
package com.syrelia.financeplatform.activity.ui;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityPayOkBinding;
import com.syrelia.financeplatform.event.BuyOrderEvent;

import org.greenrobot.eventbus.EventBus;

public class PayOkActivity extends ActivityWhiteBase
        implements View.OnClickListener {
    ActivityPayOkBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_ok);
        binding.titles.title.setText("支付成功");
        binding.titles.backIv.setOnClickListener(this);
        binding.next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                // The back icon reports false, so listeners can treat it differently from the next
                // button.
                EventBus.getDefault().post(new BuyOrderEvent(false));
                finish();
                break;
            case R.id.next:
                // True marks that the user chose to continue from the next button.
                EventBus.getDefault().post(new BuyOrderEvent(true));
                finish();
                break;
        }
    }
}
