/*
 * Binds a list of dramas to simple text rows, inflating a row only when no recycled view is given
 * and otherwise reading its cached Holder from the view tag.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsania.android.model.Drama;
import com.zenrotor.cls.R;

import java.util.List;

public class VideoAdapter extends android.widget.BaseAdapter {
	private LayoutInflater mInflater;
	private List<Drama> mListVodVideo;

	public VideoAdapter(Context context, List<Drama> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mListVodVideo = list;
	}

	@Override
	public int getCount() {
		return this.mListVodVideo.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mListVodVideo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = this.mInflater.inflate(R.layout.vod_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.catgory_item_text);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Drama video = this.mListVodVideo.get(position);
		holder.name.setText(video.getName());
		// The background is set on every bind, so recycled views get it too, not only newly
		// inflated ones.
		convertView.setBackgroundResource(R.drawable.bg_vod);

		return convertView;
	}

	class Holder {
		TextView name;
	}
}
