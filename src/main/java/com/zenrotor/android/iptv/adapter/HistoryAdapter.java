/*
 * Lists play-history records by program name. Each name is read out of the VodProgram JSON stored
 * with the record.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obsania.android.model.VodProgram;
import com.obsania.player.model.Model_history;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<Model_history> {

	public HistoryAdapter(Context context, List<Model_history> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 节目名取自记录的json, 解析失败时不显示
		String name = "";
		try {
			// Malformed or null JSON ends in an exception that is caught here. That row then shows
			// an empty name instead of breaking the whole list.
			name = new Gson().fromJson(mList.get(position).getJson(), VodProgram.class).getName();
		} catch (Exception e) {
			name = "";
		}
		return textRow(convertView, name);
	}
}
