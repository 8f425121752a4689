package com.syrelia.financeplatform.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * User text (comments, questions, posts) is sent URL-encoded in UTF-8, so emoji survive the
 * server, and decoded again for display: decode(encode(s)) equals s.
 */
public class StringUtils {

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Text that was never encoded comes back as it is, unless it happens to hold escapes.
     */
    public static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
