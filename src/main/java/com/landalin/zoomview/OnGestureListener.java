/*
 * Receives scales about a focus point, flings with velocities, and drag offsets.
 */
package com.landalin.zoomview;

public interface OnGestureListener {

	void onScale(float focusX, float focusY, float scaleFactor);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onDrag(float dx, float dy);
}
