/*
 * Holds a list of strings but binds nothing per row, so each row shows only what its item layout
 * defines.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HomeLeftMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeLeftMenuAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String model) {
    }
}
