/*
 * Holds one purchased item, with one shape shared by all product types. Only evaluateState and
 * read have setters.
 */
package com.syrelia.financeplatform.bean;

/**
 * A paid order or service. type: 0 article, 1 chat, 2 video, 3 live, 4 circle. read is set on the client.
 */
public class Purchased {

    public String orderId;
    public String productId;
    public int type;
    public String title;
    public String productionImg;
    public String generalize;
    public String headImg;
    public String nickName;
    /**
     * An int here but a string in HomeLive, so the same flag is compared differently in the two
     * classes.
     */
    public int isLive;
    public String liveType;
    public String liveUrl;
    public String imGroup;
    public String phoneNum;
    public int serverType;
    public String analystTeacherId;
    /**
     * isExpiration, top and serverType are ints, and nothing in this class checks or names their
     * values.
     */
    public int isExpiration;
    public int top;
    /**
     * A string, as in Payment, so it must be parsed before any arithmetic.
     */
    public String orderMoney;
    /**
     * The only server-supplied field with a setter, so the evaluation state can change on the item
     * in place without fetching it again.
     */
    public int evaluateState;
    /**
     * Starts false on every new object. Because it is kept only on the client, it is lost whenever
     * the item is rebuilt from a fresh reply.
     */
    public boolean read;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getProductionImg() {
        return productionImg;
    }

    public String getGeneralize() {
        return generalize;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getImGroup() {
        return imGroup;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAnalystTeacherId() {
        return analystTeacherId;
    }

    public int getIsExpiration() {
        return isExpiration;
    }

    public int getTop() {
        return top;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
