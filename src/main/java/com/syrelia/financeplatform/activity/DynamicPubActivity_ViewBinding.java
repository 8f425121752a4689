/*
 * Binds the six views used by DynamicPubActivity to its fields and clears them again. The
 * constructor looks up each view by id under a root view and casts it to the field's type, and
 * unbind sets each field to null and drops the activity reference, so it can run only once.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class DynamicPubActivity_ViewBinding implements Unbinder {
  private DynamicPubActivity target;

  /**
   * With no root view given, the lookup starts from the activity window's decor view.
   */
  public DynamicPubActivity_ViewBinding(DynamicPubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicPubActivity_ViewBinding(DynamicPubActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view of the wrong type fails at bind time, and the
    // message names the field.
    target.rv_publish_img = Utils.findRequiredViewAsType(source, R.id.rv_publish_img, "field 'rv_publish_img'", RecyclerView.class);
    target.iv_publish_img = Utils.findRequiredViewAsType(source, R.id.iv_publish_img, "field 'iv_publish_img'", ImageView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.et_publish_content = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'et_publish_content'", EditText.class);
  }

  @Override
  public void unbind() {
    DynamicPubActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_publish_img = null;
    target.iv_publish_img = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tb_right_tv = null;
    target.et_publish_content = null;
  }
}
