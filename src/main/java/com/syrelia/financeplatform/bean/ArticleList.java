package com.syrelia.financeplatform.bean;

/**
 * One article of a column. introduction holds the article's HTML.
 */
public class ArticleList {

    public String id;
    public String productionInfoId;
    public String title;
    public String introduction;
    public String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreateTime() {
        return createTime;
    }
}
