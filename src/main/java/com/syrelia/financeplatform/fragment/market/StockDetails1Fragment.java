package com.syrelia.financeplatform.fragment.market;

/**
 * 分时 (intraday line) page of StockDetailsNewActivity and StockLandscapeActivity: StockDetailsFragment with
 * cat 0 for StockDetailsNewActivity.thscode.
 */
public class StockDetails1Fragment extends StockDetailsFragment {

    public StockDetails1Fragment() {
        super(0, true);
    }
}
