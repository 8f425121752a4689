/*
 * Assigns the activity's view fields from a root view and clears them again. The one-argument
 * constructor uses the window's decor view as that root. The two-argument constructor looks up
 * each id and casts it to the field's type, and a missing or wrong-typed view throws at once.
 * unbind may run only once per binding.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.syrelia.financeplatform.R;

public class ProductVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null marks the binding as cleared.
   */
  private ProductVideoDetailActivity target;

  @UiThread
  public ProductVideoDetailActivity_ViewBinding(ProductVideoDetailActivity target) {
    // The decor view must already hold the inflated layout, so this constructor has to run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductVideoDetailActivity_ViewBinding(ProductVideoDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a view is missing or
    // has the wrong type.
    target.scroll_product = Utils.findRequiredViewAsType(source, R.id.scroll_product, "field 'scroll_product'", NestedScrollView.class);
    target.tv_product_intro = Utils.findRequiredViewAsType(source, R.id.tv_product_intro, "field 'tv_product_intro'", TextView.class);
    target.tv_product_list = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    target.tv_product_eval = Utils.findRequiredViewAsType(source, R.id.tv_product_eval, "field 'tv_product_eval'", TextView.class);
    target.tv_order_pay_need_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_need_money, "field 'tv_order_pay_need_money'", TextView.class);
    target.tv_product_detail_pay = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_pay, "field 'tv_product_detail_pay'", TextView.class);
    // The three underline fields are plain Views, so they are found without a cast.
    target.view_product_intro = Utils.findRequiredView(source, R.id.view_product_intro, "field 'view_product_intro'");
    target.view_product_list = Utils.findRequiredView(source, R.id.view_product_list, "field 'view_product_list'");
    target.view_product_eval = Utils.findRequiredView(source, R.id.view_product_eval, "field 'view_product_eval'");
    target.rl_product_back = Utils.findRequiredViewAsType(source, R.id.rl_product_back, "field 'rl_product_back'", RelativeLayout.class);
    target.tv_product_video_intro = Utils.findRequiredViewAsType(source, R.id.tv_product_video_intro, "field 'tv_product_video_intro'", TextView.class);
    target.tv_product_video_list = Utils.findRequiredViewAsType(source, R.id.tv_product_video_list, "field 'tv_product_video_list'", TextView.class);
    target.rl_product_video_eval = Utils.findRequiredViewAsType(source, R.id.rl_product_video_eval, "field 'rl_product_video_eval'", RelativeLayout.class);
    target.video_product = Utils.findRequiredViewAsType(source, R.id.video_product, "field 'video_product'", JzvdStd.class);
    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    target.rv_product_video_list = Utils.findRequiredViewAsType(source, R.id.rv_product_video_list, "field 'rv_product_video_list'", RecyclerView.class);
    target.rv_product_eval_list = Utils.findRequiredViewAsType(source, R.id.rv_product_eval_list, "field 'rv_product_eval_list'", RecyclerView.class);
    target.tv_product_video_eval_more = Utils.findRequiredViewAsType(source, R.id.tv_product_video_eval_more, "field 'tv_product_video_eval_more'", TextView.class);
    target.ll_product_buy = Utils.findRequiredViewAsType(source, R.id.ll_product_buy, "field 'll_product_buy'", LinearLayout.class);
    target.ll_product_video_list = Utils.findRequiredViewAsType(source, R.id.ll_product_video_list, "field 'll_product_video_list'", LinearLayout.class);
    target.tv_product_video_title = Utils.findRequiredViewAsType(source, R.id.tv_product_video_title, "field 'tv_product_video_title'", TextView.class);
    target.tv_product_video_num = Utils.findRequiredViewAsType(source, R.id.tv_product_video_num, "field 'tv_product_video_num'", TextView.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.bar_product = Utils.findRequiredViewAsType(source, R.id.bar_product, "field 'bar_product'", AppBarLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductVideoDetailActivity target = this.target;
    // A second call to unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity holds no view references after unbinding.
    target.scroll_product = null;
    target.tv_product_intro = null;
    target.tv_product_list = null;
    target.tv_product_eval = null;
    target.tv_order_pay_need_money = null;
    target.tv_product_detail_pay = null;
    target.view_product_intro = null;
    target.view_product_list = null;
    target.view_product_eval = null;
    target.rl_product_back = null;
    target.tv_product_video_intro = null;
    target.tv_product_video_list = null;
    target.rl_product_video_eval = null;
    target.video_product = null;
    target.wv_custom = null;
    target.rv_product_video_list = null;
    target.rv_product_eval_list = null;
    target.tv_product_video_eval_more = null;
    target.ll_product_buy = null;
    target.ll_product_video_list = null;
    target.tv_product_video_title = null;
    target.tv_product_video_num = null;
    target.iv_product = null;
    target.bar_product = null;
  }
}
