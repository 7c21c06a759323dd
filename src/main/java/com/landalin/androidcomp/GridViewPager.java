/*
 * A GridView subclass whose three constructors each pass their arguments to GridView. Each then
 * caches a LayoutInflater for the given context in a field. Nothing else is added to the grid's
 * behaviour here.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

public class GridViewPager extends GridView {
	
	/**
	 * 日志标签
	 */
	@SuppressWarnings("unused")
	private static final String TAG = "GridViewPager";

	private LayoutInflater inflater;

	public GridViewPager(Context context) {
		super(context);
		init(context);
	}

	public GridViewPager(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public GridViewPager(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
	}
}
