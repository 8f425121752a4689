package com.syrelia.financeplatform.fragment.market;

/**
 * 周K (weekly K-line) page of StockDetailsNewActivity and StockLandscapeActivity: StockDetailsFragment with
 * cat 2 for StockDetailsNewActivity.thscode.
 */
public class StockDetails3Fragment extends StockDetailsFragment {

    public StockDetails3Fragment() {
        super(2, true);
    }
}
