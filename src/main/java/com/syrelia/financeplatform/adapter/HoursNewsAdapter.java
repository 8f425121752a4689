/*
 * Binds one timeline news item: time, title, expandable content, comment and praise counts, a
 * nested comment list and a praise icon. The isRed flag switches the marker image, the line colour
 * and the colours of the time, title and content text together, so they all stay in step. Each
 * bind creates a new comment adapter and layout manager for the nested list. Taps on the item and
 * on the praise area are registered as child clicks.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HoursNews;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.widget.ExpandableTextView;

import java.util.ArrayList;

public class HoursNewsAdapter extends BaseQuickAdapter<HoursNews, BaseViewHolder> {
    public HoursNewsAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HoursNews model) {
        helper.addOnClickListener(R.id.ll_rv_hours_news);
        TextView tv_rv_hours_news_time = (TextView) helper.getView(R.id.tv_rv_hours_news_time);
        TextView tv_rv_hours_news_title = (TextView) helper.getView(R.id.tv_rv_hours_news_title);
        ImageView iv_rv_hours_news_img = (ImageView) helper.getView(R.id.iv_rv_hours_news_img);
        View view_line = helper.getView(R.id.view_line);
        // An isRed of 0 selects the plain style; any other value selects the highlighted style.
        iv_rv_hours_news_img.setBackgroundResource(model.getIsRed() == 0 ? R.mipmap.hours_02 : R.mipmap.hours_01);
        view_line.setBackgroundColor(model.getIsRed() == 0 ? Color.parseColor("#f5f5f5") : Color.parseColor("#ff512f"));
        tv_rv_hours_news_time.setTextColor(Color.parseColor(model.getIsRed() == 0 ? "#b7b7b7" : "#ff512f"));
        tv_rv_hours_news_title.setTextColor(Color.parseColor(model.getIsRed() == 0 ? "#2e2e2e" : "#FFAA250B"));
        helper.setText(R.id.tv_rv_hours_news_time, model.getCreateTime());
        helper.setText(R.id.tv_rv_hours_news_title, model.getTitle());
        ExpandableTextView tv_rv_hours_news_content = (ExpandableTextView) helper.getView(R.id.tv_rv_hours_news_content);
        tv_rv_hours_news_content.setText(model.getContent());
        // The colour is set on ExpandableTextView's inner mTvContent field after setText, reaching
        // into the widget directly rather than through the outer view.
        tv_rv_hours_news_content.mTvContent.setTextColor(Color.parseColor(model.getIsRed() == 0 ? "#b7b7b7" : "#ff512f"));
        helper.setText(R.id.tv_rv_hours_news_eval, model.getCommentNum());
        helper.setText(R.id.tv_rv_hours_news_nice, model.getPraise());
        // getCaizhiTimeComments must return a list, not null. An empty list hides the comment
        // container, and the nested list below is still bound either way.
        if(model.getCaizhiTimeComments().size()==0){
            helper.getView(R.id.ll_rv_hours_news_eval).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_rv_hours_news_eval).setVisibility(View.VISIBLE);
        }
        RecyclerView rv_rv_hours_news_eval = (RecyclerView) helper.getView(R.id.rv_rv_hours_news_eval);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setScrollEnabled(false);
        rv_rv_hours_news_eval.setLayoutManager(fullyLinearLayoutManager);
        rv_rv_hours_news_eval.setItemAnimator(new DefaultItemAnimator());
        HoursNewsEvalAdapter evalAdapter = new HoursNewsEvalAdapter(R.layout.rv_hours_news_eval_item, model.getCaizhiTimeComments());
        rv_rv_hours_news_eval.setAdapter(evalAdapter);
        ImageView iv_rv_hours_news_nice = (ImageView) helper.getView(R.id.iv_rv_hours_news_nice);
        // Only the exact string "0" shows the unpraised icon, and any other value shows the
        // praised one. getIsPraise must not return null here.
        if(model.getIsPraise().equals("0")){
            iv_rv_hours_news_nice.setBackgroundResource(R.mipmap.follow_04);
        }else{
            iv_rv_hours_news_nice.setBackgroundResource(R.mipmap.follow_05);
        }
        helper.addOnClickListener(R.id.ll_rv_hours_news_nice);
    }
}
