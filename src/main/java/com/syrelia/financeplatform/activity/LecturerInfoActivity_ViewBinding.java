/*
 * Binds the eleven views of LecturerInfoActivity's layout into its fields and clears them on
 * unbind, implementing ButterKnife's Unbinder. Each lookup must find its id under the root view
 * with the declared class; otherwise Utils.findRequiredViewAsType throws and names the field from
 * the quoted text.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LecturerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbinding is caught.
   */
  private LecturerInfoActivity target;

  public LecturerInfoActivity_ViewBinding(LecturerInfoActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LecturerInfoActivity_ViewBinding(LecturerInfoActivity target, View source) {
    this.target = target;

    // LecturerInfoActivity.init passes these two title bar views to Tools.setComTitleBar, so they
    // have to be bound by then.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.iv_lecturer_info_head_img = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_info_head_img, "field 'iv_lecturer_info_head_img'", CircleImageView.class);
    target.tv_lecturer_info_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_name, "field 'tv_lecturer_info_name'", TextView.class);
    target.tv_lecturer_info_info = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_info, "field 'tv_lecturer_info_info'", TextView.class);
    target.tv_lecturer_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_sex, "field 'tv_lecturer_info_sex'", TextView.class);
    target.tv_lecturer_info_area = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_area, "field 'tv_lecturer_info_area'", TextView.class);
    target.tv_lecturer_info_school = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_school, "field 'tv_lecturer_info_school'", TextView.class);
    target.tv_lecturer_info_intro = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info_intro, "field 'tv_lecturer_info_intro'", TextView.class);
    // The two row containers that resultSuccess hides when the school or the personal description
    // is missing.
    target.ll_lecturer_info_school = Utils.findRequiredViewAsType(source, R.id.ll_lecturer_info_school, "field 'll_lecturer_info_school'", LinearLayout.class);
    target.ll_lecturer_info_info = Utils.findRequiredViewAsType(source, R.id.ll_lecturer_info_info, "field 'll_lecturer_info_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LecturerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes unbind usable only once, while the local copy still reaches
    // the fields.
    this.target = null;

    // Nulls every field set in the constructor.
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.iv_lecturer_info_head_img = null;
    target.tv_lecturer_info_name = null;
    target.tv_lecturer_info_info = null;
    target.tv_lecturer_info_sex = null;
    target.tv_lecturer_info_area = null;
    target.tv_lecturer_info_school = null;
    target.tv_lecturer_info_intro = null;
    target.ll_lecturer_info_school = null;
    target.ll_lecturer_info_info = null;
  }
}
