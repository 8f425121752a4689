/*
 * Binds one answer per row: avatar through Glide with the default image for loading, null and
 * error, the nickname with the answer suffix, the decoded answer text and the answer time. No tap
 * targets are registered.
 */
package com.syrelia.financeplatform.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Answer;
import com.syrelia.financeplatform.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class QuestionDetailAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public QuestionDetailAdapter(int layoutResId, ArrayList<Answer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Answer answer) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext)
                .load(answer.getHeadImg())
                .apply(options)
                .into((CircleImageView) holder.getView(R.id.iv_rv_question_img));

        // The suffix is appended to the nickname, so the name line reads as the nickname followed
        // by the answer marker.
        holder.setText(R.id.tv_rv_question_name, answer.getNickName() + "的回答：");
        holder.setText(R.id.tv_rv_question_answer, StringUtils.decode(answer.getAnsInfo()));
        holder.setText(R.id.tv_rv_question_time, answer.getAnswerTime());
    }
}
