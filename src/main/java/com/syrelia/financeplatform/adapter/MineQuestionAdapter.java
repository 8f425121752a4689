/*
 * Binds a user's question rows. Each row shows the question text, time and reply count, then the
 * first answer with the answerer's avatar and name when one exists. A status label is shown or
 * hidden based on a stored isTeacher flag. Taps on the row container go to the host through the
 * item-child click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Answer;
import com.syrelia.financeplatform.bean.MineQuestion;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MineQuestionAdapter extends BaseQuickAdapter<MineQuestion, BaseViewHolder> {

    public MineQuestionAdapter(int layoutResId, ArrayList<MineQuestion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQuestion item) {

        // Question and answer text go through StringUtils.decode before display, while the time
        // string is shown as it comes.
        helper.setText(R.id.tv_rv_question_content, "提问"+StringUtils.decode(item.getQuesInfo()));
        helper.setText(R.id.tv_rv_question_time, item.getQuesTime());
        helper.setText(R.id.tv_rv_question_num, "回答数  " + item.getReplyNum());

        // Only the first answer is shown. With a null or empty list, the answer block is hidden.
        if (item.getAnswerResponses() != null && item.getAnswerResponses().size() > 0) {
            helper.getView(R.id.ll_rv_question_answer).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rv_question_answer).setVisibility(View.VISIBLE);
            // Only index 0 is read, so the order of answerResponses decides which answer appears.
            Answer answer = item.getAnswerResponses().get(0);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_01)
                    .fallback(R.mipmap.default_01)
                    .error(R.mipmap.default_01);

            Glide.with(mContext).load(answer.getHeadImg())
                    .apply(options)
                    .into((CircleImageView) helper.getView(R.id.iv_rv_question_img));
            helper.setText(R.id.tv_rv_question_name, answer.getNickName() + "的回答：");
            helper.setText(R.id.tv_rv_question_answer, StringUtils.decode(answer.getAnsInfo()));
        } else {
            helper.getView(R.id.ll_rv_question_answer).setVisibility(View.GONE);
            helper.getView(R.id.tv_rv_question_answer).setVisibility(View.GONE);
        }

        // The flag is read from SharedPreferences on every bind with a default of "0", so when no
        // value is stored the status label is not visible.
        String isTeacher = SharedPreferencesUtil.getInstance(mContext).getStringValue("isTeacher", "0");
        if (isTeacher.equals("1")) {
            helper.getView(R.id.tv_rv_question_status).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space instead of collapsing it, so rows are laid out the
            // same whether or not the flag is "1".
            helper.getView(R.id.tv_rv_question_status).setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.ll_rv_question_container);
    }
}
