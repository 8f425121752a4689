/*
 * Binds DisentangleActivity's seven view fields by id and releases them again. The one-argument
 * constructor looks inside the activity's decor view, and the other looks inside any given source
 * view. Each lookup is required and typed and fails if the id is absent or the view has another
 * class. unbind() nulls the fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class DisentangleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null on unbind, which marks the binding as
   * cleared.
   */
  private DisentangleActivity target;

  public DisentangleActivity_ViewBinding(DisentangleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisentangleActivity_ViewBinding(DisentangleActivity target, View source) {
    this.target = target;

    // Each class passed here must match the field's declared type; for example, vp_disentangle is
    // looked up as NoScrollViewPager.
    target.tab_disentangle = Utils.findRequiredViewAsType(source, R.id.tab_disentangle, "field 'tab_disentangle'", SlidingTabLayout.class);
    target.vp_disentangle = Utils.findRequiredViewAsType(source, R.id.vp_disentangle, "field 'vp_disentangle'", NoScrollViewPager.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_lecturer_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_detail_img, "field 'iv_lecturer_detail_img'", CircleImageView.class);
    target.tv_lecturer_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_title, "field 'tv_lecturer_detail_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DisentangleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_disentangle = null;
    target.vp_disentangle = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.toolbar = null;
    target.iv_lecturer_detail_img = null;
    target.tv_lecturer_detail_title = null;
  }
}
