/*
 * Binds the fragment's four annotated view fields by looking up each id in the given root view,
 * and clears them again on unbind.
 */
package com.syrelia.financeplatform.fragment.lecturer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class LecturerProductFragment_ViewBinding implements Unbinder {
  private LecturerProductFragment target;

  public LecturerProductFragment_ViewBinding(LecturerProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated type;
    // the string names the field in that error.
    target.rv_lecturer_product_list = Utils.findRequiredViewAsType(source, R.id.rv_lecturer_product_list, "field 'rv_lecturer_product_list'", RecyclerView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LecturerProductFragment target = this.target;
    // The reference is cleared before the fields, so a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lecturer_product_list = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.ll_empty = null;
  }
}
