/*
 * Binds MarketSearch results into list rows. Each row shows the item's name and symbol, plus an
 * add or cancel icon picked from its isChose flag. Taps on the add area go to the adapter's
 * item-child click listener, which the host registers.
 */
package com.syrelia.financeplatform.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.MarketSearch;

import java.util.ArrayList;

public class MarketSearchAdapter extends BaseQuickAdapter<MarketSearch, BaseViewHolder> {

    public MarketSearchAdapter(int layoutResId, ArrayList<MarketSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketSearch item) {


        helper.setText(R.id.tv_rv_market_search_title, item.getName());
        helper.setText(R.id.tv_rv_market_search_code, item.getSymbol());

        ImageView imageView = (ImageView) helper.getView(R.id.iv_rv_market_search_add);
        // Only 0 shows the add icon, and every other value shows the cancel icon. After the host
        // toggles isChose, the row must be rebound before the icon changes.
        if (item.getIsChose() == 0){
            imageView.setImageResource(R.mipmap.market_add);
        }else {
            imageView.setImageResource(R.mipmap.market_cancel);
        }

        helper.addOnClickListener(R.id.rl_rv_market_search_add);
    }
}
