package com.syrelia.financeplatform.bean;

/**
 * A home page banner. type 0 opens the lecturer, 1 and 2 open url.
 */
public class HomeBanner {

    public String imgUrl;
    public int type;
    public String analystTeacherId;
    public String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getAnalystTeacherId() {
        return analystTeacherId;
    }

    public String getUrl() {
        return url;
    }
}
