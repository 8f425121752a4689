/*
 * Connects PhotoView1Activity's title text, back container and image pager fields to the views in
 * its layout, and clears them when unbind() is called.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.HackyViewPager;

public class PhotoView1Activity_ViewBinding implements Unbinder {
  private PhotoView1Activity target;

  public PhotoView1Activity_ViewBinding(PhotoView1Activity target) {
    // Searching from the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoView1Activity_ViewBinding(PhotoView1Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // field in the message.
    target.tb_center_tv_title = Utils.findRequiredViewAsType(source, R.id.tb_center_tv_title, "field 'tb_center_tv_title'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.vp_photo_view_img = Utils.findRequiredViewAsType(source, R.id.vp_photo_view_img, "field 'vp_photo_view_img'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoView1Activity target = this.target;
    // A cleared binding rejects a second unbind instead of silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_center_tv_title = null;
    target.tb_left_rl_back = null;
    target.vp_photo_view_img = null;
  }
}
