/*
 * Binds MineQuestionActivity's six view fields, the toolbar included, to the views found by id,
 * and sets them back to null on unbind. The one-argument constructor looks them up under the
 * activity's window decor view, the other under a given root. Every lookup requires a view of the
 * declared type, and unbind may be called only once per binding.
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

public class MineQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private MineQuestionActivity target;

  @UiThread
  public MineQuestionActivity_ViewBinding(MineQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQuestionActivity_ViewBinding(MineQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source tree or the view
    // is of another type; none of them is optional.
    target.rv_data_list = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.rv_data_list = null;
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
