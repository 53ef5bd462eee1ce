/*
 * Shows the episode list of one VOD program and starts the player for a chosen episode. onCreate
 * reads the VodProgram from the intent, fills the header (name, logo, year/area/language/type
 * line) and requests the program detail by its sid. The reply is AES-decrypted and parsed into
 * pdetail, then mVodDetailHandler turns it into the Drama list mListVodVideo and posts SUCCESS to
 * VodLoadHandler, which computes the page count and fills the grid. D-pad left/right at a grid
 * edge turns pages of VOD_PER_PAGE items. Item clicks and the replay button both go through
 * startPlay, which hands the whole list plus an absolute index to MyPlayerActivity.
 */
package com.obsania.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.Drama;
import com.obsania.android.model.VodProgram;
import com.obsania.android.model.VodProgramDetail;
import com.obsania.android.model.ys.ProgramDetail;
import com.obsania.android.model.ys.ProgramPgmsContent;
import com.obsania.android.moonplayer.service.AESUtils;
import com.obsania.player.MyPlayerActivity;
import com.obsania.player.model.VodVideo;
import com.zenrotor.android.iptv.adapter.VideoAdapter;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.DbUtil;
import com.svinewclound.android.iptv.util.Logger;
import com.svinewclound.android.iptv.util.SecurityModule;
import com.svinewclound.android.iptv.util.StringUtil;
import com.svinewclound.android.iptv.util.Tools;
import com.svinewclound.android.view.ProgramDetailLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VodsActivity extends Activity implements View.OnKeyListener {

    /**
     * Grid shape; paging and D-pad edge arithmetic in onKey and fillVodGrid depend on these
     * values.
     */
    public static int VOD_GRID_COLUMN = 7;
    public static int VOD_GRID_ROW = 1000;
    /**
     * Computed once when the class is initialised (7 * 1000 = 7000), so later assignments to the
     * column or row count do not change it.
     */
    public static int VOD_PER_PAGE = VOD_GRID_COLUMN * VOD_GRID_ROW;
    /**
     * Full episode list across all pages; null until the first PROGRAM_DETAIL_OK message, and
     * indexes from item clicks and startPlay are positions in this list.
     */
    private List<Drama> mListVodVideo;
    private PopupWindow mAdPopup;
    private View mAdView;
    private TextView mVodAnthology;
    private GridView mGridVod;
    private TextView mTextVodName;
    private ImageView mImageView;
    private TextView mTextPage;
    private TextView mTextCurrentPage;
    private RelativeLayout mContainerPrompt;
    private LinearLayout mContainerPromtReload;
    private ImageView mLoadingAnim;
    private ProgramDetailLayout mProgramDetailLayout;
    private TextView mTextVodNull;
    private TextView mTv_nofilm;
    private String mCid;
    private Button mBtnRetry;
    private Logger logger = Logger.getInstance();
    private DisplayImageOptions options;
    private Context mContext;
    private TextView tv_leixing;

    private String isAutoPlay;

    private TextView mTextPromptHistory;
    private Button mBtnLastPlay;

    private boolean isLoadList = false;
    public DbUtil db;

    private VodProgram mVodProgram;
    /**
     * Zero-based page shown in the grid; onKey changes it before calling fillVodGrid.
     */
    private int mCurrentPage;
    private int mTotalPage;
    /**
     * Written by the network callback in getDetailAndCli2 and read by mVodDetailHandler, so it
     * must be assigned before PROGRAM_DETAIL_OK is posted.
     */
    private ProgramDetail pdetail;
    /**
     * The Handler belongs to the main thread, where activity fields are initialized, so the view
     * updates for PROGRAM_DETAIL_OK run on the UI thread. It needs pdetail and pdetail.getPgms()
     * to be non-null.
     */
    private Handler mVodDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Configs.Handler.PROGRAM_DETAIL_OK:
                    // Fills the descriptive panel from the parsed detail before the episode list
                    // is built.
                    VodProgramDetail vp = new VodProgramDetail(pdetail.getLogo(), pdetail.getPgrpName(), pdetail.getYear(), pdetail
                            .getDesc(), pdetail.getDirector(), pdetail.getActor());
                    mProgramDetailLayout.setData(vp);
                    List<Drama> dramas = new ArrayList<Drama>();
                    // The VIP list wins whenever it is non-null; the standard list is used only
                    // when VIP is null, and spaces are stripped from every link.
                    if (null != pdetail.getPgms().getVip()) {
                        for (ProgramPgmsContent item : pdetail.getPgms().getVip()) {
                            dramas.add(new Drama(item.getNum(), item.getLink().replaceAll(" ", ""), item.getPgmId()));
                        }
                    } else if (null != pdetail.getPgms().getStd()) {
                        for (ProgramPgmsContent item : pdetail.getPgms().getStd()) {
                            dramas.add(new Drama(item.getNum(), item.getLink().replaceAll(" ", ""), item.getPgmId()));
                        }
                    }

                    // For each drama, the first VIP entry whose num equals the drama's name
                    // supplies its vip link; break keeps the earlier entry when nums repeat.
                    if (null != pdetail.getPgms().getVip()) {
                        for (int i = 0; i < dramas.size(); i++) {
                            for (ProgramPgmsContent item : pdetail.getPgms().getVip()) {
                                if (dramas.get(i).getName().equals(item.getNum())) {
                                    dramas.get(i).setVip(item.getLink().replaceAll(" ", ""));
                                    break;
                                }
                            }
                        }
                    }
                    // When neither list is present, an empty list still reaches SUCCESS, giving
                    // mTotalPage 0 and the no-film text in fillVodGrid.
                    mListVodVideo = dramas;
                    VodLoadHandler.sendEmptyMessage(Configs.SUCCESS);

                    break;
            }
        }
    };

    /**
     * 重播按钮的点击监听器
     */
    private View.OnClickListener mBtnReplayCl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Makes startPlay add the history index and position extras.
            isPlayHistory = true;

            // Falls back to episode 0 when the list is null or the stored history index is past
            // its end; for example index 5 with 3 episodes plays index 0.
            int playIndex = (null != mListVodVideo && mArrayHistory[0] < mListVodVideo.size()) ? mArrayHistory[0] : 0;
            startPlay(playIndex);
        }
    };

    //mArrayHistory[0] --  index
    //mArrayHistory[1] -- pos
    int[] mArrayHistory = new int[]{0, 0};

    /**
     * 网格控件Item的点击监听器
     */
    private int mPlayPos = 0;
    private boolean isPlayHistory = false;
    private AdapterView.OnItemClickListener mListitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears the flag a prior replay may have set, so a normal click never sends history
            // extras.
            isPlayHistory = false;
            // Converts the page-relative grid position to an index in the full list, e.g. page 1,
            // position 3 gives 1 * 7000 + 3 = 7003.
            mPlayPos = mCurrentPage * VOD_PER_PAGE + position;
            startPlay(mPlayPos);
        }
    };
    private boolean isFirst = true;

    /**
     * Fetches the detail for the given id; every outcome ends in exactly one message,
     * PROGRAM_DETAIL_OK or FAIL.
     */
    private void getDetailAndCli2(final String id) {
        OkHttpUtils.get(Configs.URL_VODDETAILLIST + id).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The body is ciphertext; it is decrypted with the app's AES key before JSON
                    // parsing.
                    String str = AESUtils.decrypt(s, Configs.AES_KEY);
                    SecurityModule.Sysout("getDetailAndCli2 id=" + id + " success1 -- " + str);

                    pdetail = new Gson().fromJson(str, new TypeToken<ProgramDetail>() {
                    }.getType());
                    // a reply that does not decrypt reads as empty, which parses to null
                    if (pdetail == null) {
                        VodLoadHandler.sendEmptyMessage(Configs.FAIL);
                        return;
                    }
                    // The UI work runs in the handler, not here; this callback only stores pdetail
                    // and signals.
                    mVodDetailHandler.sendEmptyMessage(Configs.Handler.PROGRAM_DETAIL_OK);
                } catch (Exception e) {
                    e.printStackTrace();
                    SecurityModule.Sysout("getDetailAndCli2 exec -- " + e.getMessage());
                    VodLoadHandler.sendEmptyMessage(Configs.FAIL);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                SecurityModule.Sysout("getDetailAndCli2 failed -- " + e.getMessage());
                // Network or HTTP errors also show the retry prompt.
                VodLoadHandler.sendEmptyMessage(Configs.FAIL);
            }
        });
    }


    /**
     * Message codes: SUCCESS means the list is ready, FAIL shows the reload prompt with focus on
     * retry, and CONTENT_IS_NULL shows the no-VOD text.
     */
    @SuppressLint("HandlerLeak")
    private Handler VodLoadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Configs.SUCCESS:
                    // Must come before fillVodGrid, which writes mTotalPage into the page label.
                    caculateTotalPage();
                    mContainerPrompt.setVisibility(View.GONE);
                    mGridVod.setVisibility(View.VISIBLE);
                    mVodAnthology.setVisibility(View.VISIBLE);
                    // The first page is always shown after a load.
                    fillVodGrid(0);
                    isLoadList = true;
                    break;

                case Configs.FAIL:
                    mContainerPromtReload.setVisibility(View.VISIBLE);
                    mLoadingAnim.setVisibility(View.GONE);
                    mVodAnthology.setVisibility(View.GONE);
                    // Focus goes to the retry button so a remote-control user can press it at
                    // once.
                    mBtnRetry.requestFocus();
                    break;
                case Configs.CONTENT_IS_NULL:
                    mVodAnthology.setVisibility(View.GONE);
                    mTextVodNull.setVisibility(View.VISIBLE);
                    mContainerPrompt.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods);
        mContext = this;
        // Local database helper kept on the activity as a public field.
        db = new DbUtil(this);
        // 接收传递过来的参数
        getIntentData();
        // Builds options before initWidget, whose showNetImage call passes them to the image
        // loader.
        initImageOption();
        initWidget();
        // 获取详情
        getDetailAndCli2(mVodProgram.getSid());
    }

    /**
     * Widget的初始化
     */
    private void initWidget() {
        mTv_nofilm = (TextView) findViewById(R.id.tv_nofilm);
        mTextVodName = (TextView) findViewById(R.id.vod_name);
        mGridVod = (GridView) findViewById(R.id.vod_grid);
        mImageView = (ImageView) findViewById(R.id.vods_image);
        mTextPage = (TextView) findViewById(R.id.vod_page_show);
        mTextCurrentPage = (TextView) findViewById(R.id.vod_current_page);
        mContainerPrompt = (RelativeLayout) findViewById(R.id.vod_load_prompt);
        mLoadingAnim = (ImageView) findViewById(R.id.loading_anim);
        ((AnimationDrawable) mLoadingAnim.getDrawable()).start();
        mContainerPromtReload = (LinearLayout) findViewById(R.id.vod_prompt);
        mBtnRetry = (Button) findViewById(R.id.vod_reload);
        // Retry hides the reload prompt, shows the spinner again and repeats the same detail
        // request.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainerPromtReload.setVisibility(View.GONE);
                mLoadingAnim.setVisibility(View.VISIBLE);
                getDetailAndCli2(mVodProgram.getSid());
            }
        });
        mVodAnthology = (TextView) findViewById(R.id.vod_anthology);

        mTextVodNull = (TextView) findViewById(R.id.vod_no_vod);
        tv_leixing = (TextView) findViewById(R.id.tv_leixing);

        //历史记录显示
        mTextPromptHistory = (TextView) findViewById(R.id.text_promtp_history);
        mBtnLastPlay = (Button) findViewById(R.id.replay);
        mBtnLastPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Dark text while focused, light text otherwise.
                    mBtnLastPlay.setTextColor(Color.parseColor("#292421"));
                } else {
                    mBtnLastPlay.setTextColor(Color.parseColor("#f2f2f2"));
                }

            }
        });
        mBtnLastPlay.setOnClickListener(mBtnReplayCl);

        // Column count must equal VOD_GRID_COLUMN, since onKey detects row edges with that
        // constant.
        mGridVod.setNumColumns(VOD_GRID_COLUMN);
        // Routes grid key events to onKey for page turning.
        mGridVod.setOnKeyListener(this);
        mGridVod.setOnItemClickListener(mListitemClickListener);
        // Normalises the area: null or empty becomes "unknown", listed Chinese region names become
        // English labels, any other value is left as is; the change is made on mVodProgram itself,
        // so the JSON sent to the player carries it too.
        if (mVodProgram.getArea() == null || mVodProgram.getArea().equals("")) {
            mVodProgram.setArea("unknown");

        } else {
            if (mVodProgram.getArea().equals("内地")) {
                mVodProgram.setArea("Mainland");
            } else if (mVodProgram.getArea().equals("香港")) {
                mVodProgram.setArea("Hong Kong");
            } else if (mVodProgram.getArea().equals("台湾")) {
                mVodProgram.setArea("Taiwan");
            } else if (mVodProgram.getArea().equals("日本")) {
                mVodProgram.setArea("Japan");
            } else if (mVodProgram.getArea().equals("韩国")) {
                mVodProgram.setArea("Korea");
            } else if (mVodProgram.getArea().equals("欧美")) {
                mVodProgram.setArea("Europe & America");
            } else if (mVodProgram.getArea().equals("越南")) {
                mVodProgram.setArea("Vietnam");
            } else if (mVodProgram.getArea().equals("新加坡")) {
                mVodProgram.setArea("Singapore");
            } else if (mVodProgram.getArea().equals("马来西亚")) {
                mVodProgram.setArea("Malaysia");
            } else if (mVodProgram.getArea().equals("其它")) {
                mVodProgram.setArea("other");
            } else if (mVodProgram.getArea().equals("其他")) {
                mVodProgram.setArea("other");
            }
        }

        if (mVodProgram != null) {
            // The type line is shown only when all four fields are non-null, formatted as prefix +
            // year/area/language/type.
            if (mVodProgram.getYear() != null && mVodProgram.getArea() != null && mVodProgram.getLanguagenew() != null && mVodProgram.getTitletype() != null) {
                tv_leixing.setText(mContext.getResources().getString(R.string.vod_txt1) + mVodProgram.getYear() + "/" + mVodProgram.getArea()
                        + "/" + mVodProgram.getLanguagenew() + "/" +
                        mVodProgram.getTitletype());
            }
        }

        mTextVodName.setText(mVodProgram.getName());
        // Logo is loaded asynchronously by the image loader with the placeholder options.
        showNetImage(mVodProgram.getLogo());
        mProgramDetailLayout = (ProgramDetailLayout) findViewById(R.id.program_detail_layout);
        /**广告页面**/
        mAdView = LayoutInflater.from(this).inflate(R.layout.layout_ad, null);
        // Full-screen focusable popup holding the ad layout.
        mAdPopup = new PopupWindow(mAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so the popup can be dismissed by outside touches and the
        // back key.
        mAdPopup.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * 网格控件填充数据(带翻页)
     *
     * @param nPage
     */
    private void fillVodGrid(int nPage) {
        // Copies the slice [start, end) of the full list for the given page.
        List<Drama> listVodLoadVideo = new ArrayList<Drama>();
        int nListSize = mListVodVideo.size();
        int start = nPage * VOD_PER_PAGE;
        // + binds tighter than >=, so end is the smaller of (nPage + 1) * VOD_PER_PAGE and the
        // list size; with 7005 items, page 1 gives start 7000 and end 7005.
        int end = nPage * VOD_PER_PAGE
                + VOD_PER_PAGE >= nListSize ? nListSize
                : nPage * VOD_PER_PAGE + VOD_PER_PAGE;
        for (int i = start; i < end; i++) {
            listVodLoadVideo.add(mListVodVideo.get(i));
        }
        // An empty slice shows the no-film text and current page "0" without replacing the
        // adapter.
        if (listVodLoadVideo.size() <= 0) {

            if (mTv_nofilm != null) {
                mTv_nofilm.setVisibility(View.VISIBLE);
            }
            String page = getString(R.string.page);
            mTextPage.setText("/" + mTotalPage + page);
            mTextCurrentPage.setText("0");

        } else {
            if (mTv_nofilm != null) {
                mTv_nofilm.setVisibility(View.GONE);
            }
            // A new adapter per page, so grid positions restart at 0 on each page.
            VideoAdapter adapter = new VideoAdapter(
                    getApplicationContext(), listVodLoadVideo);
            mGridVod.setAdapter(adapter);
            mGridVod.requestFocus();
            String page = getString(R.string.page);
            mTextPage.setText("/" + mTotalPage + page);
            // Displayed page numbers are one-based.
            mTextCurrentPage.setText(String.valueOf(mCurrentPage + 1));
        }
    }

    /**
     * 显示网络图片
     *
     * @param url
     */
    private void showNetImage(String url) {
        ImageLoader.getInstance().displayImage(url, mImageView, options);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Converts every drama, not just the current page, so index must be an absolute position in
     * mListVodVideo.
     */
    private void startPlay(int index) {
        List<VodVideo> videoList = new ArrayList<>();
        VodVideo video;
        for (Drama drama : mListVodVideo) {
            video = new VodVideo();
            video.setChannelId(drama.getChannelId());
            video.setVideoid(drama.getVideoid());
            video.setLink(drama.getLink());
            video.setName(drama.getName());
            video.setStreamip(drama.getStreamip());
            // Each video carries the program sid as its subcategory, with the type fixed to "mp4".
            video.setSubcatid(mVodProgram.getSid());
            video.setType("mp4");
            video.setUrl(drama.getUrl());
            // The drama's VIP link travels in the protagonist field.
            video.setProtagonist(drama.getVip());
            videoList.add(video);
        }

        ComponentName com = new ComponentName(this, MyPlayerActivity.class);
        System.out.println(" .. APlayer.. ");
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("programLogo", mVodProgram.getLogo());
            intent.putExtra("programName", mVodProgram.getName());
            intent.putExtra("Cid", mCid);
            intent.putExtra("appid", Configs.URL.APP_ID);
            intent.putExtra("tvOrPad", Configs.tvOrPad);
            intent.putExtra("mVodProgram", new Gson().toJson(mVodProgram));
            intent.putExtra("sid", mVodProgram.getSid());
            intent.putExtra("appversion", Tools.getVerName(mContext));
            // The list is passed as Serializable; if an element cannot be serialised,
            // startActivity throws and the catch below only logs it.
            intent.putExtra("videolist", (Serializable) videoList);
            intent.putExtra("hasHistory", isPlayHistory);
            intent.putExtra("index", index);
            intent.putExtra("appmsg", MyApplication.appMsg + "+++" + Configs.APPID);

            // Resume index and position are sent only on the replay path.
            if (isPlayHistory) {
                intent.putExtra("history_vod_index", mArrayHistory[0]);
                intent.putExtra("history_vod_pos", mArrayHistory[1]);
            }
            // isCR is true only when the current menu name is non-blank and equals the code mapped
            // under the "会员" key.
            if (!StringUtil.isBlank(MyApplication.currentName) && MyApplication.currentName.equals(Configs.YSTV.MENUCODE.get("会员"))) {
                intent.putExtra("isCR", true);
            } else {
                intent.putExtra("isCR", false);
            }
            intent.putExtra("isNormal", Configs.isNormal);
            intent.setComponent(com);
            startActivity(intent);
        } catch (Exception e) {
            logger.e(e.toString());
        }
    }

    /**
     * 接收上个Activity传递过来的正确参数
     */
    private void getIntentData() {
        // The caller must supply a VodProgram under Configs.INTENT_PARAM; onCreate dereferences it
        // directly.
        Intent originIntent = getIntent();
        isAutoPlay = originIntent.getStringExtra("isAuto");
        mCid = originIntent.getStringExtra(Configs.INTENT_PARAM_2);
        mVodProgram = (VodProgram) originIntent.getSerializableExtra(Configs.INTENT_PARAM);
    }

    /**
     * 总页数的计算
     */
    private void caculateTotalPage() {
        // Ceiling division: 7001 items give 7001 / 7000 = 1, a non-zero remainder adds one, so 2
        // pages; an empty list gives 0.
        mTotalPage = mListVodVideo.size() / VOD_PER_PAGE;
        // remainder is true when the size divides evenly, so no page is added.
        boolean remainder = mListVodVideo.size() % VOD_PER_PAGE == 0;
        if (!remainder)
            mTotalPage++;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events on the grid are handled; everything else returns false for default
        // navigation.
        int nSelected = 0;
        if (v == mGridVod) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                nSelected = mGridVod.getSelectedItemPosition();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // One-based absolute position of the selected item; equal to the list size
                        // means the last episode is selected, so the key is consumed.
                        int nNum2 = VOD_PER_PAGE * mCurrentPage + nSelected + 1;
                        if (nNum2 == mListVodVideo.size()) {
                            return true;
                        }
                        // Selected item is in the rightmost column (positions 6, 13, ...); the
                        // next page opens unless this is the last page.
                        if ((nSelected + 1) % VOD_GRID_COLUMN == 0) {
                            if (mCurrentPage + 1 == mTotalPage) {
                                return true;
                            }
                            mCurrentPage = mCurrentPage + 1;
                            fillVodGrid(mCurrentPage);
                            // Keeps the same row and moves to its first column, e.g. position 13
                            // becomes 13 - 6 = 7.
                            nSelected = nSelected - (VOD_GRID_COLUMN - 1);
                            mGridVod.setSelection(nSelected);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Selected item is in the leftmost column; the previous page opens unless
                        // this is page 0.
                        if ((nSelected % VOD_GRID_COLUMN) == 0) {
                            if (mCurrentPage == 0) {
                                return true;
                            }
                            mCurrentPage = mCurrentPage - 1;
                            fillVodGrid(mCurrentPage);
                            // Keeps the same row and moves to its last column, e.g. position 7
                            // becomes 7 + 6 = 13.
                            nSelected = nSelected + (VOD_GRID_COLUMN - 1);
                            mGridVod.setSelection(nSelected);
                            return true;
                        }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same placeholder while loading, for empty URIs and on failure; images are cached in
     * memory and on disk and follow EXIF orientation.
     */
    private void initImageOption() {
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading) // resource or drawable
                .showImageForEmptyUri(R.drawable.pic_loading) // resource or drawable
                .showImageOnFail(R.drawable.pic_loading) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

}
