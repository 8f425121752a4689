// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core, not served): the share
// targets the app names, with the package of the app each one needs (not the real SDK).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    MORE(null),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
