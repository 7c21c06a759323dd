/*
 * Decodes an input stream into a Bitmap with BitmapFactory, which returns null when the data
 * cannot be decoded.
 */
package com.landalin.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * From网络请求工具类
 * 
 */
public class StreamUtils {

	public static Bitmap inputStream2Bitmap(InputStream is) {

		return BitmapFactory.decodeStream(is);

	}
}
