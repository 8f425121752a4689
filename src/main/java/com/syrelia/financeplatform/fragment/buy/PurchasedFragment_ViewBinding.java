/*
 * Binds the five view fields of PurchasedFragment to views found by id in the given root; unbind
 * sets them back to null so the fragment no longer holds those views.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class PurchasedFragment_ViewBinding implements Unbinder {
  private PurchasedFragment target;

  /**
   * findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
   * field name goes into that error message.
   */
  public PurchasedFragment_ViewBinding(PurchasedFragment target, View source) {
    this.target = target;

    target.rv_purchased_list = Utils.findRequiredViewAsType(source, R.id.rv_purchased_list, "field 'rv_purchased_list'", RecyclerView.class);
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.btn_empty_more = Utils.findRequiredViewAsType(source, R.id.btn_empty_more, "field 'btn_empty_more'", Button.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchasedFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_purchased_list = null;
    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.btn_empty_more = null;
    target.ll_empty = null;
  }
}
