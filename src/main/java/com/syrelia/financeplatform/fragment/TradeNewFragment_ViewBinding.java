/*
 * Binds and later clears the web view, toolbar and title text view of TradeNewFragment. The
 * constructor throws if any of them is missing or of the wrong type, and a second call to unbind
 * throws too.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class TradeNewFragment_ViewBinding implements Unbinder {
  private TradeNewFragment target;

  public TradeNewFragment_ViewBinding(TradeNewFragment target, View source) {
    this.target = target;

    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    // The toolbar id is taken from the same other-package R class that TradeNewFragment's
    // annotation uses.
    target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_custom = null;
    target.toolbar = null;
    target.tb_center_tv = null;
  }
}
