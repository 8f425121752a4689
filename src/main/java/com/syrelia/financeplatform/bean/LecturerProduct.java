/*
 * Describes one product offered by an analyst: title, image, price, introduction, and sales and
 * rating figures. It also holds live-stream and chat-group details and whether the user has bought
 * it. Fields are public and each also has a getter and setter. Only productionType is an int;
 * every other value, including price and the flags, is a string that callers must parse.
 */
package com.syrelia.financeplatform.bean;

public class LecturerProduct {

    public String analystTeacherId;
    public String imGroup;
    /**
     * isLive and isBuy are flags kept as strings, so checks must compare text, not booleans; this
     * class does not fix which strings mean yes.
     */
    public String isLive;
    /**
     * Only a link string; nothing here checks it against isLive.
     */
    public String liveUrl;
    public String phoneNum;
    public String isBuy;
    /**
     * The one numeric field; its code values are not defined in this class.
     */
    public int productionType;
    public String generalize;
    public String introduction;
    /**
     * Price is text, so arithmetic needs parsing first, and "9.90" and "9.9" compare unequal as
     * strings.
     */
    public String price;
    public String productionAve;
    public String productionEvaluate;
    public String productionImg;
    /**
     * The id is a string, so comparisons need equals rather than ==.
     */
    public String productionInfoId;
    public String productionMonthSale;
    public String title;

    public String getAnalystTeacherId() {
        return analystTeacherId;
    }

    public void setAnalystTeacherId(String analystTeacherId) {
        this.analystTeacherId = analystTeacherId;
    }

    public String getImGroup() {
        return imGroup;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public int getProductionType() {
        return productionType;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public String getGeneralize() {
        return generalize;
    }

    public void setGeneralize(String generalize) {
        this.generalize = generalize;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductionAve() {
        return productionAve;
    }

    public void setProductionAve(String productionAve) {
        this.productionAve = productionAve;
    }

    public String getProductionEvaluate() {
        return productionEvaluate;
    }

    public void setProductionEvaluate(String productionEvaluate) {
        this.productionEvaluate = productionEvaluate;
    }

    public String getProductionImg() {
        return productionImg;
    }

    public void setProductionImg(String productionImg) {
        this.productionImg = productionImg;
    }

    public String getProductionInfoId() {
        return productionInfoId;
    }

    public void setProductionInfoId(String productionInfoId) {
        this.productionInfoId = productionInfoId;
    }

    public String getProductionMonthSale() {
        return productionMonthSale;
    }

    public void setProductionMonthSale(String productionMonthSale) {
        this.productionMonthSale = productionMonthSale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
