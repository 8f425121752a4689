/*
 * Holds one discussion and its replies. It has getters only, and every field stays public.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A discussion under the market review. img is a comma-separated list of picture URLs.
 */
public class DisentDisc {

    public String answerDiskDiscussionId;
    public String headImg;
    public String nickName;
    public String createTime;
    public String content;
    /**
     * All URLs share one string, so splitting on commas turns "a.jpg,b.jpg" into two pictures. It
     * has no initializer and may be null.
     */
    public String img;
    /**
     * Starts as an empty list, so replies can be iterated without a null check as long as nothing
     * sets the field to null.
     */
    public ArrayList<DisentDiscEval> answerDiskReplies = new ArrayList<>();

    public String getAnswerDiskDiscussionId() {
        return answerDiskDiscussionId;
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

    public String getImg() {
        return img;
    }

    public ArrayList<DisentDiscEval> getAnswerDiskReplies() {
        return answerDiskReplies;
    }
}
