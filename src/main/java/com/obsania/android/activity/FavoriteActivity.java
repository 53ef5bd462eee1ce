/*
 * Shows the favourite VOD programs from DbUtil in a grid and lets the user open or remove them.
 * initdata must run before initwidget because the adapter is built from db and mlist. A tap opens
 * VodsActivity with the tapped program; a long press stores its sid in delSid and shows a
 * full-screen confirm popup. The popup's submit button deletes that sid and reloads the grid
 * through upList, which onResume also calls.
 */
package com.obsania.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.model.VodProgram;
import com.zenrotor.android.iptv.adapter.FavoriteAdapter;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.DbUtil;

import java.util.List;

public class FavoriteActivity extends Activity {
	private Context mContext;
	public GridView mlistView;
	public FavoriteAdapter madapter;
	/**
	 * Click handlers index this list by position, so it must always be replaced together with the
	 * adapter, as upList does.
	 */
	public List<VodProgram> mlist;
	private DbUtil db;

	private PopupWindow mUpdatePopupWindow;
	private Button mBtnSubmit, mBtnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		mContext = this;
		initdata();
		initwidget();
	}

	@Override
	protected void onResume() {
		// Reloads on every resume so changes made in other screens show up; on first start this
		// repeats the query from initdata.
		upList();
		super.onResume();
	}

	private void upList() {
		mlist = db.GetAllMovieFavo();
		madapter = new FavoriteAdapter(mContext, mlist);
		mlistView.setAdapter(madapter);
	}

	private void initdata() {
		db = new DbUtil(mContext);
		mlist = db.GetAllMovieFavo();
	}

	private void initwidget() {
		mlistView = (GridView) findViewById(R.id.favorite_list);
		madapter = new FavoriteAdapter(mContext, mlist);
		mlistView.setAdapter(madapter);
		mlistView.setOnItemClickListener(new OnGridVodItemClickListener());
		mlistView.setOnItemLongClickListener(listOnItemLongClickListener);
	}

	private class OnGridVodItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView arg0, View arg1, int position,
				long arg3) {
			VodProgram tmp = mlist.get(position);
			Intent intent = new Intent();
			// "isAuto" is "0" here, while the history screen passes "1" for the same target.
			intent.putExtra("isAuto", "0");
			intent.setClass(FavoriteActivity.this, VodsActivity.class);
			intent.putExtra(Configs.INTENT_PARAM, tmp);
			mContext.startActivity(intent);
		}
	}

	private AdapterView.OnItemLongClickListener listOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			VodProgram tmp = mlist.get(position);
			// Only one deletion is pending at a time; a later long press overwrites the stored
			// sid.
			delSid = tmp.getSid();
			initPopWindow();
			return true;
		}
	};
	private String delSid = "";

	@SuppressLint("NewApi")
	private void initPopWindow() {
		try {
			// 获取自定义布局文件delete_dialog.xml的视图
			View popupWindow_view = LayoutInflater.from(mContext).inflate(
					R.layout.delete_dialog, null, false);
			mBtnSubmit = (Button) popupWindow_view
					.findViewById(R.id.dialog_submit);
			mBtnCancel = (Button) popupWindow_view
					.findViewById(R.id.dialog_cancel);
			mBtnSubmit.setOnClickListener(mDialogClickListener);
			mBtnCancel.setOnClickListener(mDialogClickListener);

			TextView txt = (TextView) popupWindow_view
					.findViewById(R.id.text_content);
			txt.setText(getResources().getString(
					R.string.txt_favo_delete_title));

			// 创建PopupWindow实例,宽度和高度为屏幕尺寸
			Display display = this.getWindowManager().getDefaultDisplay();
			Point outSize = new Point();

			// The popup takes the full display size in pixels so it covers the whole screen.
			display.getSize(outSize);
			int x = outSize.x;
			int y = outSize.y;

			mUpdatePopupWindow = new PopupWindow(popupWindow_view, x, y, true);
			mUpdatePopupWindow.setFocusable(true);
			// 显示PopupWindow
			mUpdatePopupWindow.showAsDropDown(popupWindow_view, 0, 0);
			mUpdatePopupWindow.setOutsideTouchable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交按钮和取消按钮 事件监听
	 */
	private View.OnClickListener mDialogClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both buttons close and drop the popup; only submit deletes, matched by reference
			// against the button from the latest inflated popup.
			mUpdatePopupWindow.dismiss();
			mUpdatePopupWindow = null;
			if (v == mBtnSubmit) {
				db.DelMovieFavo(delSid);
				upList();
			}
		}
	};
}
