/*
 * Butter Knife binding for RechargeActivity: the constructor finds its six views, every id from
 * the app's R, under the decor view and assigns them to the activity's fields, and unbind nulls
 * them. The fields must be bound before init runs, since init already uses the radio group and the
 * balance text.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

import me.shihao.library.XRadioGroup;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the decor view, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is not of the given class.
    target.rl_recharge_back = Utils.findRequiredViewAsType(source, R.id.rl_recharge_back, "field 'rl_recharge_back'", RelativeLayout.class);
    target.rv_recharge_money = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rv_recharge_money'", RecyclerView.class);
    target.btn_recharge_submit = Utils.findRequiredViewAsType(source, R.id.btn_recharge_submit, "field 'btn_recharge_submit'", Button.class);
    target.tv_recharge_balance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_balance, "field 'tv_recharge_balance'", TextView.class);
    target.et_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", EditText.class);
    target.rg_recharge_pay = Utils.findRequiredViewAsType(source, R.id.rg_recharge_pay, "field 'rg_recharge_pay'", XRadioGroup.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field reset, so a repeated unbind is caught by the check above.
    this.target = null;

    target.rl_recharge_back = null;
    target.rv_recharge_money = null;
    target.btn_recharge_submit = null;
    target.tv_recharge_balance = null;
    target.et_recharge_money = null;
    target.rg_recharge_pay = null;
  }
}
