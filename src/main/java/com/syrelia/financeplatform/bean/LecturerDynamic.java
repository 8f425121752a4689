/*
 * Holds one lecturer post. It resembles Follow but is keyed by dynamicId and has no author id,
 * follow flag or video field. Only the like count and like flag have setters.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A lecturer's post. dynamicType is 0 for photos, 1 for a video and 2 for audio.
 */
public class LecturerDynamic {

    /**
     * The post id is stored here, not in a field named id as in Follow, so logic shared between
     * the two classes must read different fields.
     */
    public String dynamicId;
    public String headimg;
    public String nickName;
    public String createTime;
    public String dynamicWord;
    /**
     * An int, like the praise in Follow; setPraise replaces the count rather than adding to it.
     */
    public int praise;
    public int commentsNumber;
    public int isPraise;
    public int dynamicType;
    /**
     * Called dynamicPhotoList in Follow. It has no initializer, so it is null unless something
     * assigns it.
     */
    public ArrayList<String> dynamicPhoto;
    /**
     * Reuses FollowEval for comments and starts empty, so iterating needs no null check.
     */
    public ArrayList<FollowEval> dynamicComments = new ArrayList<>();

    public String getDynamicId() {
        return dynamicId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDynamicWord() {
        return dynamicWord;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public ArrayList<String> getDynamicPhoto() {
        return dynamicPhoto;
    }

    public ArrayList<FollowEval> getDynamicComments() {
        return dynamicComments;
    }
}
