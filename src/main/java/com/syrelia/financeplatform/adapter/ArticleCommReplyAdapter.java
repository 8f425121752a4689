/*
 * Binds one reply line: the replier's name with a reply suffix, the decoded remark text, and a
 * clickable container.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ArticleCommReply;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class ArticleCommReplyAdapter extends BaseQuickAdapter<ArticleCommReply, BaseViewHolder> {

    public ArticleCommReplyAdapter(int layoutResId, ArrayList<ArticleCommReply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCommReply item) {
        // The name is followed by " 回复：", so a name "A" shows as "A 回复：".
        helper.setText(R.id.tv_rv_article_detail_comm_reply_name, item.getName() + " 回复：");
        helper.setText(R.id.tv_rv_article_detail_comm_reply_content, StringUtils.decode(item.getRemarks()));
        // The parent ArticleCommAdapter listens for this container's clicks to start a reply.
        helper.addOnClickListener(R.id.ll_rv_article_detail_comm_reply);
    }
}
