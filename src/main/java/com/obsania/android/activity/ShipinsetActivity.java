/*
 * Lets the user pick one of two values, "yingjie" or "ruanjie", which are persisted through
 * VodHistory. init reads the stored value, wires three rows and renders once with the choices
 * collapsed. Tapping the header row toggles whether the two choice rows show. Tapping a choice
 * saves it, toggles the same flag and re-renders through showview.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.VodHistory;
import com.zenrotor.cls.R;

public class ShipinsetActivity extends Activity {
	private RelativeLayout rl_shipin, rl_yingjie, rl_ruanjie;
	private View duihao_ying, duihao_ruan;
	private TextView tv_jiema;
	/**
	 * Cached current choice; the choice listeners set it before saving so showview can use the new
	 * value without reading storage again.
	 */
	private String jiemafangshi;
	/** 是否展开解码方式选项 **/
	private boolean xianshi_flag=false;
	/**
	 * Held so the listeners can pass a Context, since this inside an anonymous listener refers to
	 * the listener.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipinset);
		mContext=this;
		init();
	}

	private void init() {
		jiemafangshi = VodHistory.getjiema(this);
		rl_shipin = (RelativeLayout) findViewById(R.id.rl_shipin);
		rl_yingjie = (RelativeLayout) findViewById(R.id.rl_yingjie);
		rl_ruanjie = (RelativeLayout) findViewById(R.id.rl_ruanjie);
        tv_jiema=(TextView) findViewById(R.id.tv_jiema);
		duihao_ying = findViewById(R.id.duihao_ying);
		duihao_ruan = findViewById(R.id.duihao_ruan);
		rl_shipin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Header tap only flips expansion; the stored choice is untouched, so the label
				// and check mark stay the same.
				xianshi_flag=!xianshi_flag;
				showview(jiemafangshi,xianshi_flag);
			}
		});
		rl_yingjie.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Choice rows are visible only while the flag is true, so flipping it here
				// collapses the list after a pick.
				xianshi_flag=!xianshi_flag;
				jiemafangshi="yingjie";
				VodHistory.savejiema(mContext, "yingjie");
				showview(jiemafangshi,xianshi_flag);
			}
		});
		rl_ruanjie.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				xianshi_flag=!xianshi_flag;
				jiemafangshi="ruanjie";
				VodHistory.savejiema(mContext, "ruanjie");
				showview(jiemafangshi,xianshi_flag);
			}
		});
		// Initial render with the flag false: choice rows hidden, label and check mark reflecting
		// the stored value.
		showview(jiemafangshi,xianshi_flag);
	}

	/**
	 * Both branches set the label and check marks the same way; only the choice rows' visibility
	 * depends on xianshi_flags. Any value other than "yingjie", including null, renders as
	 * "ruanjie". For example, ("yingjie", false) hides both rows and shows duihao_ying with the
	 * yingjiema text.
	 */
	private void showview(String jiemafangshi,boolean xianshi_flags) {
		if (xianshi_flags) {
			rl_yingjie.setVisibility(View.VISIBLE);	
			rl_ruanjie.setVisibility(View.VISIBLE);
			if ("yingjie".equals(jiemafangshi)) {
				tv_jiema.setText(R.string.yingjiema);
				duihao_ying.setVisibility(View.VISIBLE);
				duihao_ruan.setVisibility(View.GONE);

			} else {
				tv_jiema.setText(R.string.ruanjiema);
				duihao_ruan.setVisibility(View.VISIBLE);
				duihao_ying.setVisibility(View.GONE);
			}

		} else {
			rl_yingjie.setVisibility(View.GONE);	
			rl_ruanjie.setVisibility(View.GONE);
			if ("yingjie".equals(jiemafangshi)) {	
				tv_jiema.setText(R.string.yingjiema);
				duihao_ying.setVisibility(View.VISIBLE);
				duihao_ruan.setVisibility(View.GONE);

			} else {
				tv_jiema.setText(R.string.ruanjiema);
				duihao_ruan.setVisibility(View.VISIBLE);
				duihao_ying.setVisibility(View.GONE);
			}
		
		}
	}
}
