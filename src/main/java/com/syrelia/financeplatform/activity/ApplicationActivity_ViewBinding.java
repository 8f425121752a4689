/*
 * Connects each @BindView field of ApplicationActivity to the view with the matching id, and
 * breaks those links again. The constructors look every view up under a root view and cast it to
 * the field's type. unbind() sets each field back to null and forgets the target, so it can
 * succeed only once per binding.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards.
   */
  private ApplicationActivity target;

  public ApplicationActivity_ViewBinding(ApplicationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: findRequiredViewAsType throws if a view is missing or has another type,
   * naming the field in the message, so a layout mismatch fails here rather than later as a null
   * field.
   */
  public ApplicationActivity_ViewBinding(ApplicationActivity target, View source) {
    this.target = target;

    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.btn_apply_in = Utils.findRequiredViewAsType(source, R.id.btn_apply_in, "field 'btn_apply_in'", Button.class);
    target.et_apply_name = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'et_apply_name'", EditText.class);
    target.et_apply_iden_num = Utils.findRequiredViewAsType(source, R.id.et_apply_iden_num, "field 'et_apply_iden_num'", EditText.class);
    target.et_apply_phone = Utils.findRequiredViewAsType(source, R.id.et_apply_phone, "field 'et_apply_phone'", EditText.class);
    target.et_apply_code = Utils.findRequiredViewAsType(source, R.id.et_apply_code, "field 'et_apply_code'", EditText.class);
    target.et_apply_account = Utils.findRequiredViewAsType(source, R.id.et_apply_account, "field 'et_apply_account'", EditText.class);
    target.tv_apply_province = Utils.findRequiredViewAsType(source, R.id.tv_apply_province, "field 'tv_apply_province'", TextView.class);
    target.tv_apply_city = Utils.findRequiredViewAsType(source, R.id.tv_apply_city, "field 'tv_apply_city'", TextView.class);
    target.et_apply_qualification_num = Utils.findRequiredViewAsType(source, R.id.et_apply_qualification_num, "field 'et_apply_qualification_num'", EditText.class);
    target.iv_iden_img = Utils.findRequiredViewAsType(source, R.id.iv_iden_img, "field 'iv_iden_img'", ImageView.class);
    // et_apply_qual_type is looked up as a TextView, the type its field declares.
    target.et_apply_qual_type = Utils.findRequiredViewAsType(source, R.id.et_apply_qual_type, "field 'et_apply_qual_type'", TextView.class);
    target.iv_iden_show = Utils.findRequiredViewAsType(source, R.id.iv_iden_show, "field 'iv_iden_show'", ImageView.class);
    target.ll_apply_address = Utils.findRequiredViewAsType(source, R.id.ll_apply_address, "field 'll_apply_address'", LinearLayout.class);
    target.tv_apply_code = Utils.findRequiredViewAsType(source, R.id.tv_apply_code, "field 'tv_apply_code'", TextView.class);
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
    target.tv_apply_auth_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_auth_type, "field 'tv_apply_auth_type'", TextView.class);
    target.rg_apply_sex = Utils.findRequiredViewAsType(source, R.id.rg_apply_sex, "field 'rg_apply_sex'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind() throw
    // IllegalStateException instead of clearing twice.
    ApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the views.
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.btn_apply_in = null;
    target.et_apply_name = null;
    target.et_apply_iden_num = null;
    target.et_apply_phone = null;
    target.et_apply_code = null;
    target.et_apply_account = null;
    target.tv_apply_province = null;
    target.tv_apply_city = null;
    target.et_apply_qualification_num = null;
    target.iv_iden_img = null;
    target.et_apply_qual_type = null;
    target.iv_iden_show = null;
    target.ll_apply_address = null;
    target.tv_apply_code = null;
    target.tv_apply_type = null;
    target.tv_apply_auth_type = null;
    target.rg_apply_sex = null;
  }
}
