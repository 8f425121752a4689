/*
 * Binds watch-list rows of MarketSearch items, showing the name, symbol and change percentage. The
 * percentage is colored by its sign. Taps on the add area reach the host through the item-child
 * click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.bean.MarketSearch;

import java.util.ArrayList;

public class OptionalAdapter extends BaseQuickAdapter<MarketSearch, BaseViewHolder> {

    public OptionalAdapter(int layoutResId, ArrayList<MarketSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketSearch item) {

        helper.setText(R.id.tv_rv_market_search_title, item.getName());
        helper.setText(R.id.tv_rv_market_search_code, item.getSymbol());

        // changepercent must hold a numeric string, because Double.parseDouble throws
        // NumberFormatException otherwise and NullPointerException on null. The unparsed text is
        // what gets displayed.
        double percent = Double.parseDouble(item.getChangepercent());
        TextView tv_rv_optional_percent = (TextView) helper.getView(R.id.tv_rv_optional_percent);
        tv_rv_optional_percent.setText(item.getChangepercent());
        // There are three cases by sign, each with its own color. For example, "-1.25" takes the
        // negative branch, "0.00" parses to 0.0 and takes the zero branch, and "2.1" takes the
        // last branch.
        if (percent < 0) {
            tv_rv_optional_percent.setTextColor(Color.parseColor("#20b679"));
        } else {
            if (percent == 0) {
                tv_rv_optional_percent.setTextColor(Color.parseColor("#808080"));
            } else {
                tv_rv_optional_percent.setTextColor(Color.parseColor("#f62323"));
            }
        }

        helper.addOnClickListener(R.id.rl_rv_market_search_add);
    }
}
