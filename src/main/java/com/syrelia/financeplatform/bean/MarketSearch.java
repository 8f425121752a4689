/*
 * Holds one stock search result together with a selection marker. It has the same quote fields as
 * Market, without the time fields, but keeps changepercent as a string and adds the int isChose.
 */
package com.syrelia.financeplatform.bean;

public class MarketSearch {

    /**
     * A primitive int, so it is 0 until set; this class does not define the meaning of its values.
     */
    public int isChose;

    /**
     * A string here, unlike Market's Double, so values need conversion when copied between the two
     * classes.
     */
    public String changepercent;
    public String id;
    public String name;
    public String pricechange;
    public String symbol;
    public String trade;

    public int getIsChose() {
        return isChose;
    }

    public void setIsChose(int isChose) {
        this.isChose = isChose;
    }

    public String getChangepercent() {
        return changepercent;
    }

    public void setChangepercent(String changepercent) {
        this.changepercent = changepercent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPricechange() {
        return pricechange;
    }

    public void setPricechange(String pricechange) {
        this.pricechange = pricechange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
