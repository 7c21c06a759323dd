// Stand-in for the map SDK's BMapManager (the map SDK is not served and is not rebuilt).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}
}
