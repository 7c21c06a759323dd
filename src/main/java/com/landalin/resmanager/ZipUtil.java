/*
 * Extracts a zip archive into a directory with java.util.zip, walking the entries in archive order
 * and copying each file's bytes in 1 KB chunks.
 */
package com.landalin.resmanager;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

	private static final String TAG = "ZipUtil";

	/**
	 * Writes every entry of the zip under destDir, making folders as needed. A failure is logged.
	 */
	public void unZip(String zipPath, String destDir) {
		// Try-with-resources closes the archive even when an entry fails. A failure part way
		// through keeps the files already written and skips the remaining entries.
		try (ZipFile zip = new ZipFile(zipPath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// A file entry can come before its folder's own entry, so the parent folders are
				// made here as well.
				target.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry);
						OutputStream out = new FileOutputStream(target)) {
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "解压" + zipPath + "失败");
			e.printStackTrace();
		}
	}
}
