/*
 * A vertical LinearLayout that builds its five TextViews in code instead of from XML, then fills
 * them from a VodProgramDetail.
 */
package com.svinewclound.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsania.android.model.VodProgramDetail;

/**
 * 节目详情: name, year, director, actor and description, one line each.
 */
public class ProgramDetailLayout extends LinearLayout {
	private TextView mName, mYear, mDirector, mActor, mDesc;

	public ProgramDetailLayout(Context context) {
		this(context, null);
	}

	/**
	 * Children are added in display order. The sizes are in sp, because setTextSize(float) takes
	 * scaled pixels.
	 */
	public ProgramDetailLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mName = addText(26);
		mYear = addText(20);
		mDirector = addText(20);
		mActor = addText(20);
		mDesc = addText(18);
	}

	private TextView addText(float size) {
		TextView tv = new TextView(getContext());
		tv.setTextSize(size);
		addView(tv);
		return tv;
	}

	/**
	 * detail must not be null. A null year, director or actor shows up as, for example, "Year:
	 * null" because of string concatenation.
	 */
	public void setData(VodProgramDetail detail) {
		mName.setText(detail.getName());
		mYear.setText("Year: " + detail.getYear());
		mDirector.setText("Director: " + detail.getDirector());
		mActor.setText("Actor: " + detail.getActor());
		mDesc.setText(detail.getDesc());
	}
}
