/*
 * Fills SearchActivity's six bound view fields by looking up each id under a root view, requiring
 * each view to exist with the declared type. unbind clears those fields again and may run only
 * once per binding.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or its view has another type; the quoted
    // field name goes into that error.
    target.rl_search_submit = Utils.findRequiredViewAsType(source, R.id.rl_search_submit, "field 'rl_search_submit'", RelativeLayout.class);
    target.et_center_tv = Utils.findRequiredViewAsType(source, R.id.et_center_tv, "field 'et_center_tv'", EditText.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rv_search_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search_submit = null;
    target.et_center_tv = null;
    target.rv_search_list = null;
    target.tb_left_rl_back = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
