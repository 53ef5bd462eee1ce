/*
 * Holds the app's shared settings as static fields: server and CDN addresses, integer result
 * codes, intent and broadcast keys, device and request values filled in at run time, and lookup
 * tables. The tables turn Chinese menu and filter names into codes, and codes into labels for
 * several languages. Apart from filling its maps, nothing here runs logic; other classes read and
 * write these statics directly, so each value is shared across the process. URL and BroadCast copy
 * outer fields when they are first loaded, and DOMAIN uses outer fields as map keys, so those
 * outer fields must be set before the nested class is touched.
 */
package com.obsania.android.iptv.arb.film;

import java.util.HashMap;
import java.util.Map;

public class Configs {
    /**
     * Not final, so it can be assigned at run time, but URL.APP_ID takes its value from here only
     * once.
     */
    public static String APPID = "";
    /**
     * BroadCast reads this when it loads, so assign the package name before BroadCast is first
     * used, or its action strings keep whatever prefix this held then.
     */
    public static String PKG_NAME = "";
    public static String URL_UPGRADE = "http://203.0.113.8:7991/api/app/update1";
    public static String AES_KEY = "YOUR_16_BYTE_KEY";
    /** The address that the network test screen pings. */
    public static String PING_HOST = "203.0.113.10";
    public static boolean isNormal = false;
    /**
     * Ends in '/', and URL_VODMENULIST and URL_LIVELIST are this same prefix plus a file name, so
     * the list files sit under one path.
     */
    public static String URL_VODCONTENTLIST = "https://api.content.example/file/";
    public static String URL_VODMENULIST = "https://api.content.example/file/classid.txt";
    /**
     * This field, URL_VODSEARCHLIST and URL_VODCONTENTLIST_V2 end in '=' or '?', so the id,
     * keyword or query string is joined on directly with no separator.
     */
    public static String URL_VODDETAILLIST = "https://api.content.example/dns/vod_content?id=";
    public static String URL_LIVELIST = "https://api.content.example/file/live.txt";
    public static String URL_VODSEARCHLIST = "https://api.content.example/dns/keyword?keyword=";
    public static String URL_VODCONTENTLIST_V2 = "https://api.content.example/dns/vodspe?";
    public static String URL_MODELLIST = "https://api.content.example/file/model.txt";
    /**
     * A compile-time constant: javac inlines it into readers and drops code under if (debug), so
     * changing it means recompiling every class that reads it.
     */
    public static final boolean debug = false;
    public static String OnLine = "";
    public static String tvOrPad = "0";
    /**
     * Result codes share the base 1<<21 = 2097152 and differ only in the offset, e.g. SUCCESS =
     * 2097152 + 0x305 (773) = 2097925 and FAIL = 2097926. As constant expressions they are inlined
     * into callers, so a new code must use an offset not already taken.
     */
    public final static int SUCCESS = (1<<21)+0x305;
    public final static int FAIL = (1<<21)+0x306;
    public final static int CONTENT_IS_NULL = (1<<21)+0x309;
    /**
     * AREA_LIMIT, NETWORK_NOT_CONNECT, NETWORK_CONNECT and LIST_FAILED are consecutive: 2097920,
     * 2097921, 2097922 and 2097923.
     */
    public final static int AREA_LIMIT = (1<<21)+0x300;
    public static final int NETWORK_NOT_CONNECT = (1<<21)+0x301;
    public final static int NETWORK_CONNECT = (1<<21)+0x302;
    public static final int LIST_FAILED = (1<<21)+0x303;
    /**
     * STREAM_FAILED = 2097960, MODEL_FAILED = 2097959 and KEY_FAILED = 2097961 sit just above the
     * 0x305 to 0x309 group.
     */
    public final static int STREAM_FAILED = (1<<21)+0x328;
    public final static int MODEL_FAILED = (1<<21)+0x327;
    public static final String INTENT_PARAM = "intent_param1";
    public static final String INTENT_PARAM_2 = "intent_param2";
    public static final String ISDSPWD = "1";
    public static final int KEY_FAILED = (1<<21)+0x329;
    /**
     * The offset is 0x100311 rather than a small value, so the sum is 0x300311 = 3146513. That
     * lands in the same 3<<20 band as Handler.PROGRAM_DETAIL_OK (0x300002) but does not equal it.
     */
    public static final int CACHE_LIST_NEW = (1<<21)+0x100311;

    /**
     * APPID is not final, so APP_ID is not a compile-time constant; it is copied once when URL is
     * first initialized, and an APPID set later is not seen here.
     */
    public static class URL {
        public static final String APP_ID = APPID;
    }

    /**
     * Small plain codes, far below the 1<<21 range above, so they cannot equal any of those
     * values.
     */
    public static class Failure {
        public static final int AUTH_WRONG = 22;
        public static final int NETWORK_EXCEPTION = 24;
        public static final int CERTIFICATE_FAILED = 32;
    }


