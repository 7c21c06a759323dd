package com.landalin.espcomp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the screen in pixels, which a form root fills.
 */
public class ESPRootSize {

	private final int width;
	private final int height;

	private ESPRootSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static ESPRootSize getInstance(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new ESPRootSize(metrics.widthPixels, metrics.heightPixels);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
