/*
 * Connects a FreeProductActivity's title bar, tab strip and pager fields to their views by id, and
 * clears those four fields again in unbind.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

public class FreeProductActivity_ViewBinding implements Unbinder {
  private FreeProductActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public FreeProductActivity_ViewBinding(FreeProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeProductActivity_ViewBinding(FreeProductActivity target, View source) {
    this.target = target;

    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    // The pager is cast to NoScrollViewPager, so the layout must declare that class or a subclass,
    // or binding throws IllegalStateException.
    target.tab_disentangle = Utils.findRequiredViewAsType(source, R.id.tab_disentangle, "field 'tab_disentangle'", SlidingTabLayout.class);
    target.vp_disentangle = Utils.findRequiredViewAsType(source, R.id.vp_disentangle, "field 'vp_disentangle'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FreeProductActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tab_disentangle = null;
    target.vp_disentangle = null;
  }
}
