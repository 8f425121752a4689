/*
 * Butter Knife view binding for UploadHomePageActivity: the constructor looks up the five views by
 * id under the source view and assigns them to the activity's fields, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view, so the content view must
 * already be set.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class UploadHomePageActivity_ViewBinding implements Unbinder {
  private UploadHomePageActivity target;

  public UploadHomePageActivity_ViewBinding(UploadHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHomePageActivity_ViewBinding(UploadHomePageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has a different type, and the quoted
    // field name appears in the message.
    target.iv_upload_homepage_img = Utils.findRequiredViewAsType(source, R.id.iv_upload_homepage_img, "field 'iv_upload_homepage_img'", ImageView.class);
    target.iv_upload_homepage_select = Utils.findRequiredViewAsType(source, R.id.iv_upload_homepage_select, "field 'iv_upload_homepage_select'", ImageView.class);
    target.tv_upload_homepage_submit = Utils.findRequiredViewAsType(source, R.id.tv_upload_homepage_submit, "field 'tv_upload_homepage_submit'", TextView.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadHomePageActivity target = this.target;
    // Calling unbind twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_upload_homepage_img = null;
    target.iv_upload_homepage_select = null;
    target.tv_upload_homepage_submit = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
  }
}
