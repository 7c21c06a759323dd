/*
 * A ScrollView that adds nothing of its own: both constructors hand their arguments straight to
 * the platform ScrollView.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that CalendarView2 extends.
 */
public class ReboundScrollView extends ScrollView {

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
