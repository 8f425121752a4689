/*
 * Butter Knife binding for the web page screen: it looks up the WebView, progress bar, back area
 * and title in a view tree, by default the window's decor view, and assigns them to the activity's
 * fields. A missing id or a wrong view type makes the lookup fail and names the field.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    target.pb_web_view_progress = Utils.findRequiredViewAsType(source, R.id.pb_web_view_progress, "field 'pb_web_view_progress'", ProgressBar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_custom = null;
    target.pb_web_view_progress = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
  }
}
