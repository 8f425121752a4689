/*
 * Binds search result rows showing a user's avatar and nickname. A tap on the row container goes
 * to the adapter's child-click listener.
 */
package com.syrelia.financeplatform.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.QuestionSearch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class QuestionSearchAdapter extends BaseQuickAdapter<QuestionSearch, BaseViewHolder> {

    public QuestionSearchAdapter(int layoutResId, ArrayList<QuestionSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionSearch questionSearch) {
        // The default image covers the loading, null-URL and failed-load cases alike.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext)
                .load(questionSearch.getHeadimg())
                .apply(options)
                .into((CircleImageView) holder.getView(R.id.iv_rv_question_search_img));

        holder.setText(R.id.tv_rv_question_search_name, questionSearch.getNickName());

        // Registering the id routes the tap to the listener set on the adapter instead of handling
        // it here.
        holder.addOnClickListener(R.id.ll_rv_question_search);
    }
}
