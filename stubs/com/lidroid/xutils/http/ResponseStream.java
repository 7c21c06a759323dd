// Stand-in for xUtils' ResponseStream (xUtils is not served): the body of an HTTP response.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResponseStream {

	private final InputStream in;

	public ResponseStream(InputStream in) {
		this.in = in;
	}

	/**
	 * Writes the whole body to the file at savePath, making its folder if needed.
	 */
	public void readFile(String savePath) throws IOException {
		File file = new File(savePath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
	}

	public void close() throws IOException {
		in.close();
	}
}
