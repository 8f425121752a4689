/*
 * Holds one headline article that points either to a lecturer or to a product. Every field is read
 * through a getter and none has a setter.
 */
package com.syrelia.financeplatform.bean;

/**
 * A headline article. status "1" means it recommends a lecturer, otherwise a product.
 */
public class TopNews {

    public String title;
    public String name;
    public String generalize;
    public String introduction;
    public String analystTeacherId;
    public String headImg;
    /**
     * Compared as text, so only the exact string "1" picks the lecturer. Null or any other value
     * falls through to the product case.
     */
    public String status;
    public String nickName;
    /**
     * A string flag rather than a boolean, so it has to be compared as text.
     */
    public String isAttention;
    public String img;
    public String recommendProducts;
    /**
     * A single image field that serves whichever case status selects.
     */
    public String teacherOrProductImg;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getGeneralize() {
        return generalize;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAnalystTeacherId() {
        return analystTeacherId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getImg() {
        return img;
    }

    public String getRecommendProducts() {
        return recommendProducts;
    }

    public String getTeacherOrProductImg() {
        return teacherOrProductImg;
    }
}
