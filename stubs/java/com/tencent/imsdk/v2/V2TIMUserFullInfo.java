// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// the profile fields the app sets for the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName, faceUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
