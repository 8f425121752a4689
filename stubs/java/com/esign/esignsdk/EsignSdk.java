// Stand-in for the e-Sign (e签宝) SDK (vendor AAR, not served): the app only initialises it with
// its key and licence, which are kept here; no e-signature service is reached (not the real SDK).
package com.esign.esignsdk;

public class EsignSdk {

    private static final EsignSdk INSTANCE = new EsignSdk();

    private String key;
    private String license;

    public static EsignSdk getInstance() {
        return INSTANCE;
    }

    public void init(String key, String license) {
        this.key = key;
        this.license = license;
    }
}