    public static class Success {
        public static final int AUTH_OK = 6;
    }

    /**
     * Mutable request values that start empty and are filled in at run time.
     */
    public static class InterfaceParam {
        public static String cpuid = "";
        public static String cpukey = "";
        public static String mac = "";
        public static String stbmodel = "";//盒子型号
        public static String pkgversioncode = "";//包的版本号
        public static String pkgname = "";//包名
    }
    public static class YSTV{
        /**
         * The YSTV fields from here to AesKey_Result have no initializer and stay null until
         * assigned, unlike InterfaceParam's empty strings.
         */
        public static String brand;//品牌
        public static String model;//型号
        public static String mac;//物理地址
        public static String useragent;//代理
        public static String Accept;
        public static String AesKey_Param;//aes加密后key的参数
        public static String AesKey_Result;//aes加密后key
        /**
         * Built by double-brace initialization, an anonymous HashMap subclass filled in its
         * initializer block. The field is not final and the map is mutable, so any class can
         * change or replace it. It maps Chinese top-menu names to codes, e.g. 电视剧 -> tvSeries.
         */
        public static Map<String,String> MENUCODE = new HashMap<String,String>(){{
            put("电影","movie");
            put("电视剧","tvSeries");
            put("动漫","cartoon");
            put("体育","sport");
            put("会员","vip");
            put("纪录片","documentary");
            put("综艺","varietyShow");
            put("粤语","cantonese");
        }};
        /**
         * Each map turns a MENUCODE code back into a label for one language. All four maps have
         * the same eight keys, and EN_MAP returns the code itself, e.g. tvSeries -> tvSeries.
         */
        public static class LocalLng{
            public static Map<String,String> CN_MAP = new HashMap<String,String>(){{
                put("movie","电影");
                put("tvSeries","电视剧");
                put("cartoon","动漫");
                put("sport","体育");
                put("vip","会员");
                put("documentary","纪录片");
                put("varietyShow","综艺");
                put("cantonese","粤语");
            }};
            public static Map<String,String> TW_MAP = new HashMap<String,String>(){{
                put("movie","電影");
                put("tvSeries","電視劇");
                put("cartoon","動漫");
                put("sport","體育");
                put("vip","會員");
                put("documentary","紀錄片");
                put("varietyShow","綜藝");
                put("cantonese","粵語");
            }};
            public static Map<String,String> EN_MAP = new HashMap<String,String>(){{
                put("movie","movie");
                put("tvSeries","tvSeries");
                put("cartoon","cartoon");
                put("sport","sport");
                put("vip","vip");
                put("documentary","documentary");
                put("varietyShow","varietyShow");
                put("cantonese","cantonese");
            }};
            public static Map<String,String> IN_MAP = new HashMap<String,String>(){{
                put("movie","Film");
                put("tvSeries","Drama");
                put("cartoon","Anime");
                put("sport","olahraga");
                put("vip","vip");
                put("documentary","Dokumenter");
                put("varietyShow","Berbagai");
                put("cantonese","Kanton");
            }};
        }
        public static class LocalSecMenuLng{
            /**
             * Keys must match exactly; e.g. 台灣 is in traditional characters while its neighbours
             * are simplified. A key that is not present gives null from get.
             */
            public static Map<String,String> IN_SECMENU_MAP = new HashMap<String,String>(){{
                put("全部","Semua");
                put("大陆","China");
                put("香港","Hong Kong");
                put("台灣","Taiwan");
                put("日本","Jepang");
                put("韩国","Korea");
                put("欧美","EUR & US");
                put("新马泰","SG&MY&TL");
                put("其他","Lainnya");
            }};
            /**
             * Values are not unique: 爱情 and 恋爱 both give Cinta, and 惊悚 and 恐怖 both give Horor, so
             * this map cannot be inverted to recover the Chinese key. Some keys also appear in
             * IN_SECMENU_MAP with different text, e.g. 大陆 gives Daratan here but China there.
             */
            public static Map<String,String> IN_SECSELECT_MAP = new HashMap<String,String>(){{
                put("全部","Semua");

                put("国产剧","Drama domestik");
                put("欧美剧","Drama Eropa dan Amerika");
                put("港台剧","Drama Hong Kong dan Taiwan");
                put("日韩剧","Drama Jepang dan Korea");
                put("新马泰","Matai Baru");
                put("其它剧","Drama lainnya");

                put("大陆","Daratan");
                put("香港","Hong Kong");
                put("台灣","Taiwan");
                put("日本","Jepang");
                put("韩国","Korea");
                put("欧美","Eropa dan Amerika");
                put("其他","Lainnya");

                put("喜剧","Komedi");
                put("爱情","Cinta");
                put("动作","Aksi");
                put("犯罪","Kejahatan");
                put("科幻","Fiksi ilmiah");
                put("奇幻","Fantasi");
                put("冒险","Petualangan");
                put("灾难","Bencana");
                put("惊悚","Horor");
                put("剧情", "Plot");
                put("战争","Perang");
                put("经典", "Klasik");
                put("预告片","Trailer");

                put("搞笑","Lucu");
                put("情感","Emosi");
                put("选秀","Draft");
                put("访谈","Wawancara");
                put("时尚","Mode");
                put("真人秀","Acara realitas");
                put("脱口秀","Talkshow");
                put("演唱会","Konser");

                put("足球","Sepakbola");
                put("篮球","Bola basket");
                put("综合","Komprehensif");
                put("奥运","Olimpiade");
                put("探索", "Jelajahi");

                put("热血","Darah");
                put("机战","Perang mesin");
                put("魔幻","Ajaib");
                put("少女","Gadis remaja");
                put("爆笑","Lucu sekali");
                put("竞技","Atletik");
                put("推理","Alasan");
                put("格斗","Berkelahi");
                put("恋爱","Cinta");
                put("校园","Kampus");
                put("后宫","Harem");
                put("异界","Alien");
                put("美食","Makanan");
                put("歌舞","Lagu dan tarian");
                put("运动","Olah raga");
                put("百合","Lily");

                put("历史","Sejarah");
                put("治愈","Obat");
                put("励志","Inspiratif");
                put("悬疑","Ketegangan");
                put("恐怖","Horor");
                put("神鬼","Dewa hantu");
                put("文化","Budaya");
                put("科技","Teknologi");
                put("军事","Militer");
                put("人物","Karakter");
                put("解密","Dekripsi");
                put("自然","Alami");

                put("电影","Film");
                put("电视剧-国产","Serial TV - domestik");
                put("电视剧-外产","Serial TV - produksi asing");
                put("综艺","Berbagai");
                put("动画","Animasi");
            }};
        }
        public static int pageCount = 50000;//当前页面数据量
        /**
         * Ends in '?', so filter parameters are appended directly.
         */
        public static String OPTIONS_RESULT = "searchByFilter?";
        /**
         * The reference is final but the map is not, so entries can still be added or changed.
         * Keys are a code plus -main or -tag, or a short prefix plus a number 1 to 9. For every
         * prefix the same number maps to the same file name, e.g. dy-2 and zy-2 both end in
         * dl.json. Lookups are case-sensitive: the series entries use tvseries, while MENUCODE
         * gives tvSeries.
         */
        public static final Map<String, String> JSONCDN = new HashMap<String,String>(){{
            put("movie-main","http://cdn.media.example/main/videomain.json");
            put("tvseries-main","http://cdn.media.example/main/tvmain.json");
            put("cartoon-main","http://cdn.media.example/main/dmmain.json");
            put("sport-main","http://cdn.media.example/main/tymain.json");
            put("documentary-main","http://cdn.media.example/main/jlpmain.json");
            put("varietyShow-main","http://cdn.media.example/main/zymain.json");
            put("cantonese-main","http://cdn.media.example/main/yymain.json");

            put("movie-tag","http://cdn.media.example/tag/dytag.json");
            put("tvseries-tag","http://cdn.media.example/tag/dsjtag.json");
            put("cartoon-tag","http://cdn.media.example/tag/dmtag.json");
            put("sport-tag","http://cdn.media.example/tag/tytag.json");
            put("documentary-tag","http://cdn.media.example/tag/jlptag.json");
            put("varietyShow-tag","http://cdn.media.example/tag/zytag.json");
            put("cantonese-tag","http://cdn.media.example/tag/yytag.json");
            // vip has no -main entry, and its tag entry points to the same file as movie-tag.
            put("vip-tag","http://cdn.media.example/tag/dytag.json");

            put("dy-1","http://cdn.media.example/dy/all.json");
            put("dy-2","http://cdn.media.example/dy/dl.json");
            put("dy-3","http://cdn.media.example/dy/xg.json");
            put("dy-4","http://cdn.media.example/dy/tw.json");
            put("dy-5","http://cdn.media.example/dy/rb.json");
            put("dy-6","http://cdn.media.example/dy/hg.json");
            put("dy-7","http://cdn.media.example/dy/om.json");
            put("dy-8","http://cdn.media.example/dy/xmt.json");
            put("dy-9","http://cdn.media.example/dy/qt.json");

            put("dsj-1","http://cdn.media.example/dsj/all.json");
            put("dsj-2","http://cdn.media.example/dsj/dl.json");
            put("dsj-3","http://cdn.media.example/dsj/xg.json");
            put("dsj-4","http://cdn.media.example/dsj/tw.json");
            put("dsj-5","http://cdn.media.example/dsj/rb.json");
            put("dsj-6","http://cdn.media.example/dsj/hg.json");
            put("dsj-7","http://cdn.media.example/dsj/om.json");
            put("dsj-8","http://cdn.media.example/dsj/xmt.json");
            put("dsj-9","http://cdn.media.example/dsj/qt.json");

            put("zy-1","http://cdn.media.example/zy/all.json");
            put("zy-2","http://cdn.media.example/zy/dl.json");
            put("zy-3","http://cdn.media.example/zy/xg.json");
            put("zy-4","http://cdn.media.example/zy/tw.json");
            put("zy-5","http://cdn.media.example/zy/rb.json");
            put("zy-6","http://cdn.media.example/zy/hg.json");
            put("zy-7","http://cdn.media.example/zy/om.json");
            put("zy-8","http://cdn.media.example/zy/xmt.json");
            put("zy-9","http://cdn.media.example/zy/qt.json");

            put("ty-1","http://cdn.media.example/ty/all.json");
            put("ty-2","http://cdn.media.example/ty/dl.json");
            put("ty-3","http://cdn.media.example/ty/xg.json");
            put("ty-4","http://cdn.media.example/ty/tw.json");
            put("ty-5","http://cdn.media.example/ty/rb.json");
            put("ty-6","http://cdn.media.example/ty/hg.json");
            put("ty-7","http://cdn.media.example/ty/om.json");
            put("ty-8","http://cdn.media.example/ty/xmt.json");
            put("ty-9","http://cdn.media.example/ty/qt.json");

            put("dm-1","http://cdn.media.example/dm/all.json");
            put("dm-2","http://cdn.media.example/dm/dl.json");
            put("dm-3","http://cdn.media.example/dm/xg.json");
            put("dm-4","http://cdn.media.example/dm/tw.json");
            put("dm-5","http://cdn.media.example/dm/rb.json");
            put("dm-6","http://cdn.media.example/dm/hg.json");
            put("dm-7","http://cdn.media.example/dm/om.json");
            put("dm-8","http://cdn.media.example/dm/xmt.json");
            put("dm-9","http://cdn.media.example/dm/qt.json");

            put("jlp-1","http://cdn.media.example/jlp/all.json");
            put("jlp-2","http://cdn.media.example/jlp/dl.json");
            put("jlp-3","http://cdn.media.example/jlp/xg.json");
            put("jlp-4","http://cdn.media.example/jlp/tw.json");
            put("jlp-5","http://cdn.media.example/jlp/rb.json");
            put("jlp-6","http://cdn.media.example/jlp/hg.json");
            put("jlp-7","http://cdn.media.example/jlp/om.json");
            put("jlp-8","http://cdn.media.example/jlp/xmt.json");
            put("jlp-9","http://cdn.media.example/jlp/qt.json");

            put("yy-1","http://cdn.media.example/yy/all.json");
            put("yy-2","http://cdn.media.example/yy/dl.json");
            put("yy-3","http://cdn.media.example/yy/xg.json");
            put("yy-4","http://cdn.media.example/yy/tw.json");
            put("yy-5","http://cdn.media.example/yy/rb.json");
            put("yy-6","http://cdn.media.example/yy/hg.json");
            put("yy-7","http://cdn.media.example/yy/om.json");
            put("yy-8","http://cdn.media.example/yy/xmt.json");
            put("yy-9","http://cdn.media.example/yy/qt.json");

            // vip has a single numbered entry, vip-1, rather than a 1-to-9 set.
            put("vip-1","http://cdn.media.example/sdjkjkw/vipcontent.json");
        }};
    }
    /**
     * Both strings are built once when BroadCast loads; e.g. with PKG_NAME = "a.b" they are
     * "a.b.update" and "a.b.msg". Changing PKG_NAME afterwards does not change them.
     */
    public static class BroadCast {
        public static final String UPDATE_MSG = PKG_NAME + ".update";
        public static final String APP_GET_MSG = PKG_NAME + ".msg";
    }

    public static final class Handler {
        /**
         * (3 << 20) + 2 = 3145728 + 2 = 3145730, i.e. 0x300002.
         */
        public static final int PROGRAM_DETAIL_OK = (3 << 20)+2;
    }
    public static class DOMAIN{
        public static String DOMAIN_UP = "";
        public static String HOST14 = "";
        /**
         * Keys are read from DOMAIN_UP and HOST14 as they stand when DOMAIN loads. If the two
         * strings are equal, the second put replaces the first and one entry remains. Later
         * changes to the two fields do not re-key the map.
         */
        public static Map<String, String> DOMAIN_MAP = new HashMap<String, String>(){{
            put(DOMAIN_UP,"");
            put(HOST14,"");
        }};
    }
}
