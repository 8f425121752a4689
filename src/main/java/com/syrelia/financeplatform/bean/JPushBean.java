/*
 * Holds a push message payload: an id, a type, a URL and a group field, all as strings.
 */
package com.syrelia.financeplatform.bean;

public class JPushBean {

    public String id;
    public String imGroupLive;
    public String type;
    public String url;
}
