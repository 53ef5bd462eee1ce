/*
 * Shows one video category as a left menu and a four-column program grid, and checks for an app
 * update in the background. onCreate posts 888 to thisHandler, which fills the left list from the
 * application's menuList and builds the views. It then starts loading the category's filter
 * options and posts 777, which starts the update check. Choosing a left entry fetches page one of
 * that entry; pressing down on the grid's last row fetches the next page. Network replies are
 * AES-decrypted, parsed with Gson and posted as 1002 to thisHandler, which appends them to the
 * grid. The static pubHandler shows or hides the loading animation on 1002/1003. The update path
 * runs 777 → doUpdate → 666 → doDownLoadApp → initPopWindow → mDialogClickListener, which starts
 * the install.
 */
package com.obsania.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.iptv.arb.okhttp.ResponseWithOKHTTP;
import com.obsania.android.model.Second_list_Model;
import com.obsania.android.model.VodProgram;
import com.obsania.android.model.Vod_Menu;
import com.obsania.android.model.ys.MenuContent;
import com.obsania.android.model.ys.Option;
import com.obsania.android.model.ys.PgrpList;
import com.obsania.android.moonplayer.service.AESUtils;
import com.zenrotor.android.iptv.adapter.ProgramAdapter;
import com.zenrotor.android.iptv.adapter.Second_left_Adapter;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.DbUtil;
import com.svinewclound.android.iptv.util.InstallUtil;
import com.svinewclound.android.iptv.util.SecurityModule;
import com.svinewclound.android.iptv.util.UpdateData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Second_infoActivity extends Activity {
	// 定义页面上的控件
	private GridView RightContentGrideView;// 右边的内容显示GrideView
	private ListView LeftMenuListView;// 左边的菜单栏目ListView
	/**
	 * Static so that the static pubHandler can reach it; initView assigns it. Its visibility also
	 * tells handleDownKey whether a page load is still running.
	 */
	private static ImageView mImageLoad;
	/**
	 * Static for the same reason as mImageLoad: pubHandler case 1001 writes the count text here.
	 */
	private static TextView tv_count;
	private LinearLayout tv_live;
	private LinearLayout tv_sousuo;
	private TextView tv_name_second;
	// 栏目菜单的Adapter
	private Second_left_Adapter LeftMenuAdapter;
	// 节目左侧ListView的数据对象集合
	private List<Second_list_Model> LeftMenuList = new ArrayList<Second_list_Model>();
	private String name = "";
	/**
	 * Backing list of program_adapter, shared by every instance because it is static. Selecting a
	 * left entry clears it, and each page reply appends to it. Grid positions index into it
	 * directly.
	 */
	private static List<VodProgram> rightProgramList = new ArrayList<VodProgram>();
	/**
	 * Created in initView over rightProgramList. Both handlers call notifyDataSetChanged on it
	 * after changing that list.
	 */
	private static ProgramAdapter program_adapter;
	/**
	 * Created once, in the static initializer. It touches only static views, so it acts on
	 * whichever instance ran initView last.
	 */
	public static Handler pubHandler = null;
	/**
	 * Starts at 0. Selecting a left entry resets it to 1, and each last-row down key in
	 * handleDownKey adds 1 before requesting that page.
	 */
	private int currentPageNum = 0;
    private int pagesize = 100; // 每次分页加载的条数
    /**
     * The cid of the left entry last clicked or selected. handleDownKey reuses it so that further
     * pages stay within the same entry.
     */
    private int currentLeftId = 0; // 当前栏目ID
	private Activity mContext;
	private PopupWindow mUpdatePopupWindow;
	private String mUpdateMsg; // 版本升级更新描述信息
	private Button mBtnSubmit;
	private Button mBtnCancel;
	/**
	 * Copy of the "name" extra, sent to ScreenActivity as its "code" extra.
	 */
	private String id_type;
	/**
	 * Path of the downloaded APK. initPopWindow sets it, and the submit button hands it to the
	 * installer.
	 */
	private String filepath_down;
	private DbUtil db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resets the per-id program cache that doVodListByMenu reads and fills, so no list cached
		// by an earlier screen is reused.
		MyApplication.getApplication().secondPgrListMap = new HashMap<Integer, List<PgrpList>>();
		Intent intent = getIntent();
		// The category key. It selects the filter-options entry and the localized title, and it is
		// forwarded to the search screen.
		name = intent.getStringExtra("name");
		id_type = name;
		setContentView(R.layout.index_activity);
		this.mContext = this;
		db = new DbUtil(mContext);
		
		// 准备好栏目的数据源(树形)
		thisHandler.sendEmptyMessage(888);
		// Messages are handled in order, so 888 builds the views before 777 starts the update
		// check. The option request, by contrast, starts right here, before either message.
		doGetOption();
		// Queued after 888, so doUpdate and anything it posts run only once initView has created
		// the views.
		thisHandler.sendEmptyMessage(777);
	}

	/**
	 * Loads the category's filter options (JSONCDN key name + "-tag") for ScreenActivity. A
	 * category with no such key leaves thisOption null.
	 */
	private void doGetOption() {
		// thisOption is static. Clearing it first keeps a previous category's options from
		// surviving when this category has no tag key or its request fails.
		thisOption = null;
		String api = Configs.YSTV.JSONCDN.get(name + "-tag");
		if (api == null) {
			return;
		}
		// On success the reply is parsed into Option. A parse exception is only printed, so
		// thisOption stays null.
		ResponseWithOKHTTP.getResponseWithOKHTTPCDN(api, new ResponseWithOKHTTP.RequestCallback() {
			@Override
			public void Success(String response) {
				try {
					thisOption = new Gson().fromJson(response, Option.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void Failure(String msg) {
				SecurityModule.Sysout("doGetOption failed -- " + msg);
			}
		});
	}
	
	/**
	 * Fetches the encrypted upgrade descriptor, decrypts it with the shared AES key and parses it
	 * into UpdateData. Any exception, including a null code, is caught and logged.
	 */
	private void doUpdate() {
		OkHttpUtils.get(Configs.URL_UPGRADE) //
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							String ret1 = AESUtils.decrypt(s, Configs.AES_KEY);
							
							SecurityModule.Sysout("doUpdate success1 -- " + ret1);
							Gson gson = new Gson();
							UpdateData data = gson.fromJson(ret1, new TypeToken<UpdateData>() { }.getType());
							
							// Only a code of "0" posts 666 with the download URL to thisHandler.
							// Any other code ends the check silently.
							if (data.getCode().equals("0")) {
								Message msg = new Message();
								msg.what = 666;
								msg.obj = data.getUrl();
								thisHandler.sendMessage(msg);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							SecurityModule.Sysout("doUpdate exec -- " + ex.getMessage());
						}
					}
					
					@Override
					public void onError(Call call, Response response, Exception e) {
						SecurityModule.Sysout("doUpdate failed -- " + e.getMessage());
					}
				});
	}
	
	/**
	 * Called only after a download succeeds. It records the APK path for the click listener,
	 * inflates update_dialog with a fixed message and shows it as a centered 600×300 popup. Any
	 * exception is printed and no dialog appears.
	 */
	@SuppressLint("NewApi")
	private void initPopWindow(String filepath_down) {
		try {
			this.filepath_down = filepath_down;
			mUpdateMsg = "new version.";
	
			View updateView = LayoutInflater.from(mContext).inflate(R.layout.update_dialog, null);
			mBtnSubmit = (Button) updateView.findViewById(R.id.dialog_submit);
			mBtnCancel = (Button) updateView.findViewById(R.id.dialog_cancel);
			mBtnSubmit.setOnClickListener(mDialogClickListener);
			mBtnCancel.setOnClickListener(mDialogClickListener);
	
			TextView text_content = (TextView) updateView.findViewById(R.id.text_content);
			TextView content_xiangqing = (TextView) updateView.findViewById(R.id.text_content_xiangqing);
			text_content.setText(Html.fromHtml(mUpdateMsg));
	
			Display display = getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			int screenWidth = outSize.x;
			int screenHeight = outSize.y;
	
			// The last argument makes the popup focusable, so the remote's key events reach its
			// two buttons instead of the activity.
			mUpdatePopupWindow = new PopupWindow(updateView, 600, 300, true);
	
			mUpdatePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			mUpdatePopupWindow.setOutsideTouchable(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 下载最新的app
	 */
	private void doDownLoadApp(String url) {
		// The APK always goes to the same cache-dir path. A leftover file is deleted first so that
		// the new download does not have to reuse it.
		String file_path = getCacheDir() + "/fLiveDown/";
		String file_name = "zenrotor03.apk";
		String path_file = file_path + file_name;
		File file = new File(path_file);
		if (file.exists()) {
			file.delete();
		}
		OkGo.<File>get(url)//
				.tag(this)//
				.execute(new FileCallback(file_path, file_name) {
					@Override
					public void onStart(Request<File, ? extends Request> request) {
						super.onStart(request);
					}
	
					@Override
					public void onSuccess(com.lzy.okgo.model.Response<File> response) {
						SecurityModule.Sysout("onSuccess");
						// The dialog is offered only after the whole file has arrived. onError
						// just logs, so a failed download ends quietly.
						initPopWindow(path_file);
					}
	
					@Override
					public void onFinish() {
						super.onFinish();
						SecurityModule.Sysout("onFinish");
					}
	
					@Override
					public void onError(com.lzy.okgo.model.Response<File> response) {
						super.onError(response);
						SecurityModule.Sysout("onError");
					}
	
					@Override
					public void downloadProgress(Progress progress) {
						super.downloadProgress(progress);
						// fraction runs from 0 to 1, so 0.37 is logged as 37.0.
						SecurityModule.Sysout("downloadProgress" + progress.fraction * 100);
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public static MenuContent filterContent;
	public static Option thisOption;
    
	/**
	 * Either button dismisses the popup; only submit installs. On Android O and later, an app
	 * allowed to request installs uses InstallUtil. Otherwise an ACTION_INSTALL_PACKAGE intent is
	 * sent for the file. Below O, submit only dismisses.
	 */
	private View.OnClickListener mDialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mUpdatePopupWindow.dismiss();
			
			if (view == mBtnSubmit) {
				// 安装APK
				SecurityModule.Sysout("start install .." + filepath_down);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						if (getPackageManager().canRequestPackageInstalls()) {
								SecurityModule.Sysout("start install ..1");
									InstallUtil install = new InstallUtil(Second_infoActivity.this, filepath_down);
									install.startInstallN();
						} else { // 没有权限
								SecurityModule.Sysout("start install ..2");
									 File file = new File(filepath_down);
									 Uri uri;
										if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {//如果在Android7.0以上,使用FileProvider获取Uri
												// FileProvider needs an authority that matches a
												// provider declared for this app; here it is the
												// package name plus ".fileprovider".
												uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", file);
										} else {//否则使用Uri.fromFile(file)方法获取Uri
												uri = Uri.fromFile(file );
										}
									 //创建 链接程序 的意图
									 Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
									 //设置 uri 和 类型
									 intent.setData(uri);
									 // setFlags replaces any flags already set, so the read grant
									 // that lets the installer open the content URI comes first,
									 // and NEW_TASK is then added to it.
									 intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									 //在新任务中启动
									 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									 //开启意图
									 mContext.startActivity(intent);
						}
			 }
			}
		}
	};
	
	/**
	 * Only the search entry is handled. It opens ScreenActivity with id_type as "code".
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
				case R.id.tv_sousuo:
					intent.putExtra("code", id_type);	// 传递栏目编号
					intent.setClass(Second_infoActivity.this, ScreenActivity.class);
					startActivity(intent);
					break;
			}
		}
	};

	/**
	 * 初始化各控件
	 */
	private void initView() {
		// 加载动画
		mImageLoad = (ImageView) findViewById(R.id.anmi_loading);
		// The drawable is cast to AnimationDrawable to start it, so load_animation must be an
		// animation-list. pubHandler later shows or hides the view.
		mImageLoad.setImageResource(R.drawable.load_animation);
		AnimationDrawable ad = (AnimationDrawable) mImageLoad.getDrawable();
		ad.start();

		// 节目总数量
		tv_count = (TextView) findViewById(R.id.tv_count);
		// 栏目名称
		tv_name_second = (TextView) findViewById(R.id.tv_name_second);
		// 直播
		tv_live = (LinearLayout) findViewById(R.id.tv_live);
		tv_live.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Second_infoActivity.this, LiveActivity.class);
				startActivity(intent);
			}
		});
		// 按语言环境显示栏目名称
		
		if (MyApplication.local.equals("zh_CN")) {
			// A locale whose map has no entry for name passes null to setText, which shows an
			// empty title. Locales not listed here show the raw name.
			tv_name_second.setText(Configs.YSTV.LocalLng.CN_MAP.get(name));
		}else if (MyApplication.local.equals("zh_EN")){
			tv_name_second.setText(Configs.YSTV.LocalLng.EN_MAP.get(name));
		}else if (MyApplication.local.equals("zh_TW")){
			tv_name_second.setText(Configs.YSTV.LocalLng.TW_MAP.get(name));
		}else if (MyApplication.local.equals("in_ID")){
			tv_name_second.setText(Configs.YSTV.LocalLng.IN_MAP.get(name));
		}else{
			tv_name_second.setText(name);
		}
		// 左侧栏目
		LeftMenuListView = (ListView) findViewById(R.id.main_cat_list);
		// Shares LeftMenuList, which case 888 filled just before calling initView.
		LeftMenuAdapter = new Second_left_Adapter(mContext, LeftMenuList);
		LeftMenuListView.setAdapter(LeftMenuAdapter);
		// 节目的Grid
		RightContentGrideView = (GridView) findViewById(R.id.dianbo_gr);
		// isSelectedInLastRow reads this value back through getNumColumns to find row boundaries.
		RightContentGrideView.setNumColumns(4);// 设置每行列数
		program_adapter = new ProgramAdapter(mContext, rightProgramList);
		RightContentGrideView.setAdapter(program_adapter);
		// 左侧栏目点击事件
		LeftMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shows the loading animation, empties the grid and restarts at page 1 of the
				// chosen entry.
				pubHandler.sendEmptyMessage(1002);
				if (rightProgramList != null || rightProgramList.size() >= 0) {
					rightProgramList.clear();
				}
				currentPageNum = 1; // 设置当前为第一页
				// Adapter positions match LeftMenuList, so the position gives the cid directly.
				currentLeftId = LeftMenuList.get(position).getCid();
				doVodListByMenu_New(currentLeftId, pagesize, currentPageNum);
			}
		});

		// 左侧栏目停留选中事件
		LeftMenuListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selection fires on every D-pad move through the list, so each move starts a new
				// request. The requestNum check keeps only the latest reply.
				pubHandler.sendEmptyMessage(1002);
				if (rightProgramList != null || rightProgramList.size() >= 0) {
					rightProgramList.clear();
				}
				currentPageNum = 1; // 设置当前为第一页
				currentLeftId = LeftMenuList.get(position).getCid();
				doVodListByMenu_New(currentLeftId, pagesize, currentPageNum);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 焦点
		if (LeftMenuList != null && LeftMenuList.size() > 1) {
			LeftMenuListView.requestFocus();
		} else {
			LeftMenuListView.requestFocus();
		}
		// Pressing D-pad right from the menu moves focus into the program grid.
		LeftMenuListView.setNextFocusRightId(R.id.dianbo_gr);
		
		//搜素
		tv_sousuo = (LinearLayout) findViewById(R.id.tv_sousuo);
		tv_sousuo.setOnClickListener(mOnClickListener);
		
		// 内容GridView的点击监听事件
		RightContentGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter is backed by rightProgramList, so the clicked position indexes it
				// directly.
				VodProgram obj = rightProgramList.get(position);
				Intent intent = new Intent();
				// VodsActivity receives "isAuto" = "0" and the whole VodProgram under
				// Configs.INTENT_PARAM.
				intent.putExtra("isAuto", "0");
				intent.setClass(Second_infoActivity.this, VodsActivity.class);
				// 传递参数
				intent.putExtra(Configs.INTENT_PARAM, obj);
				startActivity(intent);
			}
		});
		// 内容GridView的按键监听事件
		RightContentGrideView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the press of DPAD_DOWN is examined. Returning true consumes the key, which
				// happens only when a new page is requested.
				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					return handleDownKey();
				} else {
					return false;
				}
			}
		});
	}
	
	/**
	 * 分页处理
	 */
	private boolean handleDownKey() {
		// A visible loading animation means a page request is still running. Returning false here
		// stops a second load and lets the key act normally.
		if(mImageLoad.getVisibility() == View.VISIBLE) {
			return false;
		}
		int selectedPosition = RightContentGrideView.getSelectedItemPosition();
		// Without a selected item there is no row to test, so no page is loaded.
		if (selectedPosition == GridView.INVALID_POSITION) {
			return false;
		}
		SecurityModule.Sysout("isLastRowAndShouldLoadMore --> selectedPosition=" + selectedPosition);
		boolean isLastRow = isSelectedInLastRow(selectedPosition);
		boolean _ret = false;
		if(isLastRow) {
			SecurityModule.Sysout("start --> newpage currentPageNum=" + currentPageNum);
			_ret = true;
			currentPageNum++;
			// Shows the animation, which also blocks further page loads until the reply or error
			// sends 1003.
			pubHandler.sendEmptyMessage(1002);
			doVodListByMenu_New(currentLeftId,pagesize,currentPageNum);
		}
		return _ret;
	}
	
	/**
	 * 判定当前选中项是否处于最后一行
	 */
	private boolean isSelectedInLastRow(int selectedPosition) {
		// Example: with 10 items in 4 columns, rowCount is ceil(2.5) = 3. Position 9 gives 9 / 4 =
		// 2, the last row, so the result is true. Position 5 gives row 1, so the result is false.
		boolean isLastRow = false;
		int count = RightContentGrideView.getCount();
		int numColumns = RightContentGrideView.getNumColumns();
		// An empty grid or zero columns returns false, which also avoids dividing by zero below.
		if (count == 0 || numColumns == 0) {
			return isLastRow;
		}
		int rowCount = (int) Math.ceil(count * 1.0 / numColumns);
		if (selectedPosition / numColumns == (rowCount - 1)) {
			isLastRow = true;
		}
		int lastRowStartPosition = 0;
		if ((count % numColumns) == 0) {
			lastRowStartPosition = count - numColumns;
		} else {
			lastRowStartPosition = (count / numColumns) * numColumns;
		}
		return isLastRow;
	}
	
	/**
	 * 获取某一菜单下的影片内容信息-不带缓存,每次调用实时获取,可以实现分页功能
	 */
	private void doVodListByMenu_New(int speid,int pagesize,int pagenum) {
		// only the latest request's reply is shown
		final int request = ++requestNum;
		// Page parameters are appended straight onto the endpoint constant. For example, speid 12
		// on page 2 appends "speid=12&pagesize=100&pagenum=2".
		String URL_STR = Configs.URL_VODCONTENTLIST_V2 
				+ "speid=" + speid
				+ "&pagesize=" + pagesize
				+ "&pagenum=" + pagenum;
		SecurityModule.Sysout("start --> url=" + URL_STR);
		OkHttpUtils.post(URL_STR).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// A reply to a superseded request is dropped without touching the
						// animation, because the newer request will hide it.
						if (request != requestNum) {
							return;
						}
						try {
							String ret1 = AESUtils.decrypt(s, Configs.AES_KEY);
							
							Gson gson = new Gson();
							// Any decrypt or parse failure, including a null list, lands in the
							// catch block, which hides the animation and leaves the grid
							// unchanged.
							List<PgrpList> list1 = gson.fromJson(ret1, new TypeToken<List<PgrpList>>() { }.getType());
							
							SecurityModule.Sysout("end --> size=" + list1.size());
							Message msg = new Message();
							msg.what = 1002;
							msg.obj = list1;
							// The list is handed to thisHandler, where case 1002 appends it and
							// moves the selection.
							thisHandler.sendMessage(msg);
						} catch (Exception ex) {
							ex.printStackTrace();
							SecurityModule.Sysout("doVodListByMenu_New exec -- " + ex.getMessage());
							pubHandler.sendEmptyMessage(1003);
						}
					}
					
					@Override
					public void onError(Call call, Response response, Exception e) {
						SecurityModule.Sysout("doVodListByMenu_New failed -- " + e.getMessage());
						// A stale request's error is ignored, so it cannot hide the animation of a
						// newer load.
						if (request == requestNum) {
							pubHandler.sendEmptyMessage(1003);
						}
					}
				});
	}
	
	/**
	 * Request counter. Each doVodListByMenu_New call captures its incremented value so its
	 * callbacks can tell whether they are still the latest.
	 */
	private int requestNum = 0;
	private List<PgrpList> PgrpListCurrent = new ArrayList<PgrpList>();
	/**
	 * 获取某一菜单下的影片内容信息
	 */
	private void doVodListByMenu(final int id) {
		// 先从缓存查找,如果没有再从服务器获取
		PgrpListCurrent = MyApplication.getApplication().secondPgrListMap.get(id);
		// An empty cached list counts as a miss, so that id is fetched again.
		if (PgrpListCurrent == null || PgrpListCurrent.size() <= 0) {
			OkHttpUtils.get(Configs.URL_VODCONTENTLIST + id + ".txt")
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							try {
								String ret1 = AESUtils.decrypt(s, Configs.AES_KEY);
								
								SecurityModule.Sysout("doVodListByMenu id=" + id + " success1 -- " + ret1);
								PgrpListCurrent = new ArrayList<PgrpList>();
								Gson gson = new Gson();
								PgrpListCurrent = gson.fromJson(ret1, new TypeToken<List<PgrpList>>() { }.getType());
								SecurityModule.Sysout("out new------------" + PgrpListCurrent.size());
								// 加入缓存
								if(PgrpListCurrent != null && PgrpListCurrent.size() > 0) {
									MyApplication.getApplication().secondPgrListMap.put(id, PgrpListCurrent);
								}
								Message msg = new Message();
								msg.what = 1002;
								if (MyApplication.local.contains("in_ID")) {
									msg.obj = "Video yang dibagikan："+ PgrpListCurrent.size()+"Pelayanan";
								} else { 
									msg.obj = "共有影片：" + PgrpListCurrent.size() + "部";
								}
								thisHandler.sendMessage(msg);
							} catch (Exception ex) {
								ex.printStackTrace();
								SecurityModule.Sysout("doGetVodMenuList exec -- " + ex.getMessage());
							}
						}
						
						@Override
						public void onError(Call call, Response response, Exception e) {
							SecurityModule.Sysout("doGetVodMenuList failed -- " + e.getMessage());
						}
					});
		} else {
			SecurityModule.Sysout("out old------------" + PgrpListCurrent.size());
			Message msg = new Message();
			msg.what = 1002;
			if (MyApplication.local.contains("in_ID")) {
				msg.obj = "Video yang dibagikan："+ PgrpListCurrent.size()+"Pelayanan";
			} else { 
				msg.obj = "共有影片：" + PgrpListCurrent.size() + "部";
			}
			thisHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Runs on the thread that created the activity. It handles the menu build (888), a full redraw
	 * from filterContent (1001), page appends (1002), the download start (666) and the update
	 * check (777).
	 */
	private Handler thisHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 888:
				// 准备好栏目的数据源(树形)
				if (LeftMenuList != null)
					LeftMenuList.clear();
				for (int i = 0; i < MyApplication.getApplication().menuList.size(); i++) {
					Vod_Menu.speList speListobj = MyApplication.getApplication().menuList
							.get(i);
					// Each application menu entry becomes a left-list model holding its id, its
					// name and an empty child list.
					LeftMenuList.add(new Second_list_Model(speListobj.getId(), speListobj.getName(), new ArrayList()));
				}
				// initView runs only after the list is filled, so its adapter and focus logic
				// already see every entry.
				initView();
				break;
			case 1001: // 伪刷新，只为更新右上角的总数量
				String activeCount = msg.obj.toString();
				tv_count.setText(activeCount);
				// 加入数据源
				rightProgramList.clear();
				// Needs the static filterContent to be set with content before 1001 is posted. The
				// grid is rebuilt from it rather than appended to.
				for (PgrpList pgrpObj : filterContent.getContent().getPgrpList()) {
					VodProgram obj = new VodProgram(pgrpObj.getId(), pgrpObj
							.getName(), pgrpObj.getLogo());
					rightProgramList.add(obj);
				}
				program_adapter.notifyDataSetChanged();
				// 结束加载动画
				pubHandler.sendEmptyMessage(1003);
			break;
			case 1002: // 追加节目数据源
				try {
					@SuppressWarnings("unchecked")
					List<PgrpList> list = (List<PgrpList>)msg.obj;
					if(list != null && list.size() > 0) {
						for (PgrpList pgrpObj : list) {
							VodProgram obj = new VodProgram(pgrpObj.getId(), pgrpObj.getName(), pgrpObj.getLogo());
							rightProgramList.add(obj);
						}
						program_adapter.notifyDataSetChanged();
						// 焦点移到新加载的第一项
						int it = RightContentGrideView.getCount() - list.size();
						RightContentGrideView.setSelection(it);
					}
					// 结束加载动画
					pubHandler.sendEmptyMessage(1003);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 666: {
				// The message object is the download URL taken from UpdateData.
				doDownLoadApp(msg.obj.toString());
				break;
			}
			case 777: {
				doUpdate();
				break;
			}
			default:
				break;
			}
			
		}
	};

	/**
	 * 定义需要的Handler
	 */
	static {
		// Runs once, when the class loads. It refers only to static fields, so a 1002 or 1003
		// arriving before any initView would find mImageLoad null.
		pubHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 1002 and 1003 bracket each load. 1003 comes from thisHandler after an append or
				// from a request's failure path.
				case 1002:
					// 显示加载动画
					mImageLoad.setVisibility(View.VISIBLE);
					break;
				case 1003:
					// 隐藏加载动画
					mImageLoad.setVisibility(View.GONE);
					break;
				// Same redraw as thisHandler's 1001, but reachable through the public static
				// pubHandler. It has the same filterContent precondition.
				case 1001: // 伪刷新，只为更新右上角的总数量
					String activeCount = msg.obj.toString();
					tv_count.setText(activeCount);
					// 加入数据源
					rightProgramList.clear();
					for (PgrpList pgrpObj : filterContent.getContent().getPgrpList()) {
						VodProgram obj = new VodProgram(pgrpObj.getId(), pgrpObj.getName(), pgrpObj.getLogo());
						rightProgramList.add(obj);
					}
					program_adapter.notifyDataSetChanged();
					// 结束加载动画
					pubHandler.sendEmptyMessage(1003);
					break;
				default:
					break;
				}
			}
		};
	}
}
