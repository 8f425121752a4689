/*
 * Binds one product card: image, title, price with a currency sign, summary, a numeric score, a
 * five-star rating, and a line with sales and evaluation counts. The single productionAve string
 * drives both the score text and the stars.
 */
package com.syrelia.financeplatform.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HotTopics;

import java.util.ArrayList;

public class HotTopicsAdapter extends BaseQuickAdapter<HotTopics, BaseViewHolder> {
    public HotTopicsAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTopics model) {
        // Taps on the card container reach the owner's child-click listener under this id.
        helper.addOnClickListener(R.id.ll_rv_lecturer_detail);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getProductionImg()).apply(options).
                into((ImageView) helper.getView(R.id.iv_rv_product_img));
        helper.setText(R.id.tv_rv_product_name,model.getTitle());
        helper.setText(R.id.tv_rv_product_price,"￥"+model.getPrice());
        helper.setText(R.id.tv_rv_product_intro,model.getGeneralize());
        // A null score prints as 0 followed by the suffix, while an empty string prints as the
        // suffix alone.
        helper.setText(R.id.tv_rv_product_num,(model.getProductionAve()==null?0:model.getProductionAve())+"分");
        RatingBar ratingbar_rv_product_star=(RatingBar)helper.getView(R.id.ratingbar_rv_product_star);
        ratingbar_rv_product_star.setStarCount(5);
        // The score is halved onto the five-star bar, so a score of 8 shows 4 stars. A null or
        // empty score gives 0 stars.
        ratingbar_rv_product_star.setStar(TextUtils.isEmpty(model.getProductionAve())?0 :Float.parseFloat(model.getProductionAve())/2);
        helper.setText(R.id.tv_rv_product_info,"销量："+model.getCount()+"  "+"评价："+model.getProductionEvaluate());
    }
}
