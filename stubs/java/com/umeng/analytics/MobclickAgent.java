// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common): records the page collection mode;
// no analytics are collected or sent (not the real SDK).
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
