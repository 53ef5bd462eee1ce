/*
 * Listens for update broadcasts and, when the shared update data carries code "0", downloads the
 * update APK into the app cache directory and then shows a centered popup with the update message,
 * whose confirm button starts installation. onReceive must run first because it sets the context
 * and download directory that doDown, the popup and the click listener all reuse. The download
 * callback reaches the popup only through DownOver, either on success or on error 416.
 */
package com.obsania.android.broadcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.InstallUtil;
import com.svinewclound.android.iptv.util.Logger;
import com.svinewclound.android.iptv.util.UpdateData;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MsgBroadcastReceiver extends BroadcastReceiver {
	
	private Context mContext;
	private PopupWindow mUpdatePopupWindow;
	private Logger logger = Logger.getInstance();
	private Activity mActivity;
	private Button mBtnSubmit;
	private Button mBtnCancel;
	
	/**
	 * Cache directory plus a trailing slash, set on every onReceive; null until the first
	 * broadcast arrives.
	 */
	private String DownPath;
	public static final int START_DOWNLOAD = 0x11111;
	
	private String mUpdateMsg;
	private String mUpdateUrl;
	
	/**
	 * The activity supplies the window manager and decor view that the popup is anchored to, and
	 * it is also handed to InstallUtil.
	 */
	public MsgBroadcastReceiver(Activity activity){
		this.mActivity = activity;
	}
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		DownPath = context.getCacheDir() + "/";
		if (Configs.BroadCast.APP_GET_MSG.equals(intent.getAction())) {
		}
		
		if(Configs.BroadCast.UPDATE_MSG.equals(intent.getAction())){
			// Only code "0" starts a download; any other code makes the broadcast a no-op.
			if(MyApplication.updateData.getCode().equals("0")){
				try {
					doDown();
				} catch (Exception e) {
					logger.e(e.toString());
				}
			}
		}
	}
	
	private void doDown(){
		FinalHttp fh = new FinalHttp();
		// Example: cache dir /data/x/cache, PKG_NAME com.zenrotor.cls and version 2.1 give
		// /data/x/cache/com.zenrotor.cls2.1.apk, with no separator between the name and the
		// version.
		final String path = DownPath+  Configs.PKG_NAME + MyApplication.updateData.getVersion() + ".apk";
		fh.download(MyApplication.updateData.getUrl(),path, true,new AjaxCallBack<File>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failures other than 416 only reach the superclass, so no popup is shown.
				super.onFailure(t, errorNo, strMsg);
				// 416: the file is already fully downloaded
				if(errorNo == 416){
					DownOver(path);
				}
			}
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				Log.d("info", "count:"+count+"--current:"+current);
				if(current == count){
				}else if(current < 0){
				}
			}
			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				DownOver(path);
			}
		});
	}
	
	private void DownOver(String path){
		Log.d("downover", "11");
		initPopWindow(path, MyApplication.updateData);
	}
	@SuppressLint("NewApi")
	private void initPopWindow(String path, UpdateData updata) {
		try {
			mUpdateUrl = path;
			mUpdateMsg = updata.getMsg();
			logger.i("updata.getType() = " + updata.getType());
			boolean isforce = "0".equals(updata.getType());
			// A null message becomes empty so Html.fromHtml always gets a string.
			if (mUpdateMsg == null) {
				mUpdateMsg = "";
			}
			
			View view = LayoutInflater.from(mContext).inflate(R.layout.update_dialog, null);
			mBtnSubmit = (Button) view.findViewById(R.id.dialog_submit);
			mBtnCancel = (Button) view.findViewById(R.id.dialog_cancel);
			mBtnSubmit.setOnClickListener(mDialogClickListener);
			mBtnCancel.setOnClickListener(mDialogClickListener);
			
			TextView tv = (TextView) view.findViewById(R.id.text_content);
			TextView tv2 = (TextView) view.findViewById(R.id.text_content_xiangqing);
			// The message is rendered as HTML, so any markup in the update text shows as
			// formatting.
			tv.setText(Html.fromHtml(mUpdateMsg));
			
			Display display = mActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();  
            display.getSize(size);  
            int width = size.x;  
            int height = size.y;
            // Fixed 600 by 300 pixel popup; the true flag makes it focusable so it takes key
            // input.
            mUpdatePopupWindow = new PopupWindow(view,600,300,true);
            mUpdatePopupWindow.showAtLocation(mActivity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
            mUpdatePopupWindow.setOutsideTouchable(false);
		} catch (Exception e) {
			logger.e(e.toString());
		}
	}
	
	/**
	 * Shared by both buttons: every click dismisses the popup, and only the submit button goes on
	 * to install.
	 */
	private View.OnClickListener mDialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mUpdatePopupWindow.dismiss();
			if (v == mBtnSubmit) {
				// Rebuilt with the same formula as in doDown, so it matches the downloaded file
				// only while updateData's version is unchanged.
				String path = DownPath+  Configs.PKG_NAME + MyApplication.updateData.getVersion() + ".apk";
				InstallUtil installUtil = new InstallUtil(mActivity, path);
				installUtil.startInstallN();
			}
		}
	};

}
