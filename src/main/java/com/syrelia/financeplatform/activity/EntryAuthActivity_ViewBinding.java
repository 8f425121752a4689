/*
 * Binds EntryAuthActivity's view fields to views in its layout and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches under the window's decor
 * view, and the two-argument one accepts any root view. Each field is looked up by resource id and
 * cast to its declared type. unbind nulls the same fields and drops the target, so a second call
 * is rejected.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class EntryAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. The constructor sets it once and unbind clears it, and
   * unbind uses the null state to detect a repeated call.
   */
  private EntryAuthActivity target;

  /**
   * The decor view is the search root, so the activity's content view must already be set when
   * this runs, or the required lookups below fail.
   */
  public EntryAuthActivity_ViewBinding(EntryAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, makes the helper throw
   * with the quoted field description in its message, so the layout must contain all of these ids
   * with matching view classes.
   */
  public EntryAuthActivity_ViewBinding(EntryAuthActivity target, View source) {
    this.target = target;

    // The toolbar id is taken from the imported library R class, while every other id comes from
    // the app's own R, so the layout must hold a view under that library id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_entry_auth_01 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rl_entry_auth_01, "field 'rl_entry_auth_01'", RelativeLayout.class);
    target.tv_entry_auth_01 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_entry_auth_01, "field 'tv_entry_auth_01'", TextView.class);
    target.rl_entry_auth_02 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rl_entry_auth_02, "field 'rl_entry_auth_02'", RelativeLayout.class);
    target.tv_entry_auth_02 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_entry_auth_02, "field 'tv_entry_auth_02'", TextView.class);
    target.rl_entry_auth_03 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rl_entry_auth_03, "field 'rl_entry_auth_03'", RelativeLayout.class);
    target.tv_entry_auth_03 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_entry_auth_03, "field 'tv_entry_auth_03'", TextView.class);
    // These two title-bar ids are the same ones EvaluateActivity binds for its own title bar.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.ll_entry_auth_01 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_01, "field 'll_entry_auth_01'", LinearLayout.class);
    target.ll_entry_auth_02 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_02, "field 'll_entry_auth_02'", LinearLayout.class);
    target.ll_entry_auth_03 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_03, "field 'll_entry_auth_03'", LinearLayout.class);
    target.ll_entry_auth_04 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_04, "field 'll_entry_auth_04'", LinearLayout.class);
    target.ll_entry_auth_05 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_05, "field 'll_entry_auth_05'", LinearLayout.class);
    target.ll_entry_auth_06 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_06, "field 'll_entry_auth_06'", LinearLayout.class);
    target.ll_entry_auth_07 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_07, "field 'll_entry_auth_07'", LinearLayout.class);
    target.ll_entry_auth_one = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_one, "field 'll_entry_auth_one'", LinearLayout.class);
    target.ll_entry_auth_two = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_two, "field 'll_entry_auth_two'", LinearLayout.class);
    target.ll_entry_auth_three = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_three, "field 'll_entry_auth_three'", LinearLayout.class);
    target.ll_entry_auth_four = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_four, "field 'll_entry_auth_four'", LinearLayout.class);
    target.ll_entry_auth_five = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_entry_auth_five, "field 'll_entry_auth_five'", LinearLayout.class);
    target.tv_entry_auth_next = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_entry_auth_next, "field 'tv_entry_auth_next'", TextView.class);
    target.tv_num_01 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_num_01, "field 'tv_num_01'", TextView.class);
    target.tv_num_02 = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_num_02, "field 'tv_num_02'", TextView.class);
  }

  @Override
  public void unbind() {
    EntryAuthActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the activity reachable, and any
    // later call fails the check above.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so the activity must not use these
    // views after unbinding.
    target.toolbar = null;
    target.rl_entry_auth_01 = null;
    target.tv_entry_auth_01 = null;
    target.rl_entry_auth_02 = null;
    target.tv_entry_auth_02 = null;
    target.rl_entry_auth_03 = null;
    target.tv_entry_auth_03 = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.ll_entry_auth_01 = null;
    target.ll_entry_auth_02 = null;
    target.ll_entry_auth_03 = null;
    target.ll_entry_auth_04 = null;
    target.ll_entry_auth_05 = null;
    target.ll_entry_auth_06 = null;
    target.ll_entry_auth_07 = null;
    target.ll_entry_auth_one = null;
    target.ll_entry_auth_two = null;
    target.ll_entry_auth_three = null;
    target.ll_entry_auth_four = null;
    target.ll_entry_auth_five = null;
    target.tv_entry_auth_next = null;
    target.tv_num_01 = null;
    target.tv_num_02 = null;
  }
}
