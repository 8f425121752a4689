/*
 * Butter Knife binding for ComLiveActivity. It finds the list, toolbar, title bar views and
 * refresh views in the window, checks each one's type and assigns it to the matching field. unbind
 * clears those fields and throws if it is called a second time.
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

public class ComLiveActivity_ViewBinding implements Unbinder {
  private ComLiveActivity target;

  @UiThread
  public ComLiveActivity_ViewBinding(ComLiveActivity target) {
    // Searches from the decor view, which covers the whole window, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComLiveActivity_ViewBinding(ComLiveActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, naming the
    // field in the message.
    target.rv_com_live_list = Utils.findRequiredViewAsType(source, R.id.rv_com_live_list, "field 'rv_com_live_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // RefreshLayout is an interface type here, so the view with this id must implement it for the
    // cast check to pass.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComLiveActivity target = this.target;
    // The first unbind sets target to null, so calling unbind again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.rv_com_live_list = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.toolbar = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
