/*
 * Fetches seven content categories from their CDN JSON endpoints in parallel and stores each
 * category's program list in jsonCodeMap under its menu code. Once the expected number of
 * categories is present, it builds menu models in a fixed order, appends them to
 * MyApplication.FirstMenuList, and moves from GetListActivity to Main_Activity. The constructor
 * drives the whole flow: it binds the loading views, then starts one thread per category. Each
 * response callback posts a message to thisHandler. A single failed category switches the screen
 * to the error view.
 */
package com.obsania.android.moonplayer.service;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsania.android.activity.GetListActivity;
import com.obsania.android.activity.Main_Activity;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.iptv.arb.okhttp.ResponseWithOKHTTP;
import com.obsania.android.model.First_Info_Model;
import com.obsania.android.model.First_list_Model;
import com.obsania.android.model.Main_model;
import com.obsania.android.model.VodProgram;
import com.obsania.android.model.ys.MenuContent;
import com.obsania.android.model.ys.PgrpList;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.DbUtil;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListCacheService {
    /**
     * This is the activity whose views are bound here and which is finished once the menu is
     * built.
     */
    public GetListActivity mIndex;
    //显示进度条
    public LinearLayout mview;
    public LinearLayout mtryView;
    public LinearLayout merrorView;
    public Button mBt_retry;
    public Button mBt_getcache;
    public ImageView mPro;

    //db 表
    public DbUtil db;

    /**
     * Maps a menu code to its parsed program list. A category that fails to parse is stored with a
     * null value, but it still counts toward the map's size.
     */
    private Map<String, List<PgrpList>> jsonCodeMap = new HashMap<String, List<PgrpList>>();

    /**
     * thisHandler is already created by its field initializer before this body runs, so messages
     * posted during start() have a target.
     */
    public ListCacheService(GetListActivity activity) {
        this.mIndex = activity;
        db = new DbUtil(MyApplication.getApplication());
        db.DelJsonTxt();
        // Views must be bound before the fetch threads start, because handler messages touch
        // mtryView and merrorView.
        initWidget();
        start();
    }

    private void start(){
        System.out.println("----------------start");
        // Each category runs on its own thread, so responses can arrive in any order, and nothing
        // here waits for the threads to finish.
        new Thread() {
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("电影"), Configs.YSTV.JSONCDN.get("movie-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("电视剧"), Configs.YSTV.JSONCDN.get("tvseries-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("动漫"), Configs.YSTV.JSONCDN.get("cartoon-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("体育"), Configs.YSTV.JSONCDN.get("sport-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("纪录片"), Configs.YSTV.JSONCDN.get("documentary-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("综艺"), Configs.YSTV.JSONCDN.get("varietyShow-main"));
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                getMainContentListCDN(Configs.YSTV.MENUCODE.get("粤语"), Configs.YSTV.JSONCDN.get("cantonese-main"));
            }
        }.start();
    }

    //对栏目的缓存加载
    private void getMainContentListCDN(final String MenuCode, String Api){
        SecurityModule.Sysout("getMainContentListCDN = "+Api);
        ResponseWithOKHTTP.getResponseWithOKHTTPCDN(Api, new ResponseWithOKHTTP.RequestCallback() {
            @Override
            public void Success(String response){
                SecurityModule.Sysout("getcontent --  " + response);
                //处理接受的数据
                MenuContent module;
                Gson gson;
                try {
                    gson = new Gson();
                    // A parse failure leaves module null instead of ending the callback, so the
                    // category still gets a map entry.
                    module = gson.fromJson(response, new TypeToken<MenuContent>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                    module = null;
                }
                // a category that does not parse stays empty
                jsonCodeMap.put(MenuCode, module == null || module.getContent() == null ? null : module.getContent().getPgrpList());
                // This compares distinct keys, not calls, so two categories sharing one code would
                // fill a single entry. For example, if MENUCODE held 8 entries, storing the
                // seventh distinct code would send message 5000.
                if(jsonCodeMap.size() == Configs.YSTV.MENUCODE.size()-1){
                    thisHandler.sendEmptyMessage(5000);
                }
            }

            @Override
            public void Failure(String response) {
                SecurityModule.Sysout("getcontent -- failed " + response);
                // Any one failure switches to the error view, even though other categories may
                // still succeed afterwards.
                thisHandler.sendEmptyMessage(Configs.LIST_FAILED);
            }
        });
    }

    private void initWidget(){
        mview = (LinearLayout)mIndex.findViewById(R.id.index_loadlist_view);
        mtryView = (LinearLayout)mIndex.findViewById(R.id.getlist_try_container);
        merrorView = (LinearLayout)mIndex.findViewById(R.id.getlist_error_container);
        mBt_retry = (Button) mIndex.findViewById(R.id.getlist_retry_bt);
        mBt_getcache = (Button) mIndex.findViewById(R.id.getlist_gecache_bt);
        mPro = (ImageView) mIndex.findViewById(R.id.getlist_image);
        // load_animation2 must be an AnimationDrawable resource, or the cast on the next line
        // throws ClassCastException.
        mPro.setImageResource(R.drawable.load_animation2);
        AnimationDrawable anim = (AnimationDrawable)mPro.getDrawable();
        anim.start();
    }
    //=============================================thisHandler==========================================
    private Handler  thisHandler = new Handler(){
        // The Handler was built with the no-argument constructor, so it uses the looper of the
        // thread that constructed this service. handleMessage therefore runs there, not on the
        // fetch threads.
        public void handleMessage(Message msg){
            switch (msg.what) {
                // AREA_LIMIT and MODEL_FAILED only show a short coded toast; nothing in this class
                // sends them.
                case Configs.AREA_LIMIT:
                    Toast.makeText(mIndex, "Pass001" , Toast.LENGTH_LONG).show();
                    break;
                case Configs.MODEL_FAILED:
                    Toast.makeText(mIndex, "Pass004" , Toast.LENGTH_LONG).show();
                    break;
                case Configs.LIST_FAILED:
                    // Hides the retry container and shows the error container; the error view
                    // stays up even if later categories arrive.
                    mtryView.setVisibility(View.GONE);
                    merrorView.setVisibility(View.VISIBLE);
                    break;
                case 5000: // cache txt
                    // The size test repeats the sender's test, so the menu is built only when the
                    // expected number of categories is present when the message is handled.
                    if(jsonCodeMap.size() == Configs.YSTV.MENUCODE.size()-1){
                        System.out.println("it's OK!");
                        // These seven start as empty models, so a category code that never arrives
                        // still leaves an empty slot in FirstMenuList.
                        First_Info_Model model1 = new First_Info_Model();
                        First_Info_Model model2 = new First_Info_Model();
                        First_Info_Model model3 = new First_Info_Model();
                        First_Info_Model model4 = new First_Info_Model();
                        First_Info_Model model5 = new First_Info_Model();
                        First_Info_Model model6 = new First_Info_Model();
                        First_Info_Model model7 = new First_Info_Model();
                        // Ids follow HashMap iteration order starting at 1, so they need not match
                        // the final list order.
                        int i = 0;
                        for (Map.Entry<String,List<PgrpList>> entrys : jsonCodeMap.entrySet()) {
                            String MapKey = entrys.getKey();
                            List<PgrpList> json = entrys.getValue();
                            First_Info_Model Json_model = new First_Info_Model();
                            Json_model.setId(++i);
                            Json_model.setName(MapKey);
                            First_list_Model L_model = new First_list_Model();
                            // A locale string containing in_ID selects the Indonesian captions;
                            // any other locale gets the Chinese/English ones.
                            if (MyApplication.local.contains("in_ID")){
                                L_model.setNewarrivalalias("system baru");
                                L_model.setRecentupdatesalias("Direkomendasikan");
                            }else {
                                L_model.setNewarrivalalias("最新上架/new arrival");
                                L_model.setRecentupdatesalias("推薦/Recommend");
                            }
                            List<VodProgram> list1 = new ArrayList<VodProgram>();
                            List<VodProgram> list2 = new ArrayList<VodProgram>();
                            if(json != null){
                                // The first four programs go to newarrival and the rest to
                                // recentupdates. For example, 10 programs give rows of 4 and 6, 3
                                // programs give 3 and 0, and a null list gives two empty rows.
                                if(json.size() <= 4){
                                    for(PgrpList pgrpList : json){
                                        list1.add(new VodProgram(pgrpList.getId(), pgrpList.getName(),pgrpList.getLogo()));
                                    }
                                }else{
                                    for(int j = 0 ; j < 4 ; j++){
                                        list1.add(new VodProgram(json.get(j).getId(), json.get(j).getName(),json.get(j).getLogo()));
                                    }
                                    for(int j = 4 ; j < json.size() ; j++){
                                        list2.add(new VodProgram(json.get(j).getId(), json.get(j).getName(),json.get(j).getLogo()));
                                    }
                                }
                            }
                            L_model.setNewarrival(list1);
                            L_model.setRecentupdates(list2);
                            Json_model.setList(L_model);

                            // The entry's name is matched against each category code in turn; a
                            // name matching none of them is dropped.
                            if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("电视剧"))){        //电视剧
                                model1 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("电影"))){    //电影
                                model2 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("综艺"))){    //综艺
                                model3 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("体育"))){    //体育
                                model4 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("动漫"))){   //动漫
                                model5 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("纪录片"))){ //纪录片
                                model6 = Json_model;
                            }else if(Json_model.getName().equals(Configs.YSTV.MENUCODE.get("粤语"))){    //粤语
                                model7 = Json_model;
                            }
                        }
                        // The order of these adds fixes the menu order (TV series, movie, variety,
                        // sports, animation, documentary, Cantonese) regardless of the order
                        // responses arrived. The list is appended to and never cleared here.
                        MyApplication.FirstMenuList.add(model1);
                        MyApplication.FirstMenuList.add(model2);
                        MyApplication.FirstMenuList.add(model3);
                        MyApplication.FirstMenuList.add(model4);
                        MyApplication.FirstMenuList.add(model5);
                        MyApplication.FirstMenuList.add(model6);
                        MyApplication.FirstMenuList.add(model7);
                        mtryView.setVisibility(View.GONE);
                        // Screen_Info is reset through the static Main_model before the activity
                        // changes.
                        Main_model.setScreen_Info("");
                        // GetListActivity is finished and then used to launch Main_Activity, so
                        // the loading screen does not stay on the back stack.
                        mIndex.finish();
                        mIndex.startActivity(new Intent(mIndex, Main_Activity.class));
                        break;
                    }
            }
        }
    };
}
