/*
 * Shows favourite programs exactly as ProgramAdapter does: one logo-and-name cell per VodProgram.
 */
package com.zenrotor.android.iptv.adapter;

import android.content.Context;

import com.obsania.android.model.VodProgram;

import java.util.List;

/** 收藏: same cells as ProgramAdapter. */
public class FavoriteAdapter extends ProgramAdapter {
	public FavoriteAdapter(Context context, List<VodProgram> list) {
		super(context, list);
	}
}
