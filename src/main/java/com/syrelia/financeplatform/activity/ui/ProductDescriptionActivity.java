/*
 * Static product description screen. It binds its layout, sets the title, and closes when the back
 * icon is tapped; no data is loaded here.
 */
package com.syrelia.financeplatform.activity.ui;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityProductDesBinding;

public class ProductDescriptionActivity extends ActivityWhiteBase
        implements View.OnClickListener {
    ActivityProductDesBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_des);
        binding.titles.title.setText("产品说明");
        binding.titles.backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener, so it is the only case
        // handled.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }


}
