/*
 * Binds and releases BuyFragment's four view fields. The constructor looks up each id in the
 * source view, casts it to the field's type and writes it straight into the fragment, and unbind
 * sets the fields back to null.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

public class BuyFragment_ViewBinding implements Unbinder {
  private BuyFragment target;

  @UiThread
  public BuyFragment_ViewBinding(BuyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has a different type.
    target.tab_buy = Utils.findRequiredViewAsType(source, R.id.tab_buy, "field 'tab_buy'", SlidingTabLayout.class);
    target.vp_buy = Utils.findRequiredViewAsType(source, R.id.vp_buy, "field 'vp_buy'", NoScrollViewPager.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the fragment even though
    // the fragment's fields are nulled through the local copy.
    this.target = null;

    target.tab_buy = null;
    target.vp_buy = null;
    target.tb_center_tv = null;
    target.toolbar = null;
  }
}
