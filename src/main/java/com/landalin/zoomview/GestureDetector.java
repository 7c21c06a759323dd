/*
 * Takes touch events, reports gestures to a listener, and exposes scaling state.
 */
package com.landalin.zoomview;

import android.view.MotionEvent;

public interface GestureDetector {
	
	boolean onTouchEvent(MotionEvent event);

	void setOnGestureListener(OnGestureListener listener);

	boolean isScaling();
}
