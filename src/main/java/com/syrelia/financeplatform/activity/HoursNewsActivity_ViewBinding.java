/*
 * Fills HoursNewsActivity's view fields with views found under a root view, and clears them again
 * on unbind. The constructor sets all six fields; unbind nulls them and refuses a second call.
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
import com.tencent.qcloud.tim.tuikit.live.R;

public class HoursNewsActivity_ViewBinding implements Unbinder {
  private HoursNewsActivity target;

  public HoursNewsActivity_ViewBinding(HoursNewsActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HoursNewsActivity_ViewBinding(HoursNewsActivity target, View source) {
    this.target = target;

    // The plain R here is the imported R class from another package and is used only for toolbar;
    // the other lookups name the app's R in full. A view that is absent or of the wrong type makes
    // the lookup fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.rv_data_list = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.refresh_layout_header = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.refresh_layout_header, "field 'refresh_layout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    HoursNewsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.rv_data_list = null;
    target.refresh_layout = null;
    target.refresh_layout_header = null;
  }
}
