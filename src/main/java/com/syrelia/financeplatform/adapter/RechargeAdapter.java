/*
 * Binds recharge amount options shown as "¥" plus the amount, with a selected style when isCheck()
 * is true. Taps on the amount go to the adapter's child-click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Recharge;

import java.util.ArrayList;

public class RechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    public RechargeAdapter(int layoutResId, ArrayList<Recharge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Recharge recharge) {
        holder.setText(R.id.tv_rv_recharge, "¥" + recharge.getMoney());
        TextView view = holder.getView(R.id.tv_rv_recharge);
        // Selected rows get white text on the select background, others dark text on the normal
        // background; both branches set both properties so a reused view has no leftover style.
        if (recharge.isCheck()) {
            view.setTextColor(Color.parseColor("#ffffff"));
            view.setBackgroundResource(R.drawable.com_recharge_select);
        } else {
            view.setTextColor(Color.parseColor("#2e2e2e"));
            view.setBackgroundResource(R.drawable.com_recharge_normal);
        }
        holder.addOnClickListener(R.id.tv_rv_recharge);
    }
}
