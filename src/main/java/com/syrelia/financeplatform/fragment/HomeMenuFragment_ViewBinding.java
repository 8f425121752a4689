/*
 * Wires the refresh layout, its header and the list of a HomeMenuFragment to views in its layout
 * by id, and clears them again. A missing view, or one of another type, makes the constructor
 * throw, and unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.syrelia.financeplatform.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class HomeMenuFragment_ViewBinding implements Unbinder {
  private HomeMenuFragment target;

  public HomeMenuFragment_ViewBinding(HomeMenuFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.rv_home_menu_list = Utils.findRequiredViewAsType(source, R.id.rv_home_menu_list, "field 'rv_home_menu_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment keeps no references to its destroyed views.
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.rv_home_menu_list = null;
  }
}
