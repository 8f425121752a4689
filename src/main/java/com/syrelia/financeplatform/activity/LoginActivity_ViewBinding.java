/*
 * Binds each @BindView field of LoginActivity to its view by id and expected type, and clears
 * those fields again in unbind. The constructors do the lookups, and unbind may run only once per
 * binding.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if a view id is missing or has a different type; the field name
   * passed in appears in that error message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btn_login_submit = Utils.findRequiredViewAsType(source, R.id.btn_login_submit, "field 'btn_login_submit'", Button.class);
    target.rl_login_title = Utils.findRequiredViewAsType(source, R.id.rl_login_title, "field 'rl_login_title'", RelativeLayout.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_psw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'et_login_psw'", EditText.class);
    target.tv_login_register = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    target.iv_login_wechat = Utils.findRequiredViewAsType(source, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
    target.tv_login_psw_reset = Utils.findRequiredViewAsType(source, R.id.tv_login_psw_reset, "field 'tv_login_psw_reset'", TextView.class);
    target.tv_login_agreement_one = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_one, "field 'tv_login_agreement_one'", TextView.class);
    target.tv_login_agreement_two = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_two, "field 'tv_login_agreement_two'", TextView.class);
    target.rl_login_agreement = Utils.findRequiredViewAsType(source, R.id.rl_login_agreement, "field 'rl_login_agreement'", RelativeLayout.class);
    target.iv_login_agreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'iv_login_agreement'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat call hits the check above instead of touching the
    // activity again.
    this.target = null;

    // Nulling the fields lets the views be released along with the activity; any use of them after
    // this point would throw a NullPointerException.
    target.btn_login_submit = null;
    target.rl_login_title = null;
    target.et_login_phone = null;
    target.et_login_psw = null;
    target.tv_login_register = null;
    target.iv_login_wechat = null;
    target.tv_login_psw_reset = null;
    target.tv_login_agreement_one = null;
    target.tv_login_agreement_two = null;
    target.rl_login_agreement = null;
    target.iv_login_agreement = null;
    target.backIv = null;
  }
}
