/*
 * Binds the application screen's eight view fields from a root view and clears them on unbind.
 * These fields give AuthApplyActivity its toolbar, back area, title, type label, three input
 * fields and submit label. The one-argument constructor takes the window's decor view as the root,
 * so the activity's content view must already be set. Each findRequiredViewAsType call throws if
 * its id is absent or the view has another type, so the layout must contain all eight ids with
 * matching view classes.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class AuthApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards.
   */
  private AuthApplyActivity target;

  public AuthApplyActivity_ViewBinding(AuthApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthApplyActivity_ViewBinding(AuthApplyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_auth_apply_type = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_auth_apply_type, "field 'tv_auth_apply_type'", TextView.class);
    target.et_auth_apply_name = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_auth_apply_name, "field 'et_auth_apply_name'", EditText.class);
    target.et_auth_apply_phone = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_auth_apply_phone, "field 'et_auth_apply_phone'", EditText.class);
    target.et_auth_apply_intro = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_auth_apply_intro, "field 'et_auth_apply_intro'", EditText.class);
    target.tv_auth_apply_submit = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_auth_apply_submit, "field 'tv_auth_apply_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthApplyActivity target = this.target;
    // Unbinding twice throws, so a double release shows up at once instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object itself is still
    // referenced.
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_auth_apply_type = null;
    target.et_auth_apply_name = null;
    target.et_auth_apply_phone = null;
    target.et_auth_apply_intro = null;
    target.tv_auth_apply_submit = null;
  }
}
