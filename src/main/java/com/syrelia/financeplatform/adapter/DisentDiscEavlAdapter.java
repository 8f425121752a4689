/*
 * Binds one reply under a discussion post as the replier's nickname followed by a colon, then the
 * reply text; DisentDiscAdapter uses it as the nested reply adapter.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.DisentDiscEval;

import java.util.ArrayList;

public class DisentDiscEavlAdapter extends BaseQuickAdapter<DisentDiscEval, BaseViewHolder> {
    public DisentDiscEavlAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisentDiscEval model) {
        helper.setText(R.id.tv_rv_eval_name,model.getNickName()+":");
        helper.setText(R.id.tv_rv_eval_content,model.getReplyContent());
    }
}
