/*
 * Lists playback history from HistoryDBHelper, where each row carries a VodProgram stored as JSON.
 * Moving the selection decodes that JSON with Gson and loads the program logo into the preview
 * image; a click decodes it again and opens VodsActivity with the row's cid and "isAuto" "1". A
 * long press deletes the row's entries by subcatid, reloads and blocks clicks for 500 ms. The
 * clear-all text deletes everything, the home bar finishes the activity and the hot bar does
 * nothing. upList rebuilds both list and adapter, so position-based handlers always index the
 * current rows.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.model.VodProgram;
import com.obsania.player.history.HistoryDBHelper;
import com.obsania.player.model.Model_history;
import com.zenrotor.android.iptv.adapter.HistoryAdapter;
import com.zenrotor.cls.R;

import java.lang.reflect.Type;
import java.util.List;

public class HistoryActivity extends Activity {
	
	
	public List<Model_history> mlist;
	public ListView mlistView;
	public HistoryAdapter madapter;
	private HistoryDBHelper db;
	private ImageView mImg;
	/**
	 * Shows the loading drawable while loading, for an empty URI and on failure, caching images in
	 * memory and on disk.
	 */
	private DisplayImageOptions options;
	private CountDownTimer countDownTimer;
	private TextView tv_shanchuyijian;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		initdata();
		initwidget();
	}
	@Override
	protected void onResume() {
		// Safe ordering relies on onCreate having run initwidget first, since upList touches mImg
		// and tv_shanchuyijian.
		upList();
		super.onResume();
	}
	private void upList(){
		mlist=db.GetHistory();
		// An empty history hides both the preview image and the clear-all text; any rows make both
		// visible again.
		if(mlist.size()==0){
			mImg.setVisibility(View.GONE);
			tv_shanchuyijian.setVisibility(View.GONE);
		}else{
			mImg.setVisibility(View.VISIBLE);
			tv_shanchuyijian.setVisibility(View.VISIBLE);
		}
		madapter=new HistoryAdapter(this, mlist);
		mlistView.setAdapter(madapter);
	}
	private void initdata(){
		db=new HistoryDBHelper(this);
		mlist=db.GetHistory();
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.pic_loading).showImageForEmptyUri(R.drawable.pic_loading)
		.showImageOnFail(R.drawable.pic_loading).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true).build();
		
	}
	private void initwidget(){
		mlistView=(ListView)findViewById(R.id.history_list);
		madapter=new HistoryAdapter(this, mlist);
		mImg=(ImageView)findViewById(R.id.history_img);
		mlistView.setAdapter(madapter);
		mlistView.setOnItemSelectedListener(mlistSelect);
		mlistView.setOnItemLongClickListener(mlistClick_long);
		mlistView.setOnItemClickListener(mlistClick);
		mLine_home=(LinearLayout)findViewById(R.id.his_homeLine);
		tv_shanchuyijian=(TextView)findViewById(R.id.tv_shanchuyijian);
		tv_shanchuyijian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// After clearing, upList finds no rows and hides this text itself.
				db.Delall();
				upList();
			}
		});
		mLine_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLine_hot=(LinearLayout)findViewById(R.id.his_hotLine);
		mLine_hot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		mlistView.requestFocus();
	}
	public LinearLayout mLine_home;
	public LinearLayout mLine_hot;
	public  AdapterView.OnItemClickListener mlistClick = new  AdapterView.OnItemClickListener(){

		public  void onItemClick(AdapterView parent, View view, int position, long id) {
			Model_history mh = mlist.get(position);
			String str = mh.getJson();
			try {
				Gson gs = new Gson();
				// For a non-generic class this TypeToken yields the same type as VodProgram.class.
				Type userType = new TypeToken<VodProgram>() {}.getType();
				VodProgram vp = gs.fromJson(str, userType);
				
				Intent intent = new Intent();
				intent.putExtra(Configs.INTENT_PARAM_2, mh.getCid());
				intent.setClass(HistoryActivity.this, VodsActivity.class);
				intent.putExtra(Configs.INTENT_PARAM, vp);
				intent.putExtra("isAuto", "1");
				HistoryActivity.this.startActivity(intent);
				
			} catch (Exception ex) {
			}
		}
	};


	 public  AdapterView.OnItemSelectedListener mlistSelect = new  AdapterView.OnItemSelectedListener(){
		@Override
		public  void onItemSelected(AdapterView parent, View view, int position, long id){
		// Fires as focus moves between rows, so the preview always follows the highlighted entry.
		Model_history mh = mlist.get(position);
		String str = mh.getJson();
		try {
			Gson gs = new Gson();
			Type userType = new TypeToken<VodProgram>() {
			}.getType();
			VodProgram vp = gs.fromJson(str, userType);
			ImageLoader.getInstance().displayImage(vp.getLogo(),mImg, options);
		} catch (Exception ex) {
			
		}
		}
		@Override 
		public void onNothingSelected(AdapterView parent) {
		
		} 
	};
	 public  AdapterView.OnItemLongClickListener mlistClick_long = new  AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			// Clicks stay off until downtime's timer ends, so the long press is not followed by a
			// click on the shifted list.
			mlistView.setClickable(false);
			Model_history mh = mlist.get(position);
			// Deletes by the row's subcatid, not by its position.
			db.Delhistoryby(mh.getSubcatid());
			upList();
			downtime();
			return true;
		}
	};
	private void downtime(){
		// A 500 ms timer with a 500 ms interval just waits once and then re-enables clicks; each
		// long press starts a new timer without cancelling earlier ones.
		countDownTimer=new CountDownTimer(500, 500) {
			
			@Override
			public void onTick(long arg0) {
				
			}
			
			@Override
			public void onFinish() {
				mlistView.setClickable(true);
				mlistView.requestFocus();
			}
		};
		countDownTimer.start();
	}
	
}
