/*
 * Looks up each view that AskSelectActivity's bound fields need in a root view and assigns it to
 * the field, then clears all of them on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it must run after the activity's content view is set.
 * findRequiredViewAsType throws if an id is absent or the view has another type.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class AskSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, so a second unbind throws instead of
   * silently clearing an already released activity.
   */
  private AskSelectActivity target;

  public AskSelectActivity_ViewBinding(AskSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskSelectActivity_ViewBinding(AskSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.btn_ask_select_public = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.btn_ask_select_public, "field 'btn_ask_select_public'", Button.class);
    target.btn_ask_select_only = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.btn_ask_select_only, "field 'btn_ask_select_only'", Button.class);
  }

  @Override
  public void unbind() {
    AskSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so later access through
    // those fields sees null.
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.btn_ask_select_public = null;
    target.btn_ask_select_only = null;
  }
}
