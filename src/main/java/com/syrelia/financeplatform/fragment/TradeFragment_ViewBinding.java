/*
 * Fills and later clears the four views of TradeFragment that carry @BindView. It uses required
 * lookups that throw if an id is missing or a view has the wrong type, and unbind may be called
 * once only.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

public class TradeFragment_ViewBinding implements Unbinder {
  private TradeFragment target;

  public TradeFragment_ViewBinding(TradeFragment target, View source) {
    this.target = target;

    target.tab_trade = Utils.findRequiredViewAsType(source, R.id.tab_trade, "field 'tab_trade'", SlidingTabLayout.class);
    target.vp_trade = Utils.findRequiredViewAsType(source, R.id.vp_trade, "field 'vp_trade'", NoScrollViewPager.class);
    // The toolbar id comes from a different package's R class, matching the id named in
    // TradeFragment's annotation, so the layout's toolbar must use that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.searchIv, "field 'searchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_trade = null;
    target.vp_trade = null;
    target.toolbar = null;
    target.searchIv = null;
  }
}
