package com.syrelia.financeplatform.bean;

/**
 * An advertising banner. type 1 and 2 open url in a web page.
 */
public class BannerTopNews {

    public String imgUrl;
    public int type;
    public String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
