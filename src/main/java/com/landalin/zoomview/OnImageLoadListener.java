/*
 * Callback invoked with the bitmap once an image finishes loading.
 */
package com.landalin.zoomview;

import android.graphics.Bitmap;

public interface OnImageLoadListener {

	void onImageLoaded(Bitmap bitmap);
}
