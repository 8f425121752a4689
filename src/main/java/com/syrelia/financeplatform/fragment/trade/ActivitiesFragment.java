/*
 * Shows the trade activities tab; the fragment only hands its layout to BaseFragment and is
 * created through newInstance.
 */
package com.syrelia.financeplatform.fragment.trade;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseFragment;

/**
 * @Description 交易-活动fragment
 */

public class ActivitiesFragment extends BaseFragment {

    public static ActivitiesFragment newInstance(){
        return new ActivitiesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activities;
    }
}
