/*
 * Holds process-wide static state shared between screens: location strings, a list of Tencent IM
 * messages, status flags and fixed keys. Most of these fields are mutable and have no accessors,
 * so a value stays set until some code assigns it again.
 */
package com.syrelia.financeplatform.config;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;

public class Contants {


    public static String lng = "";
    public static String lat = "";

    public static ArrayList<V2TIMMessage> timMessages = new ArrayList<>();


    public static final String APP_ID = "WECHAT_APP_ID";
    public static boolean paySuccess = false;

    public static boolean isEval = false;

    public static int jumpType = 0;
    public static String isRelevance = "";

    public static boolean msg_mine = false;
    //腾讯
    public static final int SDKAPPID = 0;
    public static final String CHAT_INFO = "chatInfo";


    public static boolean REFRESH_EVAL = false;



}
