/*
 * Shows one of two fixed legal texts from string resources, chosen by the "types" intent extra. A
 * value of 1 gives the securities investment advisory service agreement, and any other value gives
 * the risk disclosure statement; the back icon closes the screen.
 */
package com.syrelia.financeplatform.activity.ui;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityServiceAgreementBinding;

/**
 * 服务协议
 */
public class ServiceAgreementProActivity extends ActivityWhiteBase implements View.OnClickListener {

    ActivityServiceAgreementBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_agreement);
        binding.titles.backIv.setOnClickListener(this);
        // A missing extra defaults to 0, which selects the risk disclosure.
        int types = getIntent().getIntExtra("types", 0);
        if (types == 1) {
            binding.titles.title.setText("证券投资顾问（咨询）服务协议");
            binding.name.setText(getString(R.string.fuwuxieyi));
        } else {
            binding.titles.title.setText("风险揭示书");
            binding.name.setText(getString(R.string.fengxianshu));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }
}
