/*
 * Shows an about screen filled once in onCreate: the app name and version code from Tools, and the
 * MAC address from MACUtils.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obsania.player.util.MACUtils;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.Tools;

/**
 * 描述: 关于
 */
public class MoreActivity extends  Activity {
	private Context mContext;
	private TextView tv_banben,tv_ip,tv_mac,tv_yingyong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_more);
		
		initviw();
	}

	private void initviw() {
		tv_banben=(TextView) findViewById(R.id.tv_banben);
	
		tv_ip=(TextView) findViewById(R.id.tv_ip);
		tv_mac=(TextView) findViewById(R.id.tv_mac);
		tv_yingyong=(TextView) findViewById(R.id.tv_yingyong);
		
		tv_yingyong.setText(Tools.getAppName(mContext));
		// The version code is concatenated with an empty string because setText with an int would
		// look it up as a string resource ID.
		tv_banben.setText(Tools.getVerCode(mContext)+"");
		tv_mac.setText(MACUtils.getMac());
		
	}

}
