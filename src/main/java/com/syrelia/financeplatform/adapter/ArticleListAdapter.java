/*
 * Binds an ArticleList to a row that shows its title and a plain-text introduction, and exposes
 * the info block as a clickable child.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ArticleList;
import com.syrelia.financeplatform.utils.ReduceHtml2Text;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleList, BaseViewHolder> {

    public ArticleListAdapter(int layoutResId, ArrayList<ArticleList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleList item) {
        helper.setText(R.id.tv_rv_article_list_title, item.getTitle());//标题
        // The introduction goes through ReduceHtml2Text.removeHtmlTag first, so the row shows text
        // without markup tags.
        helper.setText(R.id.tv_rv_article_list_content, ReduceHtml2Text.removeHtmlTag(item.getIntroduction()));//描述
        helper.addOnClickListener(R.id.ll_rv_article_list_info);
    }
}
