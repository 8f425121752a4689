/*
 * Binds a replied question row: the prefixed decoded question, its time, the answerer's avatar and
 * name, and the decoded answer. Taps on the row container go to the adapter's child-click
 * listener.
 */
package com.syrelia.financeplatform.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Reply;
import com.syrelia.financeplatform.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    public ReplyAdapter(int layoutResId, ArrayList<Reply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Reply reply) {
        // The question text is shown after the 提问 prefix; both texts are decoded.
        holder.setText(R.id.tv_rv_question_content, "提问" + StringUtils.decode(reply.getQueInfo()));
        // getTimes() is shown as given, without formatting.
        holder.setText(R.id.tv_rv_question_time, reply.getTimes());

        // The same default image serves as placeholder, fallback for a null URL and error image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext)
                .load(reply.getHeadImg())
                .apply(options)
                .into((CircleImageView) holder.getView(R.id.iv_rv_question_img));

        // The nickname gets the answer suffix, matching the name line in the other question
        // adapters.
        holder.setText(R.id.tv_rv_question_name, reply.getNickName() + "的回答：");
        holder.setText(R.id.tv_rv_question_answer, StringUtils.decode(reply.getAnsInfo()));

        // Registering the container id hands row taps to the adapter's child-click listener.
        holder.addOnClickListener(R.id.ll_rv_question_container);
    }
}
