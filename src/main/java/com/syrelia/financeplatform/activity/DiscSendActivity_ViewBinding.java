/*
 * Binds DiscSendActivity's seven view fields by id and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one fills each field from
 * source with a required, typed lookup that fails when a view is missing or has another type.
 * unbind() nulls every field and drops the target, so it can run only once.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class DiscSendActivity_ViewBinding implements Unbinder {
  private DiscSendActivity target;

  public DiscSendActivity_ViewBinding(DiscSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscSendActivity_ViewBinding(DiscSendActivity target, View source) {
    this.target = target;

    // toolbar's id is resolved through the R class imported at the top, while the other ids use
    // the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.ll_photo_select = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.ll_photo_select, "field 'll_photo_select'", LinearLayout.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    DiscSendActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tb_right_tv = null;
    target.ll_photo_select = null;
    target.rv_photos = null;
    target.et_content = null;
  }
}
