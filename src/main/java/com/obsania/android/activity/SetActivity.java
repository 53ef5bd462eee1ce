/*
 * Shows a screen of four rows, each opening a different activity through an explicit Intent when
 * tapped, after onCreate inflates the layout and wires the rows in initview. It also holds a
 * helper that inflates the update_dialog layout into a focusable popup of fixed size and shows it
 * centred over this activity's window.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrotor.cls.R;

public class SetActivity extends Activity {
	private RelativeLayout rl_shipin, rl_yijian, rl_wangluo, rl_gengduo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		// Must run after setContentView, because findViewById searches the inflated layout and
		// would return null before it, making each setOnClickListener call throw.
		initview();
	}

	private void initview() {
		rl_shipin = (RelativeLayout) findViewById(R.id.rl_shipin);
		rl_yijian = (RelativeLayout) findViewById(R.id.rl_yijian);
		rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
		rl_gengduo = (RelativeLayout) findViewById(R.id.rl_gengduo);
		// Each listener starts its target with startActivity and does not call finish, so this
		// screen stays beneath the new one and Back returns here.
		rl_shipin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SetActivity.this,
						ShipinsetActivity.class);
				startActivity(intent);
			}
		});
		rl_gengduo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SetActivity.this, MoreActivity.class);
				startActivity(intent);
			}
		});
		rl_yijian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SetActivity.this,
						FankuiActivity.class);
				startActivity(intent);
			}
		});
		rl_wangluo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SetActivity.this,
						WangluoceshiActivity.class);
				startActivity(intent);
			}
		});
	}

	/** 初始化弹出更多消息 **/
	private PopupWindow morePopupWindow;

	/**
	 * Popup size is a fixed 600 by 500 pixels, not derived from the display size read into size.
	 * The third constructor argument true makes the popup focusable so it takes key and touch
	 * input, and it is anchored at Gravity.CENTER of the decor view with zero offsets.
	 */
	private void initmorePopWindow() {
		try {
			View view = LayoutInflater.from(this).inflate(
					R.layout.update_dialog, null);
			TextView text_content = (TextView) view
					.findViewById(R.id.text_content);
			TextView text_content_xiangqing = (TextView) view
					.findViewById(R.id.text_content_xiangqing);
			Display display = getWindowManager().getDefaultDisplay();

			final int DisplayWidth = 600;
			final int DisplayHeight = 500;
			Point size = new Point();
			display.getSize(size);
			int screenWidth = size.x;
			int screenHeight = size.y;
			morePopupWindow = new PopupWindow(view, DisplayWidth, DisplayHeight,
					true);
			morePopupWindow.showAtLocation(getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			morePopupWindow.setOutsideTouchable(false);

		} catch (Exception e) {

		}

	}

}
