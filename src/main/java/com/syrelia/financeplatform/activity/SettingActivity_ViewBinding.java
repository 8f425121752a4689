/*
 * Connects each @BindView field of SettingActivity to its view by id, and clears those references
 * again in unbind.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error. Each id here must match the @BindView
    // annotation on the same field in SettingActivity.
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tv_setting_exit = Utils.findRequiredViewAsType(source, R.id.tv_setting_exit, "field 'tv_setting_exit'", TextView.class);
    target.tv_setting_logout = Utils.findRequiredViewAsType(source, R.id.tv_setting_logout, "field 'tv_setting_logout'", TextView.class);
    target.rl_setting_modify_nickname = Utils.findRequiredViewAsType(source, R.id.rl_setting_modify_nickname, "field 'rl_setting_modify_nickname'", RelativeLayout.class);
    target.tv_setting_modify_nickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_modify_nickname, "field 'tv_setting_modify_nickname'", TextView.class);
    target.rl_settimg_img = Utils.findRequiredViewAsType(source, R.id.rl_settimg_img, "field 'rl_settimg_img'", RelativeLayout.class);
    target.iv_setting_img = Utils.findRequiredViewAsType(source, R.id.iv_setting_img, "field 'iv_setting_img'", CircleImageView.class);
    target.tv_setting_check_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_check_version, "field 'tv_setting_check_version'", TextView.class);
    target.rl_setting_check_version = Utils.findRequiredViewAsType(source, R.id.rl_setting_check_version, "field 'rl_setting_check_version'", RelativeLayout.class);
    target.tv_setting_clear_size = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_size, "field 'tv_setting_clear_size'", TextView.class);
    target.rl_setting_clear = Utils.findRequiredViewAsType(source, R.id.rl_setting_clear, "field 'rl_setting_clear'", RelativeLayout.class);
    target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
    target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", TextView.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    target.mianze = Utils.findRequiredViewAsType(source, R.id.mianze, "field 'mianze'", TextView.class);
    target.rl_setting_modify_intro = Utils.findRequiredViewAsType(source, R.id.rl_setting_modify_intro, "field 'rl_setting_modify_intro'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's view references; this list must match the
    // constructor's, field for field.
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.tv_setting_exit = null;
    target.tv_setting_logout = null;
    target.rl_setting_modify_nickname = null;
    target.tv_setting_modify_nickname = null;
    target.rl_settimg_img = null;
    target.iv_setting_img = null;
    target.tv_setting_check_version = null;
    target.rl_setting_check_version = null;
    target.tv_setting_clear_size = null;
    target.rl_setting_clear = null;
    target.tv_setting_about = null;
    target.yinsi = null;
    target.xieyi = null;
    target.mianze = null;
    target.rl_setting_modify_intro = null;
  }
}
