/*
 * Binds MineFollowActivity's five view fields to the views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup must find a view of the stated type, and
 * unbind may run only once.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class MineFollowActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MineFollowActivity target;

  @UiThread
  public MineFollowActivity_ViewBinding(MineFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFollowActivity_ViewBinding(MineFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.rv_mine_follow_list = Utils.findRequiredViewAsType(source, R.id.rv_mine_follow_list, "field 'rv_mine_follow_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws instead of clearing them twice.
    this.target = null;

    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.rv_mine_follow_list = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
  }
}
