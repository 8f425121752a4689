/*
 * Binds FollowFragment's tab layout and pager from the source view by id and type, and clears both
 * fields on unbind.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.tab_follow = Utils.findRequiredViewAsType(source, R.id.tab_follow, "field 'tab_follow'", SlidingTabLayout.class);
    target.vp_follow = Utils.findRequiredViewAsType(source, R.id.vp_follow, "field 'vp_follow'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Calling unbind twice throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_follow = null;
    target.vp_follow = null;
  }
}
