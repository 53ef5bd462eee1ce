/*
 * Sends GET requests through OkHttpUtils and turns each reply into decrypted text for a
 * RequestCallback. The keyed variant sends an encrypted key parameter and fixed device headers,
 * while the CDN variant sends the bare URL. Both parse the JSON reply into Data, decrypt its value
 * and pass the plaintext to Success. Network failures re-send the same request, counted in static
 * fields that both variants share and that are reset on success or on the final failure.
 */
package com.obsania.android.iptv.arb.okhttp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.moonplayer.service.AES;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

public class ResponseWithOKHTTP {
    /**
     * Counts failed attempts; with endNum at 3, a request is tried at most three times before
     * Failure is called.
     */
    private static int startNum = 0;
    private static int endNum = 3;

    /**
     * Restores the retry window so the next request counts from zero.
     */
    private static void rebackNum() {
        startNum = 0;
        endNum = 3;

    }

    public static void getResponseWithOKHTTP(final String url, final String key, final RequestCallback requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("key", encryptAESCBC(key));
        SecurityModule.Sysout("url2 new--- = " + url + "key=" + encryptAESCBC(key));
        // Header values come from Configs.YSTV, except host, which is set from
        // Configs.DOMAIN.HOST14 rather than taken from the URL.
        OkHttpUtils.get(url)
                .params(params)
                .headers("brand", Configs.YSTV.brand)
                .headers("model", Configs.YSTV.model)
                .headers("mac", Configs.YSTV.mac)
                .headers("Accept", Configs.YSTV.Accept)
                .headers("User-Agent", Configs.YSTV.useragent)
                .headers("host", Configs.DOMAIN.HOST14)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        SecurityModule.Sysout("getResponseWithOKHTTP -- success ");
                        // Because the counters are shared, this also clears failures counted for
                        // any other request.
                        rebackNum();
                        // Malformed JSON, or an empty body (Gson returns null, so getValue
                        // throws), ends in Failure with the exception message, which can be null.
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<Data>() {
                            }.getType();
                            Data data = gson.fromJson(response, type);
                            String value = data.getValue();
                            String content = decryptAESCBC(value);
                            requestCallback.Success(content);
                        } catch (Exception e) {
                            requestCallback.Failure(e.getMessage());
                        }
                    }

                    @Override
                    public void parseNetworkFail(Call call, IOException e) {
                        SecurityModule.Sysout("getResponseWithOKHTTP -- faied ");
                        // Trace: the first failure makes startNum 1 and the second makes it 2;
                        // both are below 3, so the request is sent again. The third makes it 3,
                        // which resets the counters and calls Failure.
                        startNum++;
                        if (startNum < endNum) {
                            getResponseWithOKHTTP(url, key, requestCallback);// 请求失败后递归请求
                        } else {
                            rebackNum();
                            requestCallback.Failure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Handles replies and counts retries the same way as getResponseWithOKHTTP, but sends no key
     * parameter and no custom headers.
     */
    public static void getResponseWithOKHTTPCDN(final String url, final RequestCallback requestCallback) {
        OkHttpUtils.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        SecurityModule.Sysout("getResponseWithOKHTTP -- success ");
                        rebackNum();
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<Data>() {
                            }.getType();
                            Data data = gson.fromJson(response, type);
                            String value = data.getValue();
                            String content = decryptAESCBC(value);
                            requestCallback.Success(content);
                        } catch (Exception e) {
                            requestCallback.Failure(e.getMessage());
                        }
                    }

                    @Override
                    public void parseNetworkFail(Call call, IOException e) {
                        SecurityModule.Sysout("getResponseWithOKHTTP -- faied ");
                        startNum++;
                        if (startNum < endNum) {
                            getResponseWithOKHTTPCDN(url, requestCallback);// 请求失败后递归请求
                        } else {
                            rebackNum();
                            requestCallback.Failure(e.getMessage());
                        }
                    }
                });
    }

    public static String encryptAESCBC(String src) {
        // Encrypts the bytes of src (platform default charset) with AES.encrypt using
        // Configs.YSTV.AesKey_Param, then Base64-encodes the result and URL-encodes it so it fits
        // a query value.
        byte[] data = AES.encrypt(src.getBytes(), Configs.YSTV.AesKey_Param.getBytes(), Configs.YSTV.AesKey_Param.getBytes());
        return URLEncoder.encode(new String(Base64.encodeBase64(data)));
    }

    public static String decryptAESCBC(String src) {
        // Reply payloads are decrypted with Configs.YSTV.AesKey_Result, not with the request key
        // AesKey_Param.
        return AES.decrypt(src, Configs.YSTV.AesKey_Result, Configs.YSTV.AesKey_Result, "utf8");
    }

    /**
     * Success receives the decrypted payload; Failure receives an exception message, which can be
     * null.
     */
    public interface RequestCallback {
        void Success(String response);

        void Failure(String msg);
    }

    /**
     * Gson maps the reply's JSON field named value onto this class; that field carries the
     * encrypted payload.
     */
    class Data {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
