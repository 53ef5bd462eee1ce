/*
 * Sets up process-wide state once at startup. onCreate publishes the instance as a static
 * singleton, records the default locale and a start timestamp, then fills the static Configs
 * holders with device, package and header values. Only after every Configs field is assigned does
 * it initialise OkHttpTools, the image loader and OkGo. Other code shares state through the static
 * fields and through the per-instance lists reached via getInstance.
 */
package com.obsania.android.iptv.arb.film;

import android.app.Application;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obsania.android.channel.MultiChannelTools;
import com.obsania.android.model.First_Info_Model;
import com.obsania.android.model.Tv_Content;
import com.obsania.android.model.Vod_Menu;
import com.obsania.android.model.ys.PgrpList;
import com.obsania.android.okhttp.OkHttpTools;
import com.obsania.player.util.MACUtils;
import com.svinewclound.android.iptv.util.Tools;
import com.svinewclound.android.iptv.util.UpdateData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getApplication and getInstance return null until the platform has
     * created the application object.
     */
    private static MyApplication instance;

    /** Code of the current first-level menu (see Configs.YSTV.MENUCODE). */
    public static String currentName;
    /** Default locale as language_country, e.g. "zh_CN", "zh_TW", "in_ID". */
    public static String local;
    public static UpdateData updateData;
    public static List<First_Info_Model> FirstMenuList = new ArrayList<First_Info_Model>();
    public static String appMsg = "";
    public static String INTENT_VOD_SID = "";
    public static String INTENT_VOD_ID = "";
    public static String CertificateFailed = "certificate failed";

    public List<Vod_Menu.speList> menuList = new ArrayList<Vod_Menu.speList>();
    public List<Tv_Content> tvlist = new ArrayList<Tv_Content>();
    public Map<Integer, List<PgrpList>> secondPgrListMap = new HashMap<Integer, List<PgrpList>>();
    /**
     * Start time in milliseconds since the epoch, kept as a decimal string.
     */
    public String UTCTIME;

    public static MyApplication getApplication() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Locale locale = Locale.getDefault();
        // Joins language and country with an underscore. getCountry returns an empty string when
        // the locale has no country, so the result can end in a bare underscore, e.g. "en_".
        local = locale.getLanguage() + "_" + locale.getCountry();
        UTCTIME = String.valueOf(System.currentTimeMillis());

        // APPID / PKG_NAME first: Configs.URL and Configs.BroadCast copy them when first touched.
        MultiChannelTools.setConfigParam(this);

        // Read once and shared by InterfaceParam and YSTV. It is empty when neither eth0 nor wlan0
        // has a hardware address.
        String mac = MACUtils.getMac();
        Configs.InterfaceParam.mac = mac;
        Configs.InterfaceParam.stbmodel = Build.MODEL;
        Configs.InterfaceParam.pkgname = getPackageName();
        // Becomes "0" when the package info cannot be read, because getVerCode returns 0 in that
        // case.
        Configs.InterfaceParam.pkgversioncode = String.valueOf(Tools.getVerCode(this));

        Configs.YSTV.brand = Build.BRAND;
        Configs.YSTV.model = Build.MODEL;
        Configs.YSTV.mac = mac;
        // Same values as the User-Agent and Accept headers of OkHttpTools.initOkhttp
        Configs.YSTV.useragent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                Configs.InterfaceParam.pkgname,
                Configs.InterfaceParam.pkgversioncode,
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.ID);
        Configs.YSTV.Accept = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3";
        // The parameter key and the result key both take the same Configs.AES_KEY.
        Configs.YSTV.AesKey_Param = Configs.AES_KEY;
        Configs.YSTV.AesKey_Result = Configs.AES_KEY;

        OkHttpTools.initOkhttp(this, Configs.debug);

        // The image loader and OkGo both start with default settings, after the static
        // configuration is complete.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        OkGo.getInstance().init(this);
    }
}
