/*
 * Binds the activity's view fields by looking up each id in a root view and casting the result to
 * the field's type, and clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root, so it must run after the activity's layout is set.
 * findRequiredViewAsType fails with the quoted field description if an id is missing or belongs to
 * a view of another type.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
  private MarketSearchActivity target;

  public MarketSearchActivity_ViewBinding(MarketSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketSearchActivity_ViewBinding(MarketSearchActivity target, View source) {
    this.target = target;

    target.rl_search_submit = Utils.findRequiredViewAsType(source, R.id.rl_search_submit, "field 'rl_search_submit'", RelativeLayout.class);
    target.et_center_tv = Utils.findRequiredViewAsType(source, R.id.et_center_tv, "field 'et_center_tv'", EditText.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rv_search_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    MarketSearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated call hits the check above.
    this.target = null;

    target.rl_search_submit = null;
    target.et_center_tv = null;
    target.rv_search_list = null;
    target.tb_left_rl_back = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
