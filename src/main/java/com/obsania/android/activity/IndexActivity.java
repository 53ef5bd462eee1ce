/*
 * Gates the app behind a fixed numeric code, then loads three lists from the server before opening
 * Second_infoActivity. The code dialog shows first; once it is accepted, the welcome layout and
 * its loading animation appear and connectivity is checked. All results go through the main-thread
 * mHandler: a connection asks parseHandler to start three concurrent downloads (device models,
 * live channels, on-demand menu). Each is AES-decrypted, parsed with Gson into shared application
 * state, and sets its own flag. Every success posts AUTH_OK, and only the post that finds all
 * three flags set moves on. Any failure shows an error panel whose reload button starts the
 * downloads again.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obsania.android.channel.MultiChannelTools;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.iptv.arb.film.StatusCodeMoon;
import com.obsania.android.model.Model;
import com.obsania.android.model.Tv_Content;
import com.obsania.android.model.Vod_Menu;
import com.obsania.android.moonplayer.service.AESUtils;
import com.obsania.android.moonplayer.service.AuthService;
import com.zenrotor.android.iptv.database.PasswordDAO;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.Logger;
import com.svinewclound.android.iptv.util.NetworkUtil;
import com.svinewclound.android.iptv.util.SecurityModule;
import com.svinewclound.android.iptv.util.StringUtil;
import com.svinewclound.android.view.PasswordDialog;

import io.vov.vitamio.Vitamio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndexActivity extends Activity {

    /**
     * Root view of the welcome layout; MultiChannelTools.setStartBg gives it its start background.
     */
    private View layout;

    /**
     * Loading panel; the show methods switch it against the two error panels, so only one of them
     * is visible at a time.
     */
    public LinearLayout mContainerLoad;
    private LinearLayout mContainerError;
    private Button mBtnReload;
    private Button mBtnCancel;
    public TextView mTextPrompt;
    private ImageView mImageLoad;

    private AuthService mAuthService;
    // log记录
    private Logger logger = Logger.getInstance();

    /**
     * Binds the welcome layout's views, so it must run after
     * setContentView(R.layout.welcome_activity). Before that, findViewById returns null and the
     * listener calls here would throw. Both error panels share mErrBtnClickListener, which tells
     * the four buttons apart by identity.
     */
    private void initView() {
        layout = findViewById(R.id.layout);
        MultiChannelTools.setStartBg(this, layout);
        mImageLoad = (ImageView) findViewById(R.id.welcome_image);
        mImageLoad.setImageResource(R.drawable.load_animation);

        mContainerLoad = (LinearLayout) findViewById(R.id.load_container);
        mContainerError = (LinearLayout) findViewById(R.id.error_container);
        mBtnReload = (Button) findViewById(R.id.reload);
        mBtnCancel = (Button) findViewById(R.id.cancel);
        mTextPrompt = (TextView) findViewById(R.id.text_load_prompt);
        mBtnReload.setOnClickListener(mErrBtnClickListener);
        mBtnCancel.setOnClickListener(mErrBtnClickListener);

        mContainerError_time = (LinearLayout) findViewById(R.id.error_container_time);
        mTextPromptTime = (TextView) findViewById(R.id.text_load_prompt_time);
        mtv_mac_time = (TextView) findViewById(R.id.index_mac_time);
        // The label shows the device clock at the moment the view was built: four-digit year,
        // month and day, then 24-hour time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        mtv_mac_time.setText(sdf.format(new Date(System.currentTimeMillis())));
        mBtnReload_time = (Button) findViewById(R.id.reload_time);
        mBtnCancel_time = (Button) findViewById(R.id.cancel_time);
        mBtnReload_time.setOnClickListener(mErrBtnClickListener);
        mBtnCancel_time.setOnClickListener(mErrBtnClickListener);
    }


    /**
     * Takes a full path, not a bare name. Returns true only when the path is an existing regular
     * file and File.delete succeeds; directories and missing paths give false.
     */
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Only posts the result, so the reaction to a connection or its absence lives in one place,
     * mHandler's switch.
     */
    private void checkNetwork() {
        if (!NetworkUtil.isConnectingToInternet(this)) {
            mHandler.sendEmptyMessage(Configs.NETWORK_NOT_CONNECT);
            return;
        }
        mHandler.sendEmptyMessage(Configs.NETWORK_CONNECT);
    }

    /**
     * Fetches the comma-separated list of device models. Configs.isNormal becomes true when the
     * lower-cased Build.MODEL contains any entry. For example, with the list "x1,abc" and the
     * device "ABC-Pro", "abc" is found in "abc-pro" and the flag is set. Entries are neither
     * trimmed nor lower-cased, so " abc" or "ABC" would not match.
     */
    private void doGetModelList() {
        OkHttpUtils.get(Configs.URL_MODELLIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            result = AESUtils.decrypt(result, Configs.AES_KEY);
                            SecurityModule.Sysout("doGetModelList success1 -- " + result);
                            Model media = new Gson().fromJson(result,
                                    new TypeToken<Model>() {
                                    }.getType());
                            String models = media.getModel();
                            String devicemodel = Build.MODEL.toLowerCase();
                            // Reset before the check so that a true from an earlier load does not
                            // survive. A null or empty list leaves it false, and LiveActivity
                            // reads this flag on every channel switch.
                            Configs.isNormal = false;
                            if (models != null && models.length() > 0) {
                                if (models.contains(",")) { // 包含多个设备型号
                                    String[] models_each = models.split(",");
                                    for (String s : models_each) {
                                        if (devicemodel.contains(s)) {
                                            Configs.isNormal = true;
                                            break;
                                        }
                                    }
                                } else { // 只包含一个设备型号
                                    if (devicemodel.contains(models)) {
                                        Configs.isNormal = true;
                                    }
                                }
                            }
                            // Each flag is set before AUTH_OK is posted, because its case checks
                            // all three flags. On a decrypt, parse or network failure the flag
                            // stays false, and the error panel offers a reload.
                            boolean_list_model = true;
                            mHandler.sendEmptyMessage(Configs.Success.AUTH_OK);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SecurityModule.Sysout("doGetModelList exec -- " + e.getMessage());
                            mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        SecurityModule.Sysout("doGetModelList failed -- " + e.getMessage());
                        mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                    }
                });
    }

    /**
     * Replaces the application's live channel list, which LiveActivity later reads to build its
     * channels.
     */
    private void doGetTvList() {
        OkHttpUtils.get(Configs.URL_LIVELIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            result = AESUtils.decrypt(result, Configs.AES_KEY);
                            SecurityModule.Sysout("doGetTvList success1 -- " + result);
                            List<Tv_Content> media = new Gson().fromJson(result,
                                    new TypeToken<List<Tv_Content>>() {
                                    }.getType());
                            // clear() empties the old list object itself, so any other holder of
                            // that reference sees it empty before the field points to the new
                            // list.
                            if (MyApplication.getApplication().tvlist != null) {
                                MyApplication.getApplication().tvlist.clear();
                            }
                            MyApplication.getApplication().tvlist = media;
                            boolean_list_tvlist = true;
                            mHandler.sendEmptyMessage(Configs.Success.AUTH_OK);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SecurityModule.Sysout("doGetTvList exec -- " + e.getMessage());
                            mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        SecurityModule.Sysout("doGetTvList failed -- " + e.getMessage());
                        mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                    }
                });
    }

    /**
     * Replaces the shared menuList with the special menu entries from the response. If the parsed
     * object is null, the exception is caught, the flag stays false and the error panel shows.
     */
    private void doGetVodMenuList() {
        OkHttpUtils.get(Configs.URL_VODMENULIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            result = AESUtils.decrypt(result, Configs.AES_KEY);
                            SecurityModule.Sysout("doGetVodMenuList success1 -- " + result);
                            Vod_Menu media = new Gson().fromJson(result,
                                    new TypeToken<Vod_Menu>() {
                                    }.getType());
                            // A null parse result makes getSpeList throw inside the try, so the
                            // error panel shows instead of a crash.
                            List<Vod_Menu.speList> speList = media.getSpeList();
                            if (MyApplication.getApplication().menuList != null) {
                                MyApplication.getApplication().menuList.clear();
                            }
                            MyApplication.getApplication().menuList = speList;
                            boolean_list_vodlist = true;
                            mHandler.sendEmptyMessage(Configs.Success.AUTH_OK);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SecurityModule.Sysout("doGetVodMenuList exec -- " + e.getMessage());
                            mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        SecurityModule.Sysout("doGetVodMenuList failed -- " + e.getMessage());
                        mHandler.sendEmptyMessage(Configs.Failure.NETWORK_EXCEPTION);
                    }
                });
    }

    /**
     * The stored passwords are replaced only after both fields are non-blank and equal. On a
     * mismatch or blank input the dialog stays open.
     */
    private void setPassword(PasswordDAO passwordDao) {
        PasswordDialog pd = PasswordDialog.createDialog(this);
        pd.setTitle(R.string.password_setting);
        pd.hideModify().setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password01 = pd.getPassword01();
                String password02 = pd.getPassword02();
                if (!StringUtil.isBlank(password01) && !StringUtil.isBlank(password02)) {
                    if (password01.equals(password02)) {
                        passwordDao.deleteAll();
                        passwordDao.insert(password01);
                        Vitamio.isInitialized(getApplicationContext());
                        setContentView(R.layout.welcome_activity);
                        initView();
                        ((AnimationDrawable) mImageLoad.getDrawable()).start();
                        checkNetwork();
                        pd.dismiss();
                    } else {
                        Toast.makeText(IndexActivity.this, getResources().getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(IndexActivity.this, getResources().getString(R.string.password_not_null), Toast.LENGTH_LONG).show();
                }
            }
        }).show();
    }

    /**
     * 解析数据
     */
    private boolean boolean_list_model = false;
    /**
     * Set true only on doGetTvList's success path, and false again whenever parseHandler starts a
     * new round.
     */
    private boolean boolean_list_tvlist = false;
    private boolean boolean_list_vodlist = false;
    /**
     * Created on the main thread, so handleMessage runs there; the message content is ignored.
     * Clearing all three flags before the requests means a reload after a partial failure needs
     * all three to succeed again. The requests finish in any order.
     */
    private Handler parseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            boolean_list_model = false;
            boolean_list_tvlist = false;
            boolean_list_vodlist = false;
            SecurityModule.Sysout("doGetModelList start");
            doGetModelList(); // 获取设备型号
            SecurityModule.Sysout("doGetTvList start");
            doGetTvList(); // 获取直播菜单
            SecurityModule.Sysout("doGetVodMenuList start");
            doGetVodMenuList(); // 获取点播的专题菜单
        }
    };

    /**
     * Each of the three successes posts AUTH_OK. This flag makes sure the next screen is
     * launched once only.
     */
    private boolean hasInit = false;

    /**
     * 主线程handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Configs.NETWORK_CONNECT:
                    // The -1 is only a trigger; parseHandler never reads what.
                    parseHandler.sendEmptyMessage(-1);
                    break;

                case Configs.NETWORK_NOT_CONNECT:
                    showDilog("No Network!");
                    break;

                case Configs.Failure.NETWORK_EXCEPTION:
                    // Every sender in this file uses sendEmptyMessage, so arg1 is 0 here and the
                    // network_exception string is passed as the fallback.
                    showDilog(StatusCodeMoon.getStatusMsg(msg.arg1,
                            getString(R.string.network_exception)));
                    break;

                case Configs.AREA_LIMIT:

                    showDilog(StatusCodeMoon.getStatusMsg(
                            StatusCodeMoon.AREA_LIMIT,
                            ""));
                    break;

                case Configs.Failure.AUTH_WRONG:
                    showDilog(StatusCodeMoon.getStatusMsg(
                            StatusCodeMoon.AUTH_FAIL,
                            ""));
                    break;
                case Configs.CACHE_LIST_NEW:
                    Toast.makeText(IndexActivity.this, getResources().getString(R.string.cache_new), Toast.LENGTH_LONG).show();
                    break;
                case Configs.KEY_FAILED:
                    Toast.makeText(IndexActivity.this, "Pass002", Toast.LENGTH_LONG).show();
                    break;
                case Configs.STREAM_FAILED:
                    Toast.makeText(IndexActivity.this, "Pass003", Toast.LENGTH_LONG).show();
                    break;
                case Configs.Failure.CERTIFICATE_FAILED:
                    // This failure uses the time panel, whose reload button opens the system date
                    // settings instead of retrying.
                    showDilog2(StatusCodeMoon.getStatusMsg(StatusCodeMoon.CERTIFICATE_FAIL,
                            getResources().getString(R.string.failed_time)));
                    break;

                case Configs.Success.AUTH_OK:
                    if (boolean_list_model && boolean_list_tvlist && boolean_list_vodlist && !hasInit) {
                        hasInit = true;
                        // The list screen receives this looked-up menu code both through the
                        // static field and as the "name" extra.
                        MyApplication.currentName = Configs.YSTV.MENUCODE.get("会员");
                        Intent intent = new Intent();
                        intent.putExtra("name",MyApplication.currentName);
                        intent.setClass(IndexActivity.this, Second_infoActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so back from the next screen does not
                        // return to the loading screen.
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Reload checks connectivity again. If connected, it shows the loading panel and reposts
     * NETWORK_CONNECT, which clears the flags and starts all three downloads. If not, the error
     * panel stays up with the no-network text. Both cancel buttons only finish the activity.
     */
    private View.OnClickListener mErrBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBtnReload) {
                if (NetworkUtil.isConnectingToInternet(IndexActivity.this)) {
                    showLoadContainer(true);
                    mHandler.sendEmptyMessage(Configs.NETWORK_CONNECT);
                } else {
                    showLoadContainer(false);
                    mHandler.sendEmptyMessage(Configs.NETWORK_NOT_CONNECT);
                }
            } else if (v == mBtnCancel) {
                finish();
            } else if (v == mBtnReload_time) {
                // 进入系统设置
                Intent intent = new Intent();
                // This action string is the value of Settings.ACTION_DATE_SETTINGS and opens the
                // system date and time screen.
                intent.setAction("android.settings.DATE_SETTINGS");
                startActivity(intent);
            } else if (v == mBtnCancel_time) {
                finish();
            }
        }
    };

    private LinearLayout mContainerError_time;
    public TextView mTextPromptTime;
    private Button mBtnReload_time;
    private Button mBtnCancel_time;
    public TextView mtv_mac_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here, so the views from initView stay null until the code dialog
        // is accepted.
        showNumberInputDialog();
    }

    /**
     * Needs initView to have run, because it writes to the error panel's text view.
     */
    private void showDilog(String msg) {
        showLoadContainer(false);
        mTextPrompt.setText(msg);
    }

    private void showDilog2(String msg) {
        showLoadContainer2(false);
        mTextPromptTime.setText(msg);
    }

    /**
     * On the error side, focus moves to the reload button so a remote's D-pad can press it at
     * once.
     */
    private void showLoadContainer(boolean visibility) {
        if (visibility) {
            mContainerLoad.setVisibility(View.VISIBLE);
            mContainerError.setVisibility(View.GONE);
        } else {
            mContainerLoad.setVisibility(View.GONE);
            mContainerError.setVisibility(View.VISIBLE);
            mBtnReload.requestFocus();
            mBtnReload.requestFocusFromTouch();
        }
    }

    private void showLoadContainer2(boolean visibility) {
        if (visibility) {
            mContainerLoad.setVisibility(View.VISIBLE);
            mContainerError_time.setVisibility(View.GONE);
        } else {
            mContainerLoad.setVisibility(View.GONE);
            mContainerError_time.setVisibility(View.VISIBLE);
            mBtnReload_time.requestFocus();
            mBtnReload_time.requestFocusFromTouch();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity; System.exit then ends the whole process.
        System.exit(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showNumberInputDialog() {

        Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
        dialog.setContentView(R.layout.dialog_number_input);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        EditText numberInput = dialog.findViewById(R.id.numberInput);
        Button confirmButton = dialog.findViewById(R.id.confirmButton);

        confirmButton.setOnClickListener(v -> {
            String inputPassword = numberInput.getText().toString().trim();
            // The trimmed input must equal the fixed code exactly. On a mismatch a toast shows and
            // the dialog stays open for another try.
            if (inputPassword.equals("6868")) {
                dialog.dismiss();
                // As in setPassword: the layout, its views and the animation come before the
                // network check, whose error panel needs them.
                setContentView(R.layout.welcome_activity);
                initView();
                ((AnimationDrawable) mImageLoad.getDrawable()).start();
                checkNetwork();
            } else {
                Toast.makeText(this, "wrong password!", Toast.LENGTH_SHORT).show();
            }
        });

        // Hides the soft keyboard when the dialog first appears.
        dialog.setOnShowListener(dialogInterface -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
        });

        dialog.show();
    }
}
