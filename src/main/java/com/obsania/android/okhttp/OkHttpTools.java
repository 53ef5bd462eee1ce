/*
 * Configures the shared OkHttpUtils singleton once, at application start, with common headers,
 * 10-second connect and read timeouts and a persistent cookie store, so every request made through
 * OkHttpUtils carries them. getOKHttpClient only returns that same singleton.
 */
package com.obsania.android.okhttp;

import android.app.Application;
import android.os.Build;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpHeaders;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;

public class OkHttpTools {

    public static void initOkhttp(Application application, boolean isDebug){
        HttpHeaders headers = new HttpHeaders();
        headers.put("mac", Configs.InterfaceParam.mac);
        headers.put("model", Configs.InterfaceParam.stbmodel);
        headers.put("utctime", MyApplication.getInstance().UTCTIME);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        // This produces "pkgname/versioncode (Linux; Android release; manufacturer Build/id)" from
        // the configured package values and the device build fields.
        headers.put("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)" ,
                Configs.InterfaceParam.pkgname,
                Configs.InterfaceParam.pkgversioncode,
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.ID));
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // init receives the application before getInstance is configured below.
        OkHttpUtils.init(application);
        try {
            // A failure while configuring is printed and not rethrown, so application start
            // continues.
            OkHttpUtils.getInstance()
                    .setConnectTimeout(10000)
                    .setReadTimeOut(10000)
                    .setCookieStore(new PersistentCookieStore())
                    .addCommonHeaders(headers);
            if(isDebug){
                OkHttpUtils.getInstance().debug("OkHttpUtils");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static OkHttpUtils getOKHttpClient() {
        return OkHttpUtils.getInstance();
    }
}
