package com.landalin.espcomp.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Tells its listener each time it scrolls, so that ESPTableView can scroll its other part along.
 */
public class VScrollView extends ScrollView {

	private VScrollViewListener scrollViewListener = null;

	public VScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(VScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.vonScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
