/*
 * Holds one news flash and its comments. Only the like count and the like flag have setters, so a
 * like can be applied to the item in place.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A 24-hour news flash. praise is a numeric string, isPraise is "0" or "1".
 */
public class HoursNews {

    public String id;
    public String title;
    public String content;
    public String createTime;
    /**
     * An int, while isPraise below is a string, so the two flags are compared in different ways.
     */
    public int isRed;
    public String commentNum;
    /**
     * praise and isPraise are both strings, so a like writes new text values, for example "7" to
     * "8" and "0" to "1".
     */
    public String praise;
    public String isPraise;
    /**
     * Starts as an empty list, so comments can be iterated without a null check.
     */
    public ArrayList<HoursNewsEval> caizhiTimeComments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsRed() {
        return isRed;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public ArrayList<HoursNewsEval> getCaizhiTimeComments() {
        return caizhiTimeComments;
    }
}
