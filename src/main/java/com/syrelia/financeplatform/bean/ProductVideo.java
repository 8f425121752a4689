/*
 * Holds one course video: its title, creation time and the URL to play, read through getters only.
 */
package com.syrelia.financeplatform.bean;

/**
 * A video of a course.
 */
public class ProductVideo {

    public String title;
    public String createTime;
    public String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
