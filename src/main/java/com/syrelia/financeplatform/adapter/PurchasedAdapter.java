/*
 * Binds one purchased item per row. It registers three tap targets for the adapter's child-click
 * listener and labels the evaluate button from the evaluation state. It loads the product and
 * avatar images through Glide with one default image, and colours a type badge by the item's type.
 * BaseQuickAdapter calls convert for each row it shows, and rows reuse views, so any field this
 * method leaves unset keeps its previous text.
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
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Purchased;

import java.util.ArrayList;

public class PurchasedAdapter extends BaseQuickAdapter<Purchased, BaseViewHolder> {

    public PurchasedAdapter(int layoutResId, ArrayList<Purchased> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Purchased purchased) {
        holder.addOnClickListener(R.id.tv_rv_evaluate);
        holder.addOnClickListener(R.id.ll_rv_purchased_info);
        holder.addOnClickListener(R.id.rl_rv_more);
        // Evaluation states other than 0 and 1 match no case and leave whatever text the button
        // already holds.
        switch (purchased.getEvaluateState()) {
            case 0:
                holder.setText(R.id.tv_rv_evaluate, "去评价");
                break;
            case 1:
                holder.setText(R.id.tv_rv_evaluate, "查看评价");
                break;
        }
        // One options object serves both images: the placeholder shows while loading, the fallback
        // when the model is null, and the error image when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext)
                .load(purchased.getProductionImg())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_rv_purchased_img));
        holder.setText(R.id.tv_rv_purchased_title, purchased.getTitle());
        holder.setText(R.id.tv_rv_purchased_num, purchased.getGeneralize());
        // Only -1 gives empty text; any other value, for example 0 or 1, shows the expiry notice.
        holder.setText(R.id.tv_rv_purchased_price, purchased.getIsExpiration() == -1 ? "" : "服务已到期");
        Glide.with(mContext)
                .load(purchased.getHeadImg())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_rv_head_img));
        holder.setText(R.id.tv_rv_name, purchased.getNickName());

        // The dot is visible when isRead() returns true and GONE otherwise, so it takes no space
        // when hidden.
        holder.getView(R.id.rv_point).setVisibility(purchased.isRead() ? View.VISIBLE : View.GONE);

        TextView view = holder.getView(R.id.tv_rv_purchased_type);
        // Type 3 splits on getIsLive(): 0 gives the first live label and colour, any other value
        // the second. Types outside 0–4 leave the badge's text and colour as they were.
        switch (purchased.getType()) {
            case 0:
                view.setText("专栏");
                view.setBackgroundColor(Color.parseColor("#559dec"));
                break;
            case 1:
                view.setText("一对一");
                view.setBackgroundColor(Color.parseColor("#56b07d"));
                break;
            case 2:
                view.setText("课程");
                view.setBackgroundColor(Color.parseColor("#3640ff"));
                break;
            case 3:
                if (purchased.getIsLive() == 0) {
                    view.setText("直播");
                    view.setBackgroundColor(Color.parseColor("#eb5f36"));
                } else {
                    view.setText("正在直播");
                    view.setBackgroundColor(Color.parseColor("#102693"));
                }
                break;
            case 4:
                view.setText("圈子");
                view.setBackgroundColor(Color.parseColor("#753992"));
                break;
        }
    }
}
