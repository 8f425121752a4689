/*
 * Binds each ArticleList to a row that shows only its title, and marks the info block as a
 * clickable child.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ArticleList;

import java.util.ArrayList;

public class AnthologyListAdapter extends BaseQuickAdapter<ArticleList, BaseViewHolder> {

    public AnthologyListAdapter(int layoutResId, ArrayList<ArticleList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleList item) {
        helper.setText(R.id.tv_rv_article_list_title, item.getTitle());//标题
        // Taps on this block arrive through the adapter's item-child click listener rather than
        // the whole-row listener.
        helper.addOnClickListener(R.id.ll_rv_article_list_info);
    }
}
