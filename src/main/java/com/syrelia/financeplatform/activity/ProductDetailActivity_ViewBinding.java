/*
 * Connects the views of a product detail layout to fields of ProductDetailActivity, then clears
 * them again, following ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a root view and stores it on the activity. unbind drops those references and the link to
 * the activity. The activity's fields hold views only between construction and unbind, and each
 * binding can be unbound once.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ProductDetailActivity target;

    /**
     * Uses the window's decor view, the top of the activity's view tree, as the search root so any
     * id in the content view can be found. The content view must already be set when this runs, or
     * the lookups fail.
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view with the given id under source and casts it to the field's type.
     * Utils.findRequiredViewAsType throws if the id is absent or the view has another class, and
     * puts the quoted field name into the message. If a lookup fails part-way, the fields assigned
     * before it stay set.
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        target.tv_product_detail_pay = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_pay, "field 'tv_product_detail_pay'", TextView.class);
        target.rv_product_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_product_detail_list, "field 'rv_product_detail_list'", RecyclerView.class);
        target.iv_product_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_img, "field 'iv_product_detail_img'", RoundedImageView.class);
        target.tv_product_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'tv_product_detail_name'", TextView.class);
        target.tv_product_detail_star_num = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_star_num, "field 'tv_product_detail_star_num'", TextView.class);
        target.tv_product_detail_info = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_info, "field 'tv_product_detail_info'", TextView.class);
        target.tv_product_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_title, "field 'tv_product_detail_title'", TextView.class);
        target.ratingbar_product_detail_star = Utils.findRequiredViewAsType(source, R.id.ratingbar_product_detail_star, "field 'ratingbar_product_detail_star'", RatingBar.class);
        target.tv_order_pay_need_money = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_need_money, "field 'tv_order_pay_need_money'", TextView.class);
        target.rl_product_detail_back = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_back, "field 'rl_product_detail_back'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        // RefreshLayout is an interface, so the view found under this id must implement it for the
        // cast to succeed.
        target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
        target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
        target.tv_detail_one = Utils.findRequiredViewAsType(source, R.id.tv_detail_one, "field 'tv_detail_one'", TextView.class);
        target.tv_detail_two = Utils.findRequiredViewAsType(source, R.id.tv_detail_two, "field 'tv_detail_two'", TextView.class);
        target.tv_detail_three = Utils.findRequiredViewAsType(source, R.id.tv_detail_three, "field 'tv_detail_three'", TextView.class);
        target.tv_detail_four = Utils.findRequiredViewAsType(source, R.id.tv_detail_four, "field 'tv_detail_four'", TextView.class);
        target.tv_detail_title_one = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_one, "field 'tv_detail_title_one'", TextView.class);
        target.tv_detail_title_two = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_two, "field 'tv_detail_title_two'", TextView.class);
        target.tv_detail_title_three = Utils.findRequiredViewAsType(source, R.id.tv_detail_title_three, "field 'tv_detail_title_three'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before touching the views, so a
        // second call finds null and throws instead of silently clearing again.
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so they can be
        // collected even if the activity object lives on. Code that reads these fields after
        // unbind sees null.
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
        target.headIv = null;
        target.nameTv = null;
    }
}
