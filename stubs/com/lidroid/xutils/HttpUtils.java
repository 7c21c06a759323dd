// Stand-in for xUtils' HttpUtils (xUtils is not served): a blocking request over HttpURLConnection.
package com.lidroid.xutils;

import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private long currentHttpCacheExpiry;
	private int requestThreadPoolSize = 3;

	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		this.currentHttpCacheExpiry = currRequestExpiry;
		return this;
	}

	public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
		this.requestThreadPoolSize = threadPoolSize;
		return this;
	}

	/**
	 * Sends the request and answers its body; an error status throws.
	 */
	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method.name());
		int status = connection.getResponseCode();
		if (status >= 400) {
			connection.disconnect();
			throw new IOException("HTTP " + status + " for " + url);
		}
		return new ResponseStream(connection.getInputStream());
	}
}
