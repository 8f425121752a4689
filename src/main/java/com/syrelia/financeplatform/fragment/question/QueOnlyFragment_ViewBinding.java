/*
 * Connects the fragment's three annotated view fields to views in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.syrelia.financeplatform.fragment.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class QueOnlyFragment_ViewBinding implements Unbinder {
  private QueOnlyFragment target;

  public QueOnlyFragment_ViewBinding(QueOnlyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has a
    // different type.
    target.rv_data_list = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    QueOnlyFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which onRefreshComplete checks before using
    // the layout.
    target.rv_data_list = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
  }
}
