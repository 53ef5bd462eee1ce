/*
 * Sends form-encoded POSTs to an API path on a domain, retrying failed attempts and then resolving
 * the domain through Google's DNS JSON endpoint if no address is cached yet. When
 * Configs.DOMAIN.DOMAIN_MAP holds a non-blank IP for the domain, the request goes over plain http
 * to that IP, with a host header naming the domain; otherwise it goes over https to the domain
 * itself. The attempt counter is static, so all calls share it, and every final outcome resets it.
 * getResponseByPost makes a single attempt, with no retry and no DNS fallback.
 */
package com.obsania.android.okhttp;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.svinewclound.android.iptv.util.StringUtil;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//使用google域名解析获取ip
public class OkHttpRequestWithGoogle {

    /**
     * startNum counts failed attempts and endNum caps them: the first failure makes startNum 1,
     * which is below 2, so the request is retried; the second failure makes it 2, which ends the
     * retries.
     */
    private static int startNum = 0, endNum = 2;
    /**
     * The domain is appended as the name query parameter in getIpFromGoogle.
     */
    private static String googleUrl = "https://dns.google.com/resolve?";

    /**
     * Runs on success, on certificate failure and when retries run out, so the next request starts
     * again from zero.
     */
    private static void rebackNum() {
        startNum = 0;
        endNum = 2;
    }

    public static void getResponseWithGoogleByPost(final String domain,
                                                   final String api,
                                                   final Map<String, String> params,
                                                   final RequestCallback requestCallback) {

        final String apiurl = StringUtil.isBlank(Configs.DOMAIN.DOMAIN_MAP.get(domain)) ?
                "https://" + domain + "/" + api : "http://" + Configs.DOMAIN.DOMAIN_MAP.get(domain) + "/" + api;
        OkHttpTools.getOKHttpClient();
        // The host header keeps the domain name on the request even when the URL holds a raw IP.
        PostRequest request = OkHttpUtils.post(apiurl)
                .params(params)
                .headers("host", domain);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                SecurityModule.Sysout("\n" + apiurl + "\n--" + response);

                rebackNum();
                requestCallback.Success(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                SecurityModule.Sysout("\n" + apiurl + "\n--failed " + e.getMessage());
                // String.valueOf turns a null message into "null", so the contains checks below
                // cannot throw.
                String errorMsg = String.valueOf(e.getMessage());
                //提示证书问题 就不继续请求，直接返回
                if (errorMsg.contains("Chain validation failed") ||
                        errorMsg.contains("Could not validate certificate") ||
                        errorMsg.contains("Unacceptable certificate")) {
                    // Certificate errors are not retried and are not resolved through DNS; the
                    // caller gets MyApplication.CertificateFailed.
                    rebackNum();
                    requestCallback.Failure(MyApplication.CertificateFailed);
                } else {
                    startNum++;
                    //验证次数 未达到上限就再请求一次
                    if (startNum < endNum) {
                        //睡眠1秒
                        try {
                            // The sleep blocks whichever thread delivers this callback for one
                            // second before the retry is sent.
                            Thread.sleep(1000);
                        } catch (Exception e1) {
                        }
                        getResponseWithGoogleByPost(domain, api, params, requestCallback);
                    } else {
                        rebackNum();
                        //如果google DNS已保存IP 就不再请求了
						if (StringUtil.isBlank(Configs.DOMAIN.DOMAIN_MAP.get(domain))) {
                            // getIpFromGoogle stores the IP and calls back into this method, so
                            // the next round uses http to the IP; if that round also fails, the
                            // entry is now set and the error is reported instead of resolving
                            // again.
                            getIpFromGoogle(domain, api, params, requestCallback);
                        } else {
                            requestCallback.Failure(e.getMessage());
                        }
                    }
                }
            }
        });
    }

    private static void getIpFromGoogle(final String domain,
                                        final String api,
                                        final Map<String, String> params,
                                        final RequestCallback requestCallback) {

        GetRequest getRequest = OkHttpUtils.get(googleUrl);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("name", domain);
        // The lookup gets its own 5-second connect timeout.
        getRequest.params(parameter).connTimeOut(5000);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                SecurityModule.Sysout("google dns -- success ");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the data field of the first Answer record is used. A missing or empty
                    // Answer throws inside this try, and the error is reported through NDSError.
                    JSONArray jsonArray = jsonObject.optJSONArray("Answer");
                    JSONObject jsonObject2 = new JSONObject(jsonArray.get(0).toString());
                    String ip = jsonObject2.optString("data");
                    // The IP is cached for every later call to both POST methods that use this
                    // domain.
                    Configs.DOMAIN.DOMAIN_MAP.put(domain, ip);
                    getResponseWithGoogleByPost(domain, api, params, requestCallback);
                } catch (Exception e) {
                    requestCallback.NDSError(e.getMessage());
                }
            }

            @Override
            public void parseNetworkFail(Call call, IOException e) {
                // The library's default handling runs first; the caller then learns of the network
                // failure through NDSError.
                super.parseNetworkFail(call, e);
                SecurityModule.Sysout("google dns -- failed ");
                requestCallback.NDSError(e.getMessage());
            }
        });
    }

    public static void getResponseByPost(String domain, String api, Map<String, String> params,
                                         final RequestCallback2 requestCallback) {
        final String apiurl = StringUtil.isBlank(Configs.DOMAIN.DOMAIN_MAP.get(domain)) ?
                "https://" + domain + "/" + api : "http://" + Configs.DOMAIN.DOMAIN_MAP.get(domain) + "/" + api;
        OkHttpTools.getOKHttpClient();
        PostRequest request = OkHttpUtils.post(apiurl)
                .params(params)
                .headers("host", domain);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                SecurityModule.Sysout("\n" + apiurl + "\n--" + response);
                requestCallback.Success(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                SecurityModule.Sysout("\n" + apiurl + "\n--failed");
                requestCallback.Failure(e.getMessage());
            }
        });
    }

    /**
     * Success and Failure report the outcome of the POST; NDSError reports a DNS lookup that
     * failed or could not be parsed.
     */
    public interface RequestCallback {
        void Success(String result);

        void Failure(String error);

        void NDSError(String error);
    }

    public interface RequestCallback2 {
        void Success(String result);

        void Failure(String error);
    }
}
