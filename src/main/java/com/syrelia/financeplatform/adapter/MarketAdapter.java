/*
 * Binds market quotes into rows of name, symbol, trade price and a percent change whose color
 * follows its sign.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.Market;

import java.util.ArrayList;

/**
 * BaseQuickAdapter
 * 使用BaseQuickAdapter快速实现RecyclerView列表通用适配器
 */
public class MarketAdapter extends BaseQuickAdapter<Market, BaseViewHolder> {

    public MarketAdapter(int layoutResId, ArrayList<Market> data) {
        super(layoutResId, data);
    }

    /**
     * 重写 convert 方法
     * 进行View的数据绑定
     *
     * @param helper BaseViewHolder
     * @param item   item 对应 list的数据
     */
    @Override
    protected void convert(BaseViewHolder helper, Market item) {

        helper.setText(R.id.tv_rv_market_name, item.getName());
        helper.setText(R.id.tv_rv_market_code, item.getSymbol());
        helper.setText(R.id.tv_rv_market_price, item.getTrade());

        TextView tvPercent = (TextView) helper.getView(R.id.tv_rv_market_percent);

        // A negative change is green, exactly zero is grey and a positive change is red. Every
        // branch sets a color, so recycled rows don't keep an old color.
        if (item.getChangepercent() < 0) {
            tvPercent.setTextColor(Color.parseColor("#20b679"));
        } else if (item.getChangepercent() == 0) {
            tvPercent.setTextColor(Color.parseColor("#808080"));
        } else {
            tvPercent.setTextColor(Color.parseColor("#f62323"));
        }

        // The raw number is appended with "%", so -1.5 shows as "-1.5%" with no rounding and no
        // plus sign.
        helper.setText(R.id.tv_rv_market_percent, item.getChangepercent() + "%");
    }
}
