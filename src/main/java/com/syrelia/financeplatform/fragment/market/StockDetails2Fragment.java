package com.syrelia.financeplatform.fragment.market;

/**
 * 日K (daily K-line) page of StockDetailsNewActivity and StockLandscapeActivity: StockDetailsFragment with
 * cat 1 for StockDetailsNewActivity.thscode.
 */
public class StockDetails2Fragment extends StockDetailsFragment {

    public StockDetails2Fragment() {
        super(1, true);
    }
}
