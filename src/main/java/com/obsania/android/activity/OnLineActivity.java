/*
 * Displays the activity_on_line layout with no further setup; the main screen's v_online tile
 * opens it.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.zenrotor.cls.R;

public class OnLineActivity extends Activity {

	private ImageView imgOnLine;
	private String UrlOnline = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_on_line);
	}
}
