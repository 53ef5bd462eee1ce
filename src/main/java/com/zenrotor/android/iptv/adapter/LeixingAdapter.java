/*
 * Shows a list of plain strings as text cells and enlarges the one selected cell. The caller
 * passes that cell's index through notifyDataSetChanged(int).
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrotor.cls.R;

import java.util.List;

public class LeixingAdapter extends BaseAdapter<String> {

	/** -1 means no cell is selected; notifyDataSetChanged(int) sets it. */
	private int mSelected = -1;

	public LeixingAdapter(Context context, List<String> list) {
		super(context, list);
	}

	/**
	 * For example, after notifyDataSetChanged(3) the fourth cell draws at size 25 and every other
	 * cell at 22. The starting value -1 leaves every cell at 22.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = textRow(convertView, mList.get(position));
		// 选中项字体放大, recycled cells are reset
		((TextView) convertView.findViewById(R.id.catgory_item_text)).setTextSize(mSelected == position ? 25 : 22);
		return convertView;
	}

	/**
	 * Records the selection before redrawing, so every visible cell is rebuilt through getView
	 * with the new index.
	 */
	public void notifyDataSetChanged(int position) {
		mSelected = position;
		super.notifyDataSetChanged();
	}
}
