/*
 * Connects RegisterActivity's annotated view fields to the views of its layout and later clears
 * them. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root; each lookup must find a view of the stated type under its ID. unbind
 * nulls every field and forgets the target, and a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the ID is absent or the view has another
    // type; the quoted field name goes into that error message.
    target.btn_register_submit = Utils.findRequiredViewAsType(source, R.id.btn_register_submit, "field 'btn_register_submit'", Button.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.et_register_psw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'et_register_psw'", EditText.class);
    target.et_register_confirm_psw = Utils.findRequiredViewAsType(source, R.id.et_register_confirm_psw, "field 'et_register_confirm_psw'", EditText.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.tv_register_send_code = Utils.findRequiredViewAsType(source, R.id.tv_register_send_code, "field 'tv_register_send_code'", TextView.class);
    target.rl_login_agreement = Utils.findRequiredViewAsType(source, R.id.rl_login_agreement, "field 'rl_login_agreement'", RelativeLayout.class);
    target.iv_login_agreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'iv_login_agreement'", ImageView.class);
    target.tv_login_agreement_one = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_one, "field 'tv_login_agreement_one'", TextView.class);
    target.tv_login_agreement_two = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_two, "field 'tv_login_agreement_two'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target marks bindings already cleared, so unbinding twice fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before fields are cleared, so this binding holds no reference to the
    // activity afterwards.
    this.target = null;

    target.btn_register_submit = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.et_register_psw = null;
    target.et_register_confirm_psw = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tb_right_tv = null;
    target.tv_register_send_code = null;
    target.rl_login_agreement = null;
    target.iv_login_agreement = null;
    target.tv_login_agreement_one = null;
    target.tv_login_agreement_two = null;
  }
}
