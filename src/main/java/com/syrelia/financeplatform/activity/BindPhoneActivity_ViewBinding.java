/*
 * Finds the phone input, code input, bind button, back area, title and send-code label in a root
 * view, stores them in BindPhoneActivity's fields, and nulls them on unbind. The one-argument form
 * uses the window's decor view, so the content view must already be set, and any absent id or
 * mismatched type throws during binding.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws IllegalStateException.
   */
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.et_bindphone_phone = Utils.findRequiredViewAsType(source, R.id.et_bindphone_phone, "field 'et_bindphone_phone'", EditText.class);
    target.et_bindphone_code = Utils.findRequiredViewAsType(source, R.id.et_bindphone_code, "field 'et_bindphone_code'", EditText.class);
    target.btn_bindphone_bind = Utils.findRequiredViewAsType(source, R.id.btn_bindphone_bind, "field 'btn_bindphone_bind'", Button.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_bind_phone_send_code = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send_code, "field 'tv_bind_phone_send_code'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any later use of them in the activity, such as a countdown
    // tick that was not cancelled, would find null.
    target.et_bindphone_phone = null;
    target.et_bindphone_code = null;
    target.btn_bindphone_bind = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_bind_phone_send_code = null;
  }
}
