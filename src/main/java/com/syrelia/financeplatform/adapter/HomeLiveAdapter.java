/*
 * Binds one live or replay entry. It sets a cover image, either a live badge or a text label
 * chosen by the isLive flag, a title, a summary, a nickname, and a subscribe control whose look
 * follows the isBuy flag. Each view that one branch shows or hides is set the opposite way in the
 * other branch, which keeps recycled rows consistent.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.HomeLive;

import java.util.ArrayList;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeLive, BaseViewHolder> {
    public HomeLiveAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLive model) {
        // Taps on the whole row reach the owner's child-click listener under this id.
        helper.addOnClickListener(R.id.ll_rv_home_live);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_01).
                fallback(R.mipmap.default_01).error(R.mipmap.default_01);
        Glide.with(mContext).load(model.getProductionImg()).apply(options).
                into((RoundedImageView) helper.getView(R.id.iv_rv_home_live_img));
        // Only the exact string "1" counts as live; null or any other value takes the replay
        // branch. The replay branch puts the nickname into the title view instead of the title.
        if("1".equals(model.isLive)){
            helper.getView(R.id.iv_live_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.des).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.live_01).apply(options).
                    into((ImageView) helper.getView(R.id.iv_live_status));
            helper.setText(R.id.tv_rv_home_live_title,model.getTitle());
        }else{
            helper.getView(R.id.iv_live_status).setVisibility(View.GONE);
            helper.getView(R.id.des).setVisibility(View.VISIBLE);
            helper.setText(R.id.des,"回看");
            helper.setText(R.id.tv_rv_home_live_title,model.getNickName());
        }
        helper.setText(R.id.tv_rv_home_live_time, model.getGeneralize());
        helper.setText(R.id.tv_rv_home_live_name, model.getNickName());
        TextView tv_rv_status_title=(TextView) helper.getView(R.id.tv_rv_status_title);
        // A null isBuy is treated as not bought, which shows the active subscribe background, text
        // colour and the tv_rv_status view.
        if(model.getIsBuy()!=null&&model.getIsBuy().equals("1")){
            helper.getView(R.id.ll_rv_status).setBackgroundResource(R.drawable.com_status_grey_bg);
            helper.getView(R.id.tv_rv_status).setVisibility(View.GONE);
            tv_rv_status_title.setText("已订阅");
            tv_rv_status_title.setTextColor(Color.parseColor("#808080"));
        }else{
            helper.getView(R.id.ll_rv_status).setBackgroundResource(R.drawable.com_status_bg);
            helper.getView(R.id.tv_rv_status).setVisibility(View.VISIBLE);
            tv_rv_status_title.setText("订阅");
            tv_rv_status_title.setTextColor(Color.parseColor("#ff5021"));
        }
    }
}
