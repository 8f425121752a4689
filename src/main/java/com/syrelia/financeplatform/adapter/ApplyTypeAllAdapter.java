/*
 * Fills each row with an ApplyType's name and makes that same title view the row's clickable
 * child.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ApplyType;

import java.util.ArrayList;

public class ApplyTypeAllAdapter extends BaseQuickAdapter<ApplyType, BaseViewHolder> {

    public ApplyTypeAllAdapter(int layoutResId, ArrayList<ApplyType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyType item) {
        helper.setText(R.id.tv_rv_apply_type_all_title, item.getTypeName());
        // The click target is the title text itself, so a tap anywhere else in the row does not
        // fire the child listener.
        helper.addOnClickListener(R.id.tv_rv_apply_type_all_title);
    }
}
