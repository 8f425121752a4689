/*
 * Binds a pending question row with its decoded text and creation time; taps on the row container
 * go to the adapter's child-click listener.
 */
package com.syrelia.financeplatform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Replying;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class ReplyingAdapter extends BaseQuickAdapter<Replying, BaseViewHolder> {

    public ReplyingAdapter(int layoutResId, ArrayList<Replying> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Replying replying) {
        // The empty-string prefix makes the decoded value a String before it reaches setText.
        holder.setText(R.id.tv_rv_question_content, "" + StringUtils.decode(replying.getQueInfo()));
        holder.setText(R.id.tv_rv_question_time, replying.getCreateTime());

        holder.addOnClickListener(R.id.ll_rv_question_container);
    }
}
