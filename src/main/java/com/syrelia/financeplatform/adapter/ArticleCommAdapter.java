/*
 * Renders each comment as an avatar, a name and decoded text, plus a nested, non-scrolling list of
 * its replies. Every bind builds a fresh FullyLinearLayoutManager and ArticleCommReplyAdapter over
 * the comment's own reply list. A tap on a reply goes to the registered OnCommReplyListener with
 * the parent comment's id and the replier's name.
 */
package com.syrelia.financeplatform.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.ArticleComm;
import com.syrelia.financeplatform.interfaces.OnCommReplyListener;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class ArticleCommAdapter extends BaseQuickAdapter<ArticleComm, BaseViewHolder> {

    /**
     * Stays null until setOnCommReplyListener is called; while it is null, reply taps are ignored.
     */
    public OnCommReplyListener listener;

    //设置监听事件
    public void setOnCommReplyListener(OnCommReplyListener onCommReplyListener) {
        this.listener = onCommReplyListener;
    }

    public ArticleCommAdapter(int layoutResId, ArrayList<ArticleComm> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleComm item) {
        Glide.with(mContext)
                .load(item.getHeadImg())
                .into((ImageView) helper.getView(R.id.iv_rv_article_detail_comm_img));
        helper.setText(R.id.tv_rv_article_detail_comm_name, item.getName());
        // Remarks pass through StringUtils.decode before they are shown, in the same way as the
        // reply rows.
        helper.setText(R.id.tv_rv_article_detail_comm_content, StringUtils.decode(item.getRemarks()));

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_rv_article_detail_list);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        // Scrolling is turned off so the outer list does all the scrolling and the replies lay out
        // at full height.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is created on each bind, so a recycled row always shows the replies of the
        // comment it is now bound to.
        ArticleCommReplyAdapter adapter = new ArticleCommReplyAdapter(R.layout.rv_article_detail_comm_reply_item, item.getList());
        recyclerView.setAdapter(adapter);
        //子条目操作
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (listener != null) {
                //传递回复的评论的ID
                listener.onReply(item.getId(), item.getList().get(position).getName());
            }
        });
        helper.addOnClickListener(R.id.rl_rv_article_detail_comm);
    }
}
