/*
 * Holds one unpaid order. Every field has a getter and none has a setter.
 */
package com.syrelia.financeplatform.bean;

/**
 * An unpaid order. orderMoney and number are numeric strings.
 */
public class Payment {

    public String orderNumber;
    public String type;
    public String title;
    public String productionImg;
    /**
     * number and orderMoney are both strings, so they must be parsed before any arithmetic: "2" as
     * an integer, "19.90" as a decimal.
     */
    public String number;
    public String orderMoney;
    public String createTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getProductionImg() {
        return productionImg;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getCreateTime() {
        return createTime;
    }
}
