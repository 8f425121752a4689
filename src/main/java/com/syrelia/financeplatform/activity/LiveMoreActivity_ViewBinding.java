/*
 * Binds LiveMoreActivity's six @BindView fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type stops
 * construction with an exception.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class LiveMoreActivity_ViewBinding implements Unbinder {
  private LiveMoreActivity target;

  @UiThread
  public LiveMoreActivity_ViewBinding(LiveMoreActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMoreActivity_ViewBinding(LiveMoreActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_home_more_list = Utils.findRequiredViewAsType(source, R.id.rv_home_more_list, "field 'rv_home_more_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMoreActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.toolbar = null;
    target.rv_home_more_list = null;
  }
}
