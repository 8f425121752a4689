/*
 * Binds the four views of LecturerIntroActivity's layout into its fields and nulls them on unbind,
 * implementing ButterKnife's Unbinder; a missing id or a view of another class makes the
 * constructor throw.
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

public class LecturerIntroActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private LecturerIntroActivity target;

  public LecturerIntroActivity_ViewBinding(LecturerIntroActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LecturerIntroActivity_ViewBinding(LecturerIntroActivity target, View source) {
    this.target = target;

    target.btn_lecturer_intro_submit = Utils.findRequiredViewAsType(source, R.id.btn_lecturer_intro_submit, "field 'btn_lecturer_intro_submit'", Button.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.et_lecturer_intro_submit = Utils.findRequiredViewAsType(source, R.id.et_lecturer_intro_submit, "field 'et_lecturer_intro_submit'", EditText.class);
  }

  @Override
  public void unbind() {
    LecturerIntroActivity target = this.target;
    // Reached on a repeated unbind, since this.target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the four fields bound in the constructor.
    target.btn_lecturer_intro_submit = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.et_lecturer_intro_submit = null;
  }
}
