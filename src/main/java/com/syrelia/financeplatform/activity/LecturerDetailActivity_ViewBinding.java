/*
 * Binds the views of LecturerDetailActivity's layout into that activity's fields and clears them
 * again, implementing ButterKnife's Unbinder. A binding is made once through a constructor, which
 * looks up every required id under a root view and casts it to the field's type. It is ended once
 * through unbind, which nulls the same fields. Utils.findRequiredViewAsType throws when an id is
 * absent or the view has a different class, and the quoted field name in each call goes into that
 * error message, so a layout that drops or retypes a view fails as soon as the binding is built.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class LecturerDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity currently bound; the constructor sets it and unbind nulls it, and that null is
   * how a second unbind is detected.
   */
  private LecturerDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * before this runs or none of the ids will be found.
   */
  public LecturerDetailActivity_ViewBinding(LecturerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only the tree under source, so all the ids must sit somewhere
   * inside it.
   */
  public LecturerDetailActivity_ViewBinding(LecturerDetailActivity target, View source) {
    this.target = target;

    target.tab_lecturer = Utils.findRequiredViewAsType(source, R.id.tab_lecturer, "field 'tab_lecturer'", SlidingTabLayout.class);
    // The layout's view must be a NoScrollViewPager, not just any ViewPager, or the type check in
    // the lookup fails; vp_banner further down is bound as a plain ViewPager instead.
    target.vp_lecturer = Utils.findRequiredViewAsType(source, R.id.vp_lecturer, "field 'vp_lecturer'", NoScrollViewPager.class);
    target.tv_lecturer_detail_total_num = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_total_num, "field 'tv_lecturer_detail_total_num'", TextView.class);
    target.tv_lecturer_detail_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_follow_num, "field 'tv_lecturer_detail_follow_num'", TextView.class);
    target.tv_lecturer_detail_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_sale_num, "field 'tv_lecturer_detail_sale_num'", TextView.class);
    target.tv_lecturer_detail_eval_num = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_eval_num, "field 'tv_lecturer_detail_eval_num'", TextView.class);
    target.tv_lecturer_detail_follow = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_follow, "field 'tv_lecturer_detail_follow'", TextView.class);
    target.rl_product_detail_back = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_back, "field 'rl_product_detail_back'", RelativeLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.tv_lecturer_new_detail_follow = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_new_detail_follow, "field 'tv_lecturer_new_detail_follow'", TextView.class);
    target.tv_lecturer_detail_intro = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_intro, "field 'tv_lecturer_detail_intro'", TextView.class);
    target.iv_lecturer_detail_type = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_detail_type, "field 'iv_lecturer_detail_type'", ImageView.class);
    target.rv_lecturer_detail_banner = Utils.findRequiredViewAsType(source, R.id.rv_lecturer_detail_banner, "field 'rv_lecturer_detail_banner'", RecyclerView.class);
    // The cast requires the layout to declare a CircleImageView, or a subclass of it, under this
    // id.
    target.iv_lecturer_detail_head_img = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_detail_head_img, "field 'iv_lecturer_detail_head_img'", CircleImageView.class);
    target.tv_lecturer_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_name, "field 'tv_lecturer_detail_name'", TextView.class);
    target.rl_lecturer_left = Utils.findRequiredViewAsType(source, R.id.rl_lecturer_left, "field 'rl_lecturer_left'", RelativeLayout.class);
    target.rl_lecturer_right = Utils.findRequiredViewAsType(source, R.id.rl_lecturer_right, "field 'rl_lecturer_right'", RelativeLayout.class);
    target.iv_lecturer_new_detail_follow = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_new_detail_follow, "field 'iv_lecturer_new_detail_follow'", ImageView.class);
    target.ll_lecturer_new_detail_follow = Utils.findRequiredViewAsType(source, R.id.ll_lecturer_new_detail_follow, "field 'll_lecturer_new_detail_follow'", LinearLayout.class);
    target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
    target.ll_banner_point = Utils.findRequiredViewAsType(source, R.id.ll_banner_point, "field 'll_banner_point'", LinearLayout.class);
    target.tv_lecturer_detail_type = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_type, "field 'tv_lecturer_detail_type'", TextView.class);
    target.tv_lecturer_detail_tag = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_tag, "field 'tv_lecturer_detail_tag'", TextView.class);
    target.tv_lecturer_detail_more = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_detail_more, "field 'tv_lecturer_detail_more'", TextView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so this.target can be cleared before the activity's fields
    // are, while the local still reaches them.
    LecturerDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, one for one, so the activity no longer holds views
    // after unbinding; a field added to the constructor needs a matching line here.
    target.tab_lecturer = null;
    target.vp_lecturer = null;
    target.tv_lecturer_detail_total_num = null;
    target.tv_lecturer_detail_follow_num = null;
    target.tv_lecturer_detail_sale_num = null;
    target.tv_lecturer_detail_eval_num = null;
    target.tv_lecturer_detail_follow = null;
    target.rl_product_detail_back = null;
    target.app_bar_layout = null;
    target.tv_lecturer_new_detail_follow = null;
    target.tv_lecturer_detail_intro = null;
    target.iv_lecturer_detail_type = null;
    target.rv_lecturer_detail_banner = null;
    target.iv_lecturer_detail_head_img = null;
    target.tv_lecturer_detail_name = null;
    target.rl_lecturer_left = null;
    target.rl_lecturer_right = null;
    target.iv_lecturer_new_detail_follow = null;
    target.ll_lecturer_new_detail_follow = null;
    target.vp_banner = null;
    target.ll_banner_point = null;
    target.tv_lecturer_detail_type = null;
    target.tv_lecturer_detail_tag = null;
    target.tv_lecturer_detail_more = null;
    target.titlename = null;
    target.backIv = null;
  }
}
