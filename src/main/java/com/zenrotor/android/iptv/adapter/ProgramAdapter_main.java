/*
 * Shows a list of programs as image-and-name tiles, reusing each recycled row's ViewHolder from
 * its tag, and adds one extra tile after the last program whenever the list is not empty.
 */
package com.zenrotor.android.iptv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.ImageUtil;
import com.obsania.android.model.VodProgram;
import com.zenrotor.cls.R;

import java.util.List;

public class ProgramAdapter_main extends BaseAdapter<VodProgram> {
    private Context mContext;
	public ProgramAdapter_main(Context context, List<VodProgram> list) {
		super(context, list);
		mContext= context;
	}

	/**
	 * Reports one row more than the list holds so that the trailing extra tile exists; with 3
	 * programs it returns 4 and position 3 is the extra tile, while an empty list returns 0 so no
	 * extra tile appears.
	 */
	public int getCount() {
		if(mList.size()>0){
			return mList.size() + 1;
		}
		return mList.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.program_item_main, null);
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		initHolderData(holder, convertView, position);
		return convertView;
	}
	@SuppressLint("NewApi")
	private void initHolderData(ViewHolder holder, View convertView,
			int position) {
		VodProgram item = null;
		// Positions past the list, which only the extra tile reaches, leave item null; item is
		// read only in the branch where position is below the list size.
		if(position < mList.size()){
			item = mList.get(position);
		}
		if(mList.size()>0){
			if(position == mList.size()){
				ImageUtil.load(mContext, "111", holder.image_main,
						R.drawable.tuijian_zuixin);
				holder.name_main.setText("");
			}else{
				holder.name_main.setText(item.getName());
				ImageUtil.load(mContext, item.getLogo(), holder.image_main,
						R.drawable.pic_loading);
			}
		}

	}
	private void initHolder(ViewHolder holder, View convertView) {
		holder.image_main = (ImageView) convertView.findViewById(R.id.program_item_image_main);
		holder.name_main = (TextView) convertView.findViewById(R.id.program_item_name_main);
	}
	static class ViewHolder {
		ImageView image_main;
		TextView name_main;
	}
}
