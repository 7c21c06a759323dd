/*
 * Builds the app's storage root path under external storage and, the first time the class is
 * loaded, creates that directory if it does not exist.
 */
package com.landalin.appcontext;

import android.os.Environment;

import java.io.File;

public class AppConstant {

	public static final String EXTERNAL_ROOT = Environment
			.getExternalStorageDirectory().toString();

	public static final String APP_ROOT = EXTERNAL_ROOT + "/" + "ESPMobile";

	static {
		File rootDir = new File(APP_ROOT);
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}
	}
}
