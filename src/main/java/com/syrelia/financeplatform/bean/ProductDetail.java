/*
 * Holds one product review whose pictures arrive as a list. ProductDetail1 has the same fields but
 * keeps the pictures in one string.
 */
package com.syrelia.financeplatform.bean;

import java.util.ArrayList;

/**
 * A review of a product. grade is out of 10, remark is encoded text.
 */
public class ProductDetail {

    public String headimg;
    public String nickName;
    public String createTime;
    public String remark;
    /**
     * A string, so a grade such as "8" out of 10 must be parsed before it can be used as a number.
     */
    public String grade;
    /**
     * Has no initializer, so it is null unless something assigns it.
     */
    public ArrayList<String> pictureList;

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

    public ArrayList<String> getPictureList() {
        return pictureList;
    }
}
