/*
 * Binds question rows with the decoded question text, time and reply count, plus a preview of the
 * first answer when one exists. A status view's visibility comes from a teacher flag read from
 * shared preferences on every bind. Taps on the row container go to the adapter's child-click
 * listener.
 */
package com.syrelia.financeplatform.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Answer;
import com.syrelia.financeplatform.bean.Question;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    public QuestionAdapter(int layoutResId, ArrayList<Question> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Question question) {
        // Prefixing an empty string turns the decoded result into a String whatever setText
        // overload would otherwise be picked.
        holder.setText(R.id.tv_rv_question_content, "" + StringUtils.decode(question.getQueInfo()));
        holder.setText(R.id.tv_rv_question_time, question.getQuestionTime());
        // The label and the count are separated by two spaces, e.g. a count of 3 shows the label,
        // two spaces, then 3.
        holder.setText(R.id.tv_rv_question_num, "回答数  " + question.getReplyNum());

        // Only the first entry of the answer list is shown; a question without an answer shows no
        // answer block.
        if (question.getAnswerResponses() != null && question.getAnswerResponses().size() != 0) {
            holder.getView(R.id.ll_rv_question_answer).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_rv_question_answer).setVisibility(View.VISIBLE);
            // A null first entry still shows the block, with the default avatar and "--" for both
            // answer text and name.
            Answer answer = (Answer) question.getAnswerResponses().get(0);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_01)
                    .fallback(R.mipmap.default_01)
                    .error(R.mipmap.default_01);
            // When the answer is null the resource id itself is loaded, so the default image
            // appears without a network request.
            Glide.with(mContext)
                    .load(answer == null ? R.mipmap.default_01 : answer.getHeadImg())
                    .apply(options)
                    .into((CircleImageView) holder.getView(R.id.iv_rv_question_img));
            holder.setText(R.id.tv_rv_question_answer, answer == null ? "--" : StringUtils.decode(answer.getAnsInfo()));
            holder.setText(R.id.tv_rv_question_name, answer == null ? "--" : answer.getNickName() + "的回答：");
        } else {
            holder.getView(R.id.ll_rv_question_answer).setVisibility(View.GONE);
            holder.getView(R.id.tv_rv_question_answer).setVisibility(View.GONE);
        }

        // The flag is read with default "0" on each bind. Only the exact string "1" shows the
        // status; INVISIBLE, unlike GONE, keeps its space so the row layout does not shift.
        if (SharedPreferencesUtil.getInstance(mContext).getStringValue("isTeacher", "0").equals("1")) {
            holder.getView(R.id.tv_rv_question_status).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_rv_question_status).setVisibility(View.INVISIBLE);
        }

        holder.addOnClickListener(R.id.ll_rv_question_container);
    }
}
