/*
 * Shows whether an update is available and, if so, downloads and installs it. initview reads
 * MyApplication.updateData; only when its code is "0" does the button get a listener that starts
 * doDown. doDown fetches the APK into the app cache directory with FinalHttp, writes the
 * percentage on the same button and calls installApl on success. installApl rebuilds the same file
 * path and hands it to the system installer, so the path expression in both methods must stay
 * identical.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.zenrotor.android.iptv.adapter.LeixingAdapter;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.UpdateData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class FankuiActivity extends Activity {
	private Context mContext;
	private List<String> list_wenti=new ArrayList<String>();
	private Button tv_jiance;
	private LeixingAdapter leixingadpter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fankui);
		mContext=this;
		initview();
	}
	private void initview(){
		
		tv_jiance=(Button)findViewById(R.id.tv_jiance);
		UpdateData updateData=MyApplication.updateData;
		// With no update data the method returns before any text or listener is set, so the button
		// keeps its layout text and does nothing.
		if(updateData==null){
			return;
		}
		// Only code "0" gets a click listener; any other code shows the other string and leaves
		// the button inert.
		if(updateData.getCode().equals("0")){
			tv_jiance.setText(R.string.zuixinbanben);
			tv_jiance.requestFocus();
			tv_jiance.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					doDown();
				}
			});
		}
		else{
			tv_jiance.setText(R.string.yingjingzuixin);
		}
		updateData.getUrl();
	}
	private void doDown() {// 更新
		Log.d("startDown", "11");
		FinalHttp fh = new FinalHttp();
		// Path is cache dir + "/" + PKG_NAME + version + "banbenjiance.apk"; with version "12" the
		// file ends in "12banbenjiance.apk". installApl must build exactly this string.
		String mSavePath = getCacheDir()
				+ "/" + Configs.PKG_NAME + MyApplication.updateData.getVersion()+"banbenjiance" + ".apk";
		fh.download(MyApplication.updateData.getUrl(), mSavePath, true,
				new AjaxCallBack<File>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// HTTP 416 (range not satisfiable) is taken to mean the file is already
						// complete, so it installs straight away; any other error shows the
						// failure text.
						if (errorNo == 416) {
							installApl();
						} else {
							tv_jiance.setText(R.string.gengxinshibai);
						}
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
						Log.d("info", "count:" + count + "--current:" + current);
						// Skips the first and final callbacks, which also avoids dividing when
						// both values are 0. Example: current 512 of count 2048 gives 0.25 * 100 =
						// 25, shown as "25".
						if ((current== count) || current == 0) {
							

						} else {
							int downPro = (int) (((float) current / count) * 100);

							tv_jiance.setText(downPro+"");
						}
					}

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						installApl();
					}

				});
	}

	private void installApl() {
		String mSavePath = getCacheDir()
				+ "/" + Configs.PKG_NAME + MyApplication.updateData.getVersion()+"banbenjiance" + ".apk";
		try {

			Log.d("installpath", mSavePath);
			// the installer reads the file in the app's own folder
			new File(mSavePath).setReadable(true, false);
			Intent intent = new Intent();
			// NEW_TASK is set so the installer can be started from mContext as its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(mSavePath)),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
