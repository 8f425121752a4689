package com.syrelia.financeplatform.fragment.market;

/**
 * 月K (monthly K-line) page of StockDetailsNewActivity and StockLandscapeActivity: StockDetailsFragment with
 * cat 3 for StockDetailsNewActivity.thscode.
 */
public class StockDetails4Fragment extends StockDetailsFragment {

    public StockDetails4Fragment() {
        super(3, true);
    }
}
