package com.landalin.espcomp.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tells its listener each time it scrolls, so that ESPTableView can scroll its other part along.
 */
public class HScrollView extends HorizontalScrollView {

	private HScrollViewListener scrollViewListener = null;

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(HScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.honScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
