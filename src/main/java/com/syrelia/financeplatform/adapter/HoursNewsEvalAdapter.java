/*
 * Binds one comment under a timeline news item as the commenter's name with a trailing colon, then
 * the comment text. HoursNewsAdapter uses it for its nested comment list.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HoursNewsEval;

import java.util.ArrayList;

public class HoursNewsEvalAdapter extends BaseQuickAdapter<HoursNewsEval, BaseViewHolder> {
    public HoursNewsEvalAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HoursNewsEval model) {
        helper.setText(R.id.tv_rv_hours_news_eval_name,model.getAccountInfoName()+":");
        helper.setText(R.id.tv_rv_hours_news_eval_content,model.getContent());
    }
}
