/*
 * A ListView that adds nothing of its own: both constructors hand their arguments straight to the
 * platform ListView.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view that CalendarView extends.
 */
public class PullListView extends ListView {

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
