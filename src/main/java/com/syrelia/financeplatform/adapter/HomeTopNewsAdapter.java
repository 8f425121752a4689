/*
 * Binds one top-news card: a cover image in a rounded view, the title, and the name field on the
 * intro line. Taps on the card container are registered as a child click so the owning screen's
 * listener receives them with the row position.
 */
package com.syrelia.financeplatform.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.TopNews;

import java.util.ArrayList;

public class HomeTopNewsAdapter extends BaseQuickAdapter<TopNews, BaseViewHolder> {
    public HomeTopNewsAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopNews model) {
        // One default image covers loading, a null URL and a failed load alike.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getImg()).apply(options).
                into((RoundedImageView) helper.getView(R.id.iv_rv_home_top_news));
        helper.setText(R.id.tv_rv_home_hot_news_title, model.getTitle());
        helper.setText(R.id.tv_rv_home_hot_news_intro, model.getName());
        helper.addOnClickListener(R.id.ll_rv_top_news);
    }
}
