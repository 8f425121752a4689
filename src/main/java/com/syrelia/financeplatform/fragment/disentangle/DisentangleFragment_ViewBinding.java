/*
 * Assigns the fragment's list, refresh layout and header fields from views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.syrelia.financeplatform.fragment.disentangle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class DisentangleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which clears it so a second unbind throws.
   */
  private DisentangleFragment target;

  public DisentangleFragment_ViewBinding(DisentangleFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    DisentangleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the bound views are not kept alive.
    this.target = null;

    target.rv_list = null;
    target.refresh_layout = null;
    target.refresh_header = null;
  }
}
