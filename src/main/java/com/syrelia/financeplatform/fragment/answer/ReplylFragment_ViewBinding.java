/*
 * Binds and releases the three views ReplylFragment reads from its layout: the constructor finds
 * each id in the source view and stores the typed view in the fragment's field, and unbind nulls
 * those fields and the stored target.
 */
package com.syrelia.financeplatform.fragment.answer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class ReplylFragment_ViewBinding implements Unbinder {
  private ReplylFragment target;

  public ReplylFragment_ViewBinding(ReplylFragment target, View source) {
    this.target = target;

    // The quoted field name appears in ButterKnife's error if the id is absent or the view is of
    // another type.
    target.rv_data_list = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    ReplylFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_data_list = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
