/*
 * Holds one market quote row: symbol, name, latest trade, price change, percent change, and create
 * and update times. Only changepercent is numeric, and it is a boxed Double that can be null, so
 * unboxing it without a check throws. The other values stay as strings.
 */
package com.syrelia.financeplatform.bean;

public class Market {

    /**
     * Boxed rather than primitive, so an absent value stays null instead of 0.0, which lets
     * callers tell a missing value from a zero change.
     */
    public Double changepercent;
    public String createTime;
    public String id;
    public String name;
    public String pricechange;
    public String symbol;
    public String trade;
    public String updateTime;

    public Double getChangepercent() {
        return changepercent;
    }

    public void setChangepercent(Double changepercent) {
        this.changepercent = changepercent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
