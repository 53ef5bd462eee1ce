/*
 * Turns each home-screen category into a one-line text cell. The category code is translated
 * through the label map for the app's current locale in MyApplication.local. A code with no entry
 * in that map is shown as it is.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.First_Info_Model;

import java.util.List;
import java.util.Map;

public class First_info_upAdapter_Home extends BaseAdapter<First_Info_Model> {

	public First_info_upAdapter_Home(Context context, List<First_Info_Model> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 按语言环境显示栏目名称, 没有对应项时显示代码本身
		String code = mList.get(position).getName();
		Map<String, String> map;
		// Only the exact strings zh_CN, zh_TW and in_ID pick their own map. Any other value, null
		// included, falls back to the English map.
		if ("zh_CN".equals(MyApplication.local)) {
			map = Configs.YSTV.LocalLng.CN_MAP;
		} else if ("zh_TW".equals(MyApplication.local)) {
			map = Configs.YSTV.LocalLng.TW_MAP;
		} else if ("in_ID".equals(MyApplication.local)) {
			map = Configs.YSTV.LocalLng.IN_MAP;
		} else {
			map = Configs.YSTV.LocalLng.EN_MAP;
		}
		String label = map.get(code);
		// If the map has no entry, the raw code is shown. For example, an unlisted code such as
		// vip appears as vip.
		return textRow(convertView, label != null ? label : code);
	}
}
