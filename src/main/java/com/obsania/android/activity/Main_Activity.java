/*
 * Builds the home screen from MyApplication.FirstMenuList: a one-row grid of top-level menus, two
 * five-column program grids (new arrivals and recent updates) for the selected menu, and tiles for
 * history, favorites, settings, online and a password-protected member area. onCreate registers
 * the update receiver and starts device-type detection and the update check on background threads.
 * It builds the widgets only when the menu list is non-empty. Selecting a menu refills the two
 * shared program lists in place. Clicking a menu, a trailing grid cell or the member tile stores a
 * name in MyApplication.currentName and opens Second_infoActivity through getListByCode. Back
 * opens a full-screen exit confirmation.
 */
package com.obsania.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obsania.android.broadcast.MsgBroadcastReceiver;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.First_Info_Model;
import com.obsania.android.model.VodProgram;
import com.obsania.android.moonplayer.service.AESUtils;
import com.zenrotor.android.iptv.adapter.First_info_upAdapter_Home;
import com.zenrotor.android.iptv.adapter.ProgramAdapter_main;
import com.zenrotor.android.iptv.database.PasswordDAO;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.AppUtils;
import com.svinewclound.android.iptv.util.SecurityModule;
import com.svinewclound.android.iptv.util.StringUtil;
import com.svinewclound.android.iptv.util.UpdateData;
import com.svinewclound.android.view.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Main_Activity extends Activity {
	private GridView gr_type, gr_new1, gr_new2;
	private TextView tv_mes1, tv_mes2;
	private TextView mmy_txt;
	private RelativeLayout v_his, v_fav, v_set, v_online, v_vip;
	private First_info_upAdapter_Home mLeftMenuAdapter;// 类型适配器
	private ProgramAdapter_main mProgramAdapter1, mProgramAdapter2;// 新到和即时更新适配器
	/**
	 * Both lists are created once and never reassigned; the selection listener clears and refills
	 * these same instances before notifying the adapters built from them.
	 */
	private List<VodProgram> Newarrival = new ArrayList<VodProgram>(), Recentupdates = new ArrayList<VodProgram>();// 新到和即时更新
	private List<First_Info_Model> First_Info;// 一级菜单list
	private ImageView mLoadingAnim;// 加载动画
	private PopupWindow mExitPopupWindow;
	/**
	 * currentpos holds the last menu index that was selected or clicked, and onKeyDown restores
	 * it; pos_sec is written on selection only.
	 */
	private int pos_sec, currentpos = 0;
	private LinearLayout mlinearlayout_page3;
	private RelativeLayout mrelative_page1,mrelative_page2;
	private MsgBroadcastReceiver mMsgReceiver;// 广播接收器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registered first so the UPDATE_MSG broadcast sent by doUpdate has a receiver; both
		// onDestroy and the exit button call unregisterReceiver on it.
		registerMyReceiver();
		new Thread(){
			@Override
			public void run() {
				super.run();
				// Configs.tvOrPad becomes "1" when AppUtils.isTablet4 reports a tablet and "0"
				// otherwise, and it is written from this background thread.
				if(AppUtils.isTablet4(Main_Activity.this)){
					Configs.tvOrPad = "1";
				}else{
					Configs.tvOrPad = "0";
				}
				System.out.println("tvOrPad = " + Configs.tvOrPad);
			}
		}.start();
		
		new Thread() {
			public void run() {
				doUpdate();
			};
		}.start();

		First_Info = MyApplication.FirstMenuList;
		// initWidget reads First_Info.get(0) unconditionally, so an empty menu list must end the
		// activity here. The return also keeps startLoading below from touching mLoadingAnim,
		// which only initWidget assigns.
		if (First_Info.size() <= 0) {
			finish();
			return;
		} else {
			initWidget();
		}

		String param1 = MyApplication.INTENT_VOD_SID;
		String param2 = MyApplication.INTENT_VOD_ID;
		// The loading animation starts only when both INTENT_VOD_SID and INTENT_VOD_ID are
		// non-empty; only getListByCode sets it back to GONE.
		if (!TextUtils.isEmpty(param1) && !TextUtils.isEmpty(param2)) {
			startLoading();
		}
	}

	/**
	 * Description：检查更新
	 */
	private void doUpdate() {
		// The response body is AES-decrypted with Configs.AES_KEY, and Gson parses the plaintext
		// into UpdateData. The result is stored in MyApplication.updateData before the UPDATE_MSG
		// broadcast is sent.
		OkHttpUtils.get(Configs.URL_UPGRADE).execute(new StringCallback() {
			@Override
			public void onSuccess(String response, Call call, Response response2) {
				try {
					String descString = AESUtils.decrypt(response, Configs.AES_KEY);
					SecurityModule.Sysout("doUpdate success1 -- " + descString);

					UpdateData updateData = new Gson().fromJson(descString,
							new TypeToken<UpdateData>() {
							}.getType());

					// Gson returns null for an empty plaintext, in which case nothing is stored or
					// broadcast.
					if (updateData != null) {
						Intent intent = new Intent();
						intent.setAction(Configs.BroadCast.UPDATE_MSG);
						MyApplication.updateData = updateData;
						Main_Activity.this.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					SecurityModule.Sysout("doUpdate exec -- " + e.getMessage());
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				SecurityModule.Sysout("doUpdate failed -- "
						+ e.getMessage());
			}
		});
	}

	/** 销毁时退出进程并注销广播接收器 */
	@Override
	protected void onDestroy() {
		System.exit(0);
		unregisterReceiver(mMsgReceiver);
		super.onDestroy();
	}

	/** 首页文本设置名称 */
	private void txtSetText(TextView v, String text) {
		// A null or empty alias leaves the text the view already shows, so switching to a menu
		// without an alias keeps the previous menu's heading.
		if (text != null && !text.equals(""))
			v.setText(text);
	}

	/** 设置重新聚焦 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On D-pad up while the menu row has focus, the selection moves back to currentpos; the
		// event still falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			if (gr_type.hasFocus()) {
				gr_type.setSelection(currentpos);
			}
		return super.onKeyDown(keyCode, event);
	}

	/** 初始化控件 */
	private void initWidget() {
		// Re-reads the same MyApplication.FirstMenuList that onCreate has already checked for
		// emptiness.
		First_Info = MyApplication.FirstMenuList;
		mmy_txt = (TextView) findViewById(R.id.my_txt);
		gr_type = (GridView) findViewById(R.id.gr_type);
		mrelative_page1 = (RelativeLayout) findViewById(R.id.relative_page1);
		mrelative_page2 = (RelativeLayout) findViewById(R.id.relative_page2);
		mlinearlayout_page3 = (LinearLayout) findViewById(R.id.linearlayout_page3);
		// Page 3 starts hidden; the focus listener and the my_txt click handler swap it with pages
		// 1 and 2.
		mlinearlayout_page3.setVisibility(View.GONE);
		
		
		mmy_txt.setOnFocusChangeListener(mOnFocusChangeListener);
		mmy_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mlinearlayout_page3.setVisibility(View.VISIBLE);
				mrelative_page1.setVisibility(View.GONE);
				mrelative_page2.setVisibility(View.GONE);
			}
		});
		
		gr_type.setOnFocusChangeListener(mOnFocusChangeListener);
		tv_mes1 = (TextView) findViewById(R.id.tv_mes1);
		tv_mes2 = (TextView) findViewById(R.id.tv_mes2);
		gr_new1 = (GridView) findViewById(R.id.gr_new1);
		gr_new2 = (GridView) findViewById(R.id.gr_new2);

		v_his = (RelativeLayout) findViewById(R.id.v_his);
		v_fav = (RelativeLayout) findViewById(R.id.v_fav);
		v_set = (RelativeLayout) findViewById(R.id.v_set);
		v_online = (RelativeLayout) findViewById(R.id.v_online);
		v_vip = (RelativeLayout) findViewById(R.id.v_vip);

		mLeftMenuAdapter = new First_info_upAdapter_Home(this, First_Info);
		// One column per menu keeps every top-level menu in a single row; for example, 6 menus
		// give 6 columns.
		gr_type.setNumColumns(First_Info.size());
		gr_type.setAdapter(mLeftMenuAdapter);

		mLoadingAnim = (ImageView) findViewById(R.id.loading_anim);

		gr_type.setOnItemSelectedListener(new OnLeftMenuItemSelectedListener());
		gr_type.setOnItemClickListener(new OnGridtypeClickListener());
		mLeftMenuAdapter.notifyDataSetChanged();// 刷新

		// Until another menu is selected, the headings and program grids show menu 0;
		// onItemSelected repeats these steps for the chosen index.
		txtSetText(tv_mes1, First_Info.get(0).getList().getNewarrivalalias());
		txtSetText(tv_mes2,
				First_Info.get(0).getList().getRecentupdatesalias());

		Newarrival.addAll(First_Info.get(0).getList().getNewarrival());
		Recentupdates
				.addAll(First_Info.get(0).getList().getRecentupdates());

		mProgramAdapter1 = new ProgramAdapter_main(this, Newarrival);
		mProgramAdapter2 = new ProgramAdapter_main(this, Recentupdates);
		// Five columns, so for example 10 programs fill two rows.
		gr_new1.setNumColumns(5);
		gr_new1.setAdapter(mProgramAdapter1);

		gr_new2.setNumColumns(5);
		gr_new2.setAdapter(mProgramAdapter2);

		gr_new1.setOnItemClickListener(new OnGridVodItemClickListener());
		gr_new2.setOnItemClickListener(new OnGridVodItemClickListener2());

		v_his.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main_Activity.this,
						HistoryActivity.class);
				startActivity(intent);
			}
		});

		v_fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main_Activity.this,
						FavoriteActivity.class);
				startActivity(intent);
			}
		});

		v_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main_Activity.this,
						SetActivity.class);
				startActivity(intent);
			}
		});

		v_online.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main_Activity.this,
						OnLineActivity.class);
				startActivity(intent);
			}
		});

		v_vip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final PasswordDAO passwordDao = new PasswordDAO(
						getApplicationContext());
				// With no stored password the user goes straight to setPassword. Otherwise the
				// dialog's positive button enters the member area and its modify button leads to
				// setPassword, and each acts only after isExist accepts the typed password.
				if (passwordDao.isTableNull()) {
					setPassword(passwordDao);
				} else {
					final PasswordDialog pd = PasswordDialog
							.createDialog(Main_Activity.this);
					pd.setTitle(R.string.input_password);
					pd.hidePassword02()
							.setPositiveListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									boolean exist = passwordDao.isExist(pd
											.getPassword01());
									if (exist) {
										doInit();
										pd.dismiss();
									} else {
										// A wrong password shows a toast and leaves the dialog
										// open for another try.
										Toast.makeText(
												Main_Activity.this,
												Main_Activity.this
														.getResources()
														.getString(
																R.string.password_wrong),
												Toast.LENGTH_LONG).show();
									}
								}
							})
							.setModifyListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									boolean exist = passwordDao.isExist(pd
											.getPassword01());
									if (exist) {
										pd.dismiss();
										setPassword(passwordDao);
									} else {
										Toast.makeText(
												Main_Activity.this,
												Main_Activity.this
														.getResources()
														.getString(
																R.string.password_wrong),
												Toast.LENGTH_LONG).show();
									}
								}
							}).show();
				}

			}
		});

		gr_type.setFocusable(true);
		// Focus starts on my_txt, and its focus listener shows page 3 instead of the program
		// pages.
		mmy_txt.requestFocus();
		// currentName starts as menu 0's name, matching the grids filled above.
		MyApplication.currentName = First_Info.get(0).getName();

		// Explicit D-pad routes: right from my_txt goes to the menu row, down goes to v_fav, and
		// up from each tile returns to my_txt.
		mmy_txt.setNextFocusRightId(R.id.gr_type);
		mmy_txt.setNextFocusDownId(R.id.v_fav);
		v_his.setNextFocusUpId(R.id.my_txt);
		v_fav.setNextFocusUpId(R.id.my_txt);
		v_set.setNextFocusUpId(R.id.my_txt);
		v_online.setNextFocusUpId(R.id.my_txt);
		v_vip.setNextFocusUpId(R.id.my_txt);
	}
	
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The my_txt case runs whether focus is gained or lost; only the gr_type case checks
			// hasFocus.
			switch (v.getId()) {
			case R.id.my_txt:
				mlinearlayout_page3.setVisibility(View.VISIBLE);
				mrelative_page1.setVisibility(View.GONE);
				mrelative_page2.setVisibility(View.GONE);
				break;
			case R.id.gr_type:///类型
				if(hasFocus){
					// Gaining focus on the menu row sets currentName from Configs.YSTV.MENUCODE;
					// onItemSelected also writes currentName with the selected menu's name.
					MyApplication.currentName = Configs.YSTV.MENUCODE
							.get("电视剧");
				}
				mlinearlayout_page3.setVisibility(View.GONE);
				mrelative_page1.setVisibility(View.VISIBLE);
				mrelative_page2.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/** 注册广播接收器 */
	private void registerMyReceiver() {
		IntentFilter mFilter = new IntentFilter();
		// Only UPDATE_MSG is listened for, the action that doUpdate broadcasts.
		mFilter.addAction(Configs.BroadCast.UPDATE_MSG);
		mMsgReceiver = new MsgBroadcastReceiver(Main_Activity.this);
		registerReceiver(mMsgReceiver, mFilter);
	}

	/**
	 * 描述:设置密码
	 */
	private void setPassword(final PasswordDAO passwordDao) {
		// The stored password is replaced only when the new one is saved. If the dialog is
		// dismissed without saving, the old password stays.
		final PasswordDialog pd = PasswordDialog.createDialog(this);
		pd.setTitle(R.string.password_setting);
		pd.hideModify().setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be non-blank and then identical before anything is written.
				// Otherwise a toast names the problem and the dialog stays open.
				String password01 = pd.getPassword01();
				String password02 = pd.getPassword02();
				if (!StringUtil.isBlank(password01)
						&& !StringUtil.isBlank(password02)) {
					if (password01.equals(password02)) {
						passwordDao.deleteAll();
						passwordDao.insert(password01);
						pd.dismiss();
						// Once the password is saved, the member area opens just as it does after
						// a correct password.
						doInit();
					} else {
						Toast.makeText(
								Main_Activity.this,
								Main_Activity.this.getResources().getString(
										R.string.password_not_match),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(
							Main_Activity.this,
							Main_Activity.this.getResources().getString(
									R.string.password_not_null),
							Toast.LENGTH_LONG).show();
				}
			}
		}).show();
	}

	private void doInit() {

		// The member area is opened like a menu, with its name looked up in Configs.YSTV.MENUCODE
		// and stored in currentName for getListByCode.
		MyApplication.currentName = Configs.YSTV.MENUCODE.get("会员");
		startLoading();
		getListByCode(MyApplication.currentName, 1, 20);
	}

	/** 返回键弹出退出确认窗口 */
	@Override
	public void onBackPressed() {
		showExitWindow();
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	private void showExitWindow() {
		// The popup is sized to the full display reported by getSize, for example 1920x1080. It is
		// created focusable, so it takes the D-pad and back keys while showing.
		View mPopupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.p_exit_pop, null);
		Point outSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(outSize);
		int pWidth = outSize.x;
		int pHeight = outSize.y;
		mExitPopupWindow = new PopupWindow(mPopupView, pWidth, pHeight, true);
		mExitPopupWindow.showAsDropDown(mPopupView, 0, 0);
		mExitPopupWindow.setOutsideTouchable(false);

		Button sure = (Button) mPopupView.findViewById(R.id.p_eixt_sure);
		Button cancel = (Button) mPopupView.findViewById(R.id.p_eixt_cancel);
		// Focus starts on cancel, so pressing OK right away only closes the popup.
		cancel.requestFocus();
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitPopDismiss();
			}
		});

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming exit unregisters the receiver, closes the popup, finishes the
				// activity and ends the process.
				unregisterReceiver(mMsgReceiver);
				exitPopDismiss();
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
	}

	private void exitPopDismiss() {
		// mExitPopupWindow stays null until showExitWindow has run once, hence the null check.
		if (mExitPopupWindow != null && mExitPopupWindow.isShowing()) {
			mExitPopupWindow.dismiss();
		}
	}

	/** 开始动画 */
	private void startLoading() {
		mLoadingAnim.setVisibility(View.VISIBLE);
		// The loading view's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable mAnimationDrawable = (AnimationDrawable) mLoadingAnim
				.getBackground();
		mAnimationDrawable.start();
	}

	/**
	 * 描述:菜单
	 */
	private class OnLeftMenuItemSelectedListener implements
			AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes First_Info directly, so grid positions must line up with the list
			// the adapter was built on.
			pos_sec = position;

			MyApplication.currentName = First_Info.get(position).getName();
			currentpos = position;
			// The same list instances are cleared and refilled rather than replaced, and then both
			// adapters are notified.
			Newarrival.clear();
			Recentupdates.clear();
			Newarrival
					.addAll(First_Info.get(position).getList().getNewarrival());
			Recentupdates
					.addAll(First_Info.get(position).getList()
							.getRecentupdates());
			mProgramAdapter1.notifyDataSetChanged();
			mProgramAdapter2.notifyDataSetChanged();
			txtSetText(tv_mes1, First_Info.get(position).getList()
					.getNewarrivalalias());
			txtSetText(tv_mes2, First_Info.get(position).getList()
					.getRecentupdatesalias());
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * 描述: 首页菜单
	 */
	private class OnGridtypeClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clicking a menu opens its second-level list; the currentName set here is the name
			// getListByCode passes on.
			currentpos = position;
			MyApplication.currentName = First_Info.get(position).getName();
			startLoading();
			getListByCode(MyApplication.currentName, 1, 20);
		}
	}

	/**
	 * 描述: 新到点击
	 */
	private class OnGridVodItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A position equal to the list size, one past the last program, opens the current
			// menu's second-level list. Any other position opens that program in VodsActivity.
			if (position == Newarrival.size()) {
				startLoading();
				getListByCode(MyApplication.currentName, 1, 20);
			} else {
				VodProgram vodProgramModel = Newarrival.get(position);
				Intent intent = new Intent();
				// VodsActivity receives the program as Configs.INTENT_PARAM, with "isAuto" set to "0".
				intent.putExtra("isAuto", "0");
				intent.setClass(Main_Activity.this, VodsActivity.class);
				intent.putExtra(Configs.INTENT_PARAM, vodProgramModel);
				startActivity(intent);
			}
		}
	}

	/**
	 * 描述: 即时更新点击
	 */
	private class OnGridVodItemClickListener2 implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Same rule as the new-arrival grid: with 10 programs, position 10 opens the
			// second-level list and positions 0 to 9 each open a program.
			if (position == Recentupdates.size()) {
				startLoading();
				getListByCode(MyApplication.currentName, 1, 20);
			} else {
				VodProgram vodProgramModel = Recentupdates.get(position);
				Intent intent = new Intent();
				intent.putExtra("isAuto", "0");
				intent.setClass(Main_Activity.this, VodsActivity.class);
				intent.putExtra(Configs.INTENT_PARAM, vodProgramModel);
				startActivity(intent);
			}
		}
	}

	/**
	 * 描述: 打开当前菜单的二级列表页
	 */
	private void getListByCode(String mCode, int pg, int pgsize) {
		// The name extra is read from MyApplication.currentName at call time. The loading
		// animation is hidden just before startActivity.
		SecurityModule.Sysout("---------------getListFromServer---------------");
		Intent intent = new Intent();
		intent.putExtra("name", MyApplication.currentName);
		intent.setClass(this, Second_infoActivity.class);
		mLoadingAnim.setVisibility(View.GONE);
		startActivity(intent);
	}
}
