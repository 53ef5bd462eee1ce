/*
 * A generic adapter base that takes its count and items straight from the list and uses the row
 * position as the item id. Subclasses can build simple rows with textRow.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrotor.cls.R;

import java.util.List;

/**
 * Keeps the caller's list by reference; subclasses supply getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
	protected List<T> mList;
	protected LayoutInflater mInflater;

	public BaseAdapter(Context context, List<T> list) {
		// The list is shared, not copied, so a caller that changes it must call
		// notifyDataSetChanged for the view to refresh.
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A catgory_item row, recycled when given, showing text. */
	protected View textRow(View convertView, CharSequence text) {
		if (convertView == null) {
			// Inflated with a null parent, so no parent is present to supply layout params to the
			// row's root view.
			convertView = mInflater.inflate(R.layout.catgory_item, null);
		}
		((TextView) convertView.findViewById(R.id.catgory_item_text)).setText(text);
		return convertView;
	}
}
