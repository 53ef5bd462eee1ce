/*
 * Lists second-level menu entries, translating names for one locale and enlarging the row whose
 * index was last passed to notifyDataSetChanged(int); mSelected is the state shared between that
 * call and each rebind done through getView.
 */
package com.zenrotor.android.iptv.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.Second_list_Model;
import com.zenrotor.cls.R;

import java.util.List;

public class Second_left_Adapter extends BaseAdapter<Second_list_Model> {
	
	/**
	 * Index of the highlighted row; -1 matches no position, so nothing is highlighted until a
	 * selection is set.
	 */
	private int mSelected = -1;
	
	public Second_left_Adapter(Context context, List<Second_list_Model> list) {
		super(context, list);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.catgory_item, null);
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		initHolderData(holder, position);
		return convertView;
	}
	@SuppressLint("NewApi")
	private void initHolderData(ViewHolder holder, int position) {
		Second_list_Model item = mList.get(position);

		// When the locale string contains in_ID the name is looked up in the locale map, falling
		// back to the item's own name when the lookup is null or empty.
		if (MyApplication.local.contains("in_ID")) {
			String chName = Configs.YSTV.LocalSecMenuLng.IN_SECMENU_MAP.get(item.getName());

			if (chName != null && !chName.equals("")) {

				holder.menuName.setText(chName);

			} else {
				holder.menuName.setText(item.getName());
			}
		} else {
			holder.menuName.setText(item.getName());
		}

		if (mSelected == position) {
			holder.menuName.setTextSize(25);

			ObjectAnimator animator = ObjectAnimator.ofFloat(holder.menuName,
					"scaleX", 1.0f, 1.010f);

			ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.menuName,
					"scaleY", 1.0f, 1.010f);

			AnimatorSet animset = new AnimatorSet();

			animset.playTogether(animator, animator2);
			animset.start();
		} else {
			// Rows are recycled, so a row that was highlighted must be reset to the normal size
			// here or it would keep size 25 when reused for another entry.
			holder.menuName.setTextSize(22);
		}

	}

	private void initHolder(ViewHolder holder, View convertView) {
		holder.menuName = (TextView) convertView.findViewById(R.id.catgory_item_text);
	}
	
	/**
	 * Stores the selection before refreshing so that the rebinding pass compares each position
	 * against the new index.
	 */
	public void notifyDataSetChanged(int position) {
		mSelected = position;
		super.notifyDataSetChanged();
	}

	static class ViewHolder {

		TextView menuName;
	}
}
