/*
 * Binds the same review layout as ProductDetailAdapter for ProductDetail1 items, with avatar,
 * name, time, remark and a five-star rating. It has no photo grid. Unlike ProductDetailAdapter,
 * the remark is shown as it comes, without StringUtils.decode, and the picture field only goes to
 * the log.
 */
package com.syrelia.financeplatform.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ProductDetail1;

import java.util.List;

public class ProductDetailAdapter1 extends BaseQuickAdapter<ProductDetail1, BaseViewHolder> {


    public ProductDetailAdapter1(int layoutResId, List<ProductDetail1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetail1 item) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        Glide.with(mContext).load(item.getHeadimg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_rv_product_detail_img));
        helper.setText(R.id.tv_rv_product_detail_nickname, item.getNickName());
        helper.setText(R.id.tv_rv_product_detail_time, item.getCreateTime());
        helper.setText(R.id.tv_rv_product_detail_content, item.getRemark());

        RatingBar mratingBar = (RatingBar) helper.getView(R.id.ratingbar_rv_product_star);
        mratingBar.setStarCount(5);
        // grade is halved to fit five stars, so "8" shows as four. A null or non-numeric grade
        // makes Float.parseFloat throw.
        mratingBar.setStar(Float.parseFloat(item.getGrade()) / 2);

        Log.e("zhejosn", String.valueOf(item.getPicture()));

    }
}
