/*
 * Holds one product review with the same fields as ProductDetail, except that the pictures share
 * one string.
 */
package com.syrelia.financeplatform.bean;

/**
 * A review of a product, with its pictures in one string.
 */
public class ProductDetail1 {

    public String headimg;
    public String nickName;
    public String createTime;
    public String remark;
    public String grade;
    /**
     * Starts as the empty string, so callers get "" instead of null unless something assigns null.
     */
    public String picture = "";

    public String getHeadimg() {
        return headimg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getGrade() {
        return grade;
    }

    public String getPicture() {
        return picture;
    }
}
