/*
 * Finds the list, back-button container and title views by id, stores them in the activity's
 * fields, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class ImProductMsgActivity_ViewBinding implements Unbinder {
  private ImProductMsgActivity target;

  public ImProductMsgActivity_ViewBinding(ImProductMsgActivity target) {
    // Using the decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ImProductMsgActivity_ViewBinding(ImProductMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // contain all three views.
    target.rv_im_product_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_im_product_msg_list, "field 'rv_im_product_msg_list'", RecyclerView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImProductMsgActivity target = this.target;
    // The target is nulled first so that any repeated unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_im_product_msg_list = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
  }
}
