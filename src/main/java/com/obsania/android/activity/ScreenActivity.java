/*
 * Lets the user pick filters (type, area, year) for a video list and, on leaving, runs a filtered
 * search whose result is handed back to Second_infoActivity. The option lists come from the static
 * Second_infoActivity.thisOption, which must be set before this screen opens. Each list fills a
 * single-row grid, and clicks store the chosen value in fields. onBackPressed reads those fields
 * and, if any is set, calls getSearchByFilter. That method posts the parsed result into
 * Second_infoActivity.filterContent and signals Second_infoActivity.pubHandler.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.okhttp.ResponseWithOKHTTP;
import com.obsania.android.model.ys.MenuContent;
import com.obsania.android.model.ys.Option;
import com.obsania.android.model.ys.OptionArea;
import com.obsania.android.model.ys.OptionNd;
import com.obsania.android.model.ys.OptionOrder;
import com.obsania.android.model.ys.OptionType;
import com.zenrotor.android.iptv.adapter.LeixingAdapter;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenActivity extends Activity {

	private GridView mgrid_them;
	private GridView mgrid_type;
	private GridView mgrid_area;
	private GridView mgrid_year;

	/**
	 * Order labels fill the first grid, but it has no click listener, so no order choice is ever
	 * recorded or sent.
	 */
	private List<String> them_list = new ArrayList<String>();

	private List<String> type_list = new ArrayList<String>();
	private List<String> nianfen_list = new ArrayList<String>();
	private List<String> guojia_list = new ArrayList<String>();
	/**
	 * Maps each type's display name to its id; if two types share a name, the later id wins.
	 */
	private Map<String, String> typeMap = new HashMap<String, String>();

	private LeixingAdapter themadpter;
	private LeixingAdapter typeadpter;
	private LeixingAdapter areadpter;

	private LeixingAdapter nianfenadpter;

	/**
	 * Selections stay null until the user clicks; a null selection is left out of the request.
	 */
	private String typeid;
	private String areaid;
	private String ndid;
	private String typename;
	private String code;

	private Option thisOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		// Read before init(), which builds every grid from this shared object.
		thisOption = Second_infoActivity.thisOption;
		init();
	}

	private void init() {
		mgrid_them = (GridView) findViewById(R.id.grid_them);
		mgrid_type = (GridView) findViewById(R.id.grid_type);
		mgrid_area = (GridView) findViewById(R.id.grid_area);
		mgrid_year = (GridView) findViewById(R.id.grid_year);

		// Read before the null check below, so code is set even when there are no options.
		code = getIntent().getStringExtra("code");

		// Without options no grid gets an adapter or listener, so back always just finishes.
		if(thisOption == null) {
			return;
		}

		List<OptionOrder> optorderlist = thisOption.getOrder();

		for(OptionOrder optorder : optorderlist){
			them_list.add(optorder.getOrder());
		}

		List<OptionType> opttypelist = thisOption.getType();
		for(OptionType opttype : opttypelist){
			type_list.add(opttype.getTypename());
			typeMap.put(opttype.getTypename(), opttype.getTypeid());
		}

		List<OptionNd> optndlist = thisOption.getNd();
		for(OptionNd optnd : optndlist){
			nianfen_list.add(optnd.getNd());
		}

		List<OptionArea> optareaList = thisOption.getArea();
		for(OptionArea optarea : optareaList){
			guojia_list.add(optarea.getAreaname());
		}

		// One column per entry keeps each grid on a single row; an empty list gives zero columns.
		mgrid_them.setNumColumns(them_list.size());
		themadpter = new LeixingAdapter(ScreenActivity.this, them_list);
		mgrid_them.setAdapter(themadpter);

		mgrid_type.setNumColumns(type_list.size());

		typeadpter = new LeixingAdapter(ScreenActivity.this, type_list);
		mgrid_type.setAdapter(typeadpter);
		mgrid_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The position indexes type_list, whose order matches the adapter, and the name is
				// turned into its id through typeMap.
				typename = type_list.get(i);
				typeid = typeMap.get(typename);
				typeadpter.notifyDataSetChanged(i);
			}
		});

		mgrid_area.setNumColumns(guojia_list.size());

		areadpter = new LeixingAdapter(ScreenActivity.this, guojia_list);
		mgrid_area.setAdapter(areadpter);
		mgrid_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Unlike type, the displayed area name itself is kept and later sent as areaid.
				areaid = guojia_list.get(position);
				areadpter.notifyDataSetChanged(position);
			}
		});

		mgrid_year.setNumColumns(nianfen_list.size());

		nianfenadpter = new LeixingAdapter(ScreenActivity.this, nianfen_list);
		mgrid_year.setAdapter(nianfenadpter);

		mgrid_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The year label itself is kept and later sent as ndid.
				ndid = nianfen_list.get(position);
				nianfenadpter.notifyDataSetChanged(position);
			}
		});

		// Up and down move type, then area, then year; left and right stay inside the same grid.
		mgrid_type.requestFocus();
		mgrid_type.setNextFocusUpId(R.id.grid_type);
		mgrid_type.setNextFocusDownId(R.id.grid_area);
		mgrid_type.setNextFocusLeftId(R.id.grid_type);
		mgrid_type.setNextFocusRightId(R.id.grid_type);

		mgrid_area.setNextFocusUpId(R.id.grid_type);
		mgrid_area.setNextFocusDownId(R.id.grid_year);
		mgrid_area.setNextFocusLeftId(R.id.grid_area);
		mgrid_area.setNextFocusRightId(R.id.grid_area);

		mgrid_year.setNextFocusUpId(R.id.grid_area);
		mgrid_year.setNextFocusDownId(R.id.grid_year);
		mgrid_year.setNextFocusLeftId(R.id.grid_year);
		mgrid_year.setNextFocusRightId(R.id.grid_year);

	}

	@Override
	public void onBackPressed() {
		// Leaving with a filter selected triggers a filtered search on the parent screen
		if(typeid == null && areaid == null && ndid == null){
			System.out.println("finish ---- ");
			finish();
		}else{
			System.out.println("typeid = " + typeid + "   " + "areaid = " + areaid + "    ndid = " + ndid);
			finish();
			getSearchByFilter(code, typeid, areaid, ndid, 1, Configs.YSTV.pageCount);
		}
	}

	private void getSearchByFilter(final String code, String typeid, final String area, final String nian, int pagenum, int pagescount) {
		// Posts what 1002 to the parent's handler before the request starts.
		Second_infoActivity.pubHandler.sendEmptyMessage(1002);
		// The host is chosen between the DOMAIN_MAP entry for HOST14 and HOST14 itself.
		String url = "http://" +  (Configs.DOMAIN.DOMAIN_MAP.get(Configs.DOMAIN.HOST14) == "" ? Configs.DOMAIN.HOST14 : Configs.DOMAIN.DOMAIN_MAP.get(Configs.DOMAIN.HOST14)) + "/TvBoxApiVgod3gHD/" + Configs.YSTV.OPTIONS_RESULT;
		StringBuilder sb = new StringBuilder();
		sb.append("code=" + code);
		// Called from onBackPressed with pagenum 1, so only the first page of
		// Configs.YSTV.pageCount items is asked for.
		sb.append("&pageIndex=" + pagenum + "&pageCount=" + pagescount);
		sb.append("&brand=" + Configs.YSTV.brand + "&model=" + Configs.YSTV.model + "&mac=" + Configs.YSTV.mac);
		// Only non-null filters are appended: with typeid "3", area null and nian "2010", the
		// query ends "&typeid=3&ndid=2010".
		if(typeid != null)
			sb.append("&typeid=" + typeid);
		if(area != null)
			sb.append("&areaid=" + area);
		if(nian != null)
			sb.append("&ndid=" + nian);
		String key = sb.toString();
		SecurityModule.Sysout("getSearchByFilter = " + url + key);
		ResponseWithOKHTTP.getResponseWithOKHTTP(url, key, new ResponseWithOKHTTP.RequestCallback() {
			@Override
			public void Success(String json) {
				SecurityModule.Sysout("getSearchByFilter --  "+ json);

				try {
					// The parsed result is kept in a static field on the parent, so the parent
					// reads it after getting message 1001.
					Second_infoActivity.filterContent = new Gson().fromJson(json, new TypeToken<MenuContent>(){}.getType());
					SecurityModule.Sysout("00000000000------------"+ Second_infoActivity.filterContent.getContent().getPgrpList().size());
					Message message = new Message();
					message.what = 1001;
					// Unset selections show as the text "null" in this label, and the count is the
					// size of the parsed pgrp list.
					message.obj = code + " > " + typename + " > " + area + " > " + nian + "       " + Second_infoActivity.filterContent.getContent().getPgrpList().size() + "部";
					Second_infoActivity.pubHandler.sendMessage(message);

				} catch (Exception e) {
					// A parse failure, or a missing content or list, is only printed, and no 1001
					// message is sent.
					e.printStackTrace();
				}
			}

			@Override
			public void Failure(String failure) {
				// On failure the request is only logged, so the parent gets 1002 but never 1001.
				SecurityModule.Sysout("getSearchByFilter -- failed " + failure);
			}
		});

	}
}
