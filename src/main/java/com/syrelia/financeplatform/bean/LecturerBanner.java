package com.syrelia.financeplatform.bean;

/**
 * A slide of the lecturer banner: type 0 is a video, 1 a picture.
 */
public class LecturerBanner {

    public int type;
    public String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
