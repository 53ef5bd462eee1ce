/*
 * Shows the list-loading layout, applies MultiChannelTools' start background to its root view,
 * then creates a ListCacheService with this activity without keeping it.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obsania.android.channel.MultiChannelTools;
import com.obsania.android.moonplayer.service.ListCacheService;
import com.zenrotor.cls.R;

public class GetListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getlist);
		MultiChannelTools.setStartBg(this,
				findViewById(R.id.layout));
		new ListCacheService(this);
	}
}
