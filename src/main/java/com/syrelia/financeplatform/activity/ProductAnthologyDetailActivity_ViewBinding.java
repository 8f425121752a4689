/*
 * Looks up every view that the product anthology detail screen uses under a root view and stores
 * each one in the matching field on the activity, then clears those fields again on request. The
 * one-argument constructor searches the window's decor view and passes it to the two-argument
 * constructor, which does all the lookups. Each lookup requires the view to exist, so a layout
 * that lacks any listed ID fails during construction rather than later. The activity reference is
 * the only state held here; unbind drops it, nulls the same fields, and may be called only once
 * per instance.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.financeplatform.R;

public class ProductAnthologyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. It is set on construction and cleared by unbind, so
   * null here means the bindings are already gone.
   */
  private ProductAnthologyDetailActivity target;

  public ProductAnthologyDetailActivity_ViewBinding(ProductAnthologyDetailActivity target) {
    // Searches the window's whole decor view, so the activity's content view must be set before
    // this constructor runs, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source argument is the root searched for each ID. It can be any view that contains the
   * layout, not only the activity window.
   */
  public ProductAnthologyDetailActivity_ViewBinding(ProductAnthologyDetailActivity target,
      View source) {
    this.target = target;

    // Each call finds the view by ID under source and casts it to the given class. If the view is
    // missing or has another type, the library throws IllegalStateException, and the quoted field
    // description in the message names the failing field.
    target.scroll_product = Utils.findRequiredViewAsType(source, R.id.scroll_product, "field 'scroll_product'", NestedScrollView.class);
    target.iv_product_detail_bg = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_bg, "field 'iv_product_detail_bg'", ImageView.class);
    target.rl_product_back = Utils.findRequiredViewAsType(source, R.id.rl_product_back, "field 'rl_product_back'", RelativeLayout.class);
    target.iv_product_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_img, "field 'iv_product_detail_img'", RoundedImageView.class);
    target.tv_product_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'tv_product_detail_name'", TextView.class);
    target.tv_product_detail_star_num = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_star_num, "field 'tv_product_detail_star_num'", TextView.class);
    target.tv_product_detail_info = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_info, "field 'tv_product_detail_info'", TextView.class);
    target.tv_product_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_title, "field 'tv_product_detail_title'", TextView.class);
    target.ratingbar_product_detail_star = Utils.findRequiredViewAsType(source, R.id.ratingbar_product_detail_star, "field 'ratingbar_product_detail_star'", RatingBar.class);
    target.tv_product_intro = Utils.findRequiredViewAsType(source, R.id.tv_product_intro, "field 'tv_product_intro'", TextView.class);
    target.tv_product_list = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    target.tv_product_eval = Utils.findRequiredViewAsType(source, R.id.tv_product_eval, "field 'tv_product_eval'", TextView.class);
    // These three fields are plain View, so no cast is made and only the view's presence is
    // checked.
    target.view_product_intro = Utils.findRequiredView(source, R.id.view_product_intro, "field 'view_product_intro'");
    target.view_product_list = Utils.findRequiredView(source, R.id.view_product_list, "field 'view_product_list'");
    target.view_product_eval = Utils.findRequiredView(source, R.id.view_product_eval, "field 'view_product_eval'");
    target.tv_product_anthology_intro = Utils.findRequiredViewAsType(source, R.id.tv_product_anthology_intro, "field 'tv_product_anthology_intro'", TextView.class);
    target.tv_product_anthology_list = Utils.findRequiredViewAsType(source, R.id.tv_product_anthology_list, "field 'tv_product_anthology_list'", TextView.class);
    target.rl_product_anthology_eval = Utils.findRequiredViewAsType(source, R.id.rl_product_anthology_eval, "field 'rl_product_anthology_eval'", RelativeLayout.class);
    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    target.rv_product_anthology_list = Utils.findRequiredViewAsType(source, R.id.rv_product_anthology_list, "field 'rv_product_anthology_list'", RecyclerView.class);
    target.rv_product_eval_list = Utils.findRequiredViewAsType(source, R.id.rv_product_eval_list, "field 'rv_product_eval_list'", RecyclerView.class);
    target.tv_product_anthology_eval_more = Utils.findRequiredViewAsType(source, R.id.tv_product_anthology_eval_more, "field 'tv_product_anthology_eval_more'", TextView.class);
    target.ll_product_buy = Utils.findRequiredViewAsType(source, R.id.ll_product_buy, "field 'll_product_buy'", LinearLayout.class);
    target.tv_order_pay_need_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_need_money, "field 'tv_order_pay_need_money'", TextView.class);
    target.tv_product_detail_pay = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_pay, "field 'tv_product_detail_pay'", TextView.class);
    target.ll_product_anthology_list = Utils.findRequiredViewAsType(source, R.id.ll_product_anthology_list, "field 'll_product_anthology_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductAnthologyDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbinding twice is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity and any later unbind
    // call is caught by the check above.
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the activity no longer
    // references these views after unbinding. Activity code that reads these fields afterwards
    // sees null and must not use them.
    target.scroll_product = null;
    target.iv_product_detail_bg = null;
    target.rl_product_back = null;
    target.iv_product_detail_img = null;
    target.tv_product_detail_name = null;
    target.tv_product_detail_star_num = null;
    target.tv_product_detail_info = null;
    target.tv_product_detail_title = null;
    target.ratingbar_product_detail_star = null;
    target.tv_product_intro = null;
    target.tv_product_list = null;
    target.tv_product_eval = null;
    target.view_product_intro = null;
    target.view_product_list = null;
    target.view_product_eval = null;
    target.tv_product_anthology_intro = null;
    target.tv_product_anthology_list = null;
    target.rl_product_anthology_eval = null;
    target.wv_custom = null;
    target.rv_product_anthology_list = null;
    target.rv_product_eval_list = null;
    target.tv_product_anthology_eval_more = null;
    target.ll_product_buy = null;
    target.tv_order_pay_need_money = null;
    target.tv_product_detail_pay = null;
    target.ll_product_anthology_list = null;
  }
}
