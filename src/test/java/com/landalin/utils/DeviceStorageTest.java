/*
 * Tests that preference helpers and file helpers keep state on the emulated device. Each
 * preference pair is checked before and after its setter, including that a new FirstUseManager
 * instance sees the saved flag. The file test creates a user folder, round-trips a serialized list
 * through a nested path and decodes a PNG stream into a bitmap.
 */
package com.landalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.landalin.appcontext.AppConstant;
import com.landalin.appcontext.DirManager;
import com.landalin.espcomp.esplistview.LastRefreshTime;
import com.landalin.request.Serialize2SDcard;
import com.landalin.request.StreamUtils;
import com.landalin.resmanager.VersionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceStorageTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesRememberVersionFirstUseAndLastRefresh() {
		// A fresh Robolectric application starts with empty preferences, so this is the first
		// request.
		assertTrue(VersionManager.isFirstToRequest(context));
		VersionManager.setInitVersion(context);
		assertEquals("0.0.0", VersionManager.getVersion(context));
		assertFalse(VersionManager.isFirstToRequest(context));

		FirstUseManager firstUse = FirstUseManager.getInstance(context);
		assertTrue(firstUse.isFirstUse());
		firstUse.setFirstUseNo();
		assertFalse(FirstUseManager.getInstance(context).isFirstUse());

		assertEquals("", LastRefreshTime.getLastRefresh(context));
		LastRefreshTime.setLastRefresh(context);
		// The refresh label is a fixed prefix followed by an hour of one or two digits and
		// two-digit minutes.
		assertTrue(LastRefreshTime.getLastRefresh(context).matches("上次刷新时间: 今天 \\d{1,2}:\\d{2}"));
	}

	@Test
	public void filesGoToTheDeviceStorage() {
		DirManager dirs = DirManager.getInstance("user7");
		// The user folder stays null until createUserDir runs.
		assertNull(dirs.getUserDir());
		dirs.createUserDir();
		assertTrue(dirs.isUserDirExist());
		assertEquals(new File(AppConstant.APP_ROOT, "user7"), dirs.getUserDir());

		String path = AppConstant.APP_ROOT + "/user7/cache/list.ser";
		// The path sits two folders below the root; the round-trip expects serialization to
		// succeed there.
		Serialize2SDcard.serialize2SDcard(new ArrayList<String>(Arrays.asList("a", "b")), path);
		assertEquals(Arrays.asList("a", "b"), Serialize2SDcard.getObjectFromSDcard(path));
		// Reading a file that does not exist gives null.
		assertNull(Serialize2SDcard.getObjectFromSDcard(AppConstant.APP_ROOT + "/none.ser"));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(3, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// A 3 by 7 bitmap, so the height 7 shows the decoded image is the one encoded.
		assertEquals(7, StreamUtils.inputStream2Bitmap(new ByteArrayInputStream(png.toByteArray())).getHeight());
	}
}
