/*
 * Binds VodProgram items to grid cells that show a logo image and the program name. The layout is
 * inflated only when no cell can be reused, and its two child views are cached in a ViewHolder
 * kept as the cell's tag. Every bind, reused or new, sets the name and hands the logo to
 * ImageUtil.load.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.ImageUtil;
import com.obsania.android.model.VodProgram;
import com.zenrotor.cls.R;

import java.util.List;

public class ProgramAdapter extends BaseAdapter<VodProgram> {
	private Context mContext;

	public ProgramAdapter(Context context, List<VodProgram> list) {
		super(context, list);
		mContext = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no cell is available for reuse, so one is inflated and its
		// holder is attached as the tag. A reused cell returns that holder without another
		// findViewById lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.program_item_main, null);
			holder.image = (ImageView) convertView.findViewById(R.id.program_item_image_main);
			holder.name = (TextView) convertView.findViewById(R.id.program_item_name_main);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VodProgram item = mList.get(position);
		holder.name.setText(item.getName());
		ImageUtil.load(mContext, item.getLogo(), holder.image, R.drawable.pic_loading);
		return convertView;
	}

	/**
	 * Holds the two child views found when a cell is inflated. It is stored as the cell's tag and
	 * read back on reuse.
	 */
	static class ViewHolder {
		ImageView image;
		TextView name;
	}
}
