/*
 * Holds one feed post: author, text, counters and media. Only the like state and the follow state
 * have setters, so the screen can change those on the post in place.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A post in the follow feed. dynamicType is 0 for photos, 1 for a video and 2 for audio.
 */
public class Follow {

    public String id;
    public String accountTeacherId;
    public String headimg;
    public String nickName;
    public String createTime;
    public String dynamicWord;
    public int commentsNumber;
    /**
     * An int here, while Disent and HoursNews keep praise as a string. setPraise replaces the
     * whole count rather than adding to it.
     */
    public int praise;
    public int isPraise;
    /**
     * A string, unlike the int isPraise next to it, so the follow state is compared and written
     * back as text.
     */
    public String isFollow;
    /**
     * The value here decides whether the media is read from dynamicPhotoList or from dynamicVedio.
     */
    public int dynamicType;
    /**
     * Has no initializer, so it is null unless something assigns it. Check it before use.
     */
    public ArrayList<String> dynamicPhotoList;
    public String dynamicVedio;
    /**
     * Starts empty rather than null, so a post with no comments can still be iterated directly.
     */
    public ArrayList<FollowEval> dynamicComments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getAccountTeacherId() {
        return accountTeacherId;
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

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public ArrayList<String> getDynamicPhotoList() {
        return dynamicPhotoList;
    }

    public String getDynamicVedio() {
        return dynamicVedio;
    }

    public ArrayList<FollowEval> getDynamicComments() {
        return dynamicComments;
    }
}
