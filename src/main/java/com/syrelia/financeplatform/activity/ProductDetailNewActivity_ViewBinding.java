/*
 * Binds the product-detail activity's view fields to views in its layout, and later clears them.
 * Either constructor stores the activity and then looks up every field's view by resource id under
 * one root view with Utils.findRequiredViewAsType, which fails as soon as a required view is
 * missing or has another type. unbind() is the reverse step: it drops the stored activity and sets
 * every bound field back to null, and it may run only once per binding object.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

/**
 * Each field assigned in the constructor is set to null again in unbind(), so a new bound view
 * needs a line in both places.
 */
public class ProductDetailNewActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity between binding and unbind(); null means unbind() has already run.
	 */
	private ProductDetailNewActivity target;

	@UiThread
	public ProductDetailNewActivity_ViewBinding(ProductDetailNewActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set or every lookup below fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProductDetailNewActivity_ViewBinding(ProductDetailNewActivity target, View source) {
		// The target is stored before any lookup so that unbind() can later clear the same fields.
		this.target = target;

		// The quoted text names the field in the error raised when the id is not found under the
		// root or the view has another type.
		target.tv_product_detail_pay = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_pay, "field 'tv_product_detail_pay'", TextView.class);
		target.rv_product_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_product_detail_list, "field 'rv_product_detail_list'", RecyclerView.class);
		target.iv_product_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_img, "field 'iv_product_detail_img'", RoundedImageView.class);
		target.tv_product_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'tv_product_detail_name'", TextView.class);
		target.tv_product_detail_star_num = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_star_num, "field 'tv_product_detail_star_num'", TextView.class);
		target.tv_product_detail_info = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_info, "field 'tv_product_detail_info'", TextView.class);
		target.tv_product_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_title, "field 'tv_product_detail_title'", TextView.class);
		// Expects the rating bar class from the imported third-party library, not the platform's
		// RatingBar, so the layout must use that view class.
		target.ratingbar_product_detail_star = Utils.findRequiredViewAsType(source, R.id.ratingbar_product_detail_star, "field 'ratingbar_product_detail_star'", RatingBar.class);
		target.tv_order_pay_need_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_need_money, "field 'tv_order_pay_need_money'", TextView.class);
		target.rl_product_detail_back = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_back, "field 'rl_product_detail_back'", RelativeLayout.class);
		// This id comes from a library module's R class rather than this app's R, so the toolbar
		// must be declared under that library's id in the inflated layout.
		target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
		// RefreshLayout is an interface, so the view found here only needs to implement it.
		target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
		target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
		target.tv_detail_one = Utils.findRequiredViewAsType(source, R.id.tv_detail_one, "field 'tv_detail_one'", TextView.class);
		target.tv_detail_two = Utils.findRequiredViewAsType(source, R.id.tv_detail_two, "field 'tv_detail_two'", TextView.class);
		target.tv_detail_three = Utils.findRequiredViewAsType(source, R.id.tv_detail_three, "field 'tv_detail_three'", TextView.class);
		target.tv_detail_four = Utils.findRequiredViewAsType(source, R.id.tv_detail_four, "field 'tv_detail_four'", TextView.class);
		target.tv_detail_title_one = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_one, "field 'tv_detail_title_one'", TextView.class);
		target.tv_detail_title_two = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_two, "field 'tv_detail_title_two'", TextView.class);
		target.tv_detail_title_three = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_three, "field 'tv_detail_title_three'", TextView.class);
		// Lookups run in order, so a missing view stops binding there and leaves the later fields
		// unset.
		target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local first so the field can be cleared before the activity's fields are
		// reset.
		ProductDetailNewActivity target = this.target;
		// A second call finds target already null and throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references to the views, so any later use of
		// them in the activity must check for null.
		target.tv_product_detail_pay = null;
		target.rv_product_detail_list = null;
		target.iv_product_detail_img = null;
		target.tv_product_detail_name = null;
		target.tv_product_detail_star_num = null;
		target.tv_product_detail_info = null;
		target.tv_product_detail_title = null;
		target.ratingbar_product_detail_star = null;
		target.tv_order_pay_need_money = null;
		target.rl_product_detail_back = null;
		target.toolbar = null;
		target.scroll_view = null;
		target.smartRefreshLayout_layout = null;
		target.smartRefreshLayout_header = null;
		target.tv_detail_one = null;
		target.tv_detail_two = null;
		target.tv_detail_three = null;
		target.tv_detail_four = null;
		target.tv_detail_title_one = null;
		target.tv_detail_title_two = null;
		target.tv_detail_title_three = null;
		target.ll_empty = null;
	}
}
