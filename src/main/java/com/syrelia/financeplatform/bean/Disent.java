/*
 * Holds one review entry. Only the two praise fields have setters, so a like can be shown by
 * changing the entry in place rather than fetching it again.
 */
package com.syrelia.financeplatform.bean;

/**
 * One entry of today's market review. praise is a numeric string, isPraise is 0 or 1.
 */
public class Disent {

    public String id;
    public String analystTeacherId;
    public String headImg;
    public String nickName;
    public String createTime;
    public String content;
    /**
     * Because this is a string, a changed count has to be parsed, adjusted and written back
     * through setPraise as text, for example "12" becoming "13".
     */
    public String praise;
    /**
     * This is an int, while praise beside it is a string, so the two are read and written in
     * different forms.
     */
    public int isPraise;

    public String getId() {
        return id;
    }

    public String getAnalystTeacherId() {
        return analystTeacherId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
