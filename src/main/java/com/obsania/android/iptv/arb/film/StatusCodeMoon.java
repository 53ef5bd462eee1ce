/*
 * Numeric status codes, and a helper that joins a code with a message for display.
 */
package com.obsania.android.iptv.arb.film;

public class StatusCodeMoon {
    public static int AREA_LIMIT = 1000;//地域限制
    public static int NETWORK_NOT_CONNECT = 601;//网络没有连接
    public static int AUTH_STOP = 702;//鉴权停止
    public static int AUTH_FAIL = 701;//鉴权失败
    public static int CONTENT_IS_NULL = 801;//返回内容为空
    public static int CERTIFICATE_FAIL = 901;//证书出错
    public static String getStatusMsg(int code,String msg) {
        // For code 701 and msg "x" this yields "[code:701]  x", with two spaces before the
        // message.
        String statusCode = "[code:"+code+"]  "+msg;
        return statusCode;
    }
}
