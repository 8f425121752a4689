/*
 * Holds one live product shown on the home page. Only some of its fields have getters.
 */
package com.syrelia.financeplatform.bean;

/**
 * A live product on the home page. isBuy and isLive are "0" or "1".
 */
public class HomeLive {

    public String productionInfoId;
    public String analystTeacherId;
    public String isBuy;
    /**
     * Has no getter, so any code that reads it must use the public field. Like isBuy it is a
     * string and is compared as "0" or "1", not as a number.
     */
    public String isLive;
    public String title;
    public String generalize;
    public String nickName;
    public String productionImg;

    public String getProductionInfoId() {
        return productionInfoId;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getTitle() {
        return title;
    }

    public String getGeneralize() {
        return generalize;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProductionImg() {
        return productionImg;
    }
}
