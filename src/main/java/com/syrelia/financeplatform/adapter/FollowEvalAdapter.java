/*
 * Binds one follow-up comment row: the commenter's name with a trailing colon, and the remarks
 * passed through StringUtils.decode before display.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.FollowEval;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class FollowEvalAdapter extends BaseQuickAdapter<FollowEval, BaseViewHolder> {
    public FollowEvalAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowEval model) {
        helper.setText(R.id.tv_rv_follow_eval_name,model.getName()+":");
        helper.setText(R.id.tv_rv_follow_eval_content,StringUtils.decode(model.getRemarks()));
    }
}
