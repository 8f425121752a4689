/*
 * Looks up the refresh layout and header, title text, back-button layout, toolbar, banner and list
 * of a HomeMoreActivity by id and stores them in its fields, then nulls them again on unbind. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.syrelia.financeplatform.R;

public class HomeMoreActivity_ViewBinding implements Unbinder {
  private HomeMoreActivity target;

  public HomeMoreActivity_ViewBinding(HomeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMoreActivity_ViewBinding(HomeMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is of another type, and the quoted
    // field name appears in that error.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_home_more_list = Utils.findRequiredViewAsType(source, R.id.rv_home_more_list, "field 'rv_home_more_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMoreActivity target = this.target;
    // unbind works once; a second call finds target already null and throws, and clearing target
    // first means the activity is no longer held here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.toolbar = null;
    target.banner = null;
    target.rv_home_more_list = null;
  }
}
