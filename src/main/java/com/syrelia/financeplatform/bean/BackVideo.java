/*
 * Holds one replay video entry: its title, its link and its creation time. The fields are public
 * and also have matching getters and setters.
 */
package com.syrelia.financeplatform.bean;

public class BackVideo {

    /**
     * Kept as text; no date parsing happens here.
     */
    public String createTime;
    public String lookBackTitle;
    public String lookBackUrl;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLookBackTitle() {
        return lookBackTitle;
    }

    public void setLookBackTitle(String lookBackTitle) {
        this.lookBackTitle = lookBackTitle;
    }

    public String getLookBackUrl() {
        return lookBackUrl;
    }

    public void setLookBackUrl(String lookBackUrl) {
        this.lookBackUrl = lookBackUrl;
    }
}
