/*
 * Binds the eight view fields of a ForgotPasswordActivity to views looked up by id, and releases
 * them in unbind as a butterknife Unbinder. Construction must follow the activity's
 * setContentView, and each binding object supports one unbind.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Looks up views across the whole window through its decor view.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws IllegalStateException naming the quoted
    // field, so layout mismatches surface at bind time.
    target.et_forgot_psw_phone = Utils.findRequiredViewAsType(source, R.id.et_forgot_psw_phone, "field 'et_forgot_psw_phone'", EditText.class);
    target.et_forgot_psw_code = Utils.findRequiredViewAsType(source, R.id.et_forgot_psw_code, "field 'et_forgot_psw_code'", EditText.class);
    target.et_forgot_psw_reset = Utils.findRequiredViewAsType(source, R.id.et_forgot_psw_reset, "field 'et_forgot_psw_reset'", EditText.class);
    target.btn_forgot_psw_submit = Utils.findRequiredViewAsType(source, R.id.btn_forgot_psw_submit, "field 'btn_forgot_psw_submit'", Button.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_forgot_psw_send_code = Utils.findRequiredViewAsType(source, R.id.tv_forgot_psw_send_code, "field 'tv_forgot_psw_send_code'", TextView.class);
    // The toolbar is bound as well because init passes it to StatusBarTools.setPaddingSmart.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target doubles as the bound flag: nulling it before the fields makes any later unbind call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_forgot_psw_phone = null;
    target.et_forgot_psw_code = null;
    target.et_forgot_psw_reset = null;
    target.btn_forgot_psw_submit = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_forgot_psw_send_code = null;
    target.toolbar = null;
  }
}
