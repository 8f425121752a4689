// Stand-in for HMS's ApiException (com.huawei.hms:base, not served): a failed HMS call with its
// status code (not the real SDK).
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
