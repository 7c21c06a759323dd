/*
 * Tests downloading resource zips and icons against a local HTTP server that serves whatever bytes
 * the files map holds for a path, answering 404 otherwise. serveResources packs a form, an image
 * and a menu into a zip the way ResFileManager expects, downloadRes fetches and unpacks it, and
 * the callback counts outcomes; success is only seen after the main looper is idled. Other tests
 * check that an update replaces init content and empties the temp folders, and that IconDownloader
 * refuses the main thread, caches only icons it could fetch and names files after the URL.
 */
package com.landalin.resmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadTest {

	private HttpServer server;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<ResFileManager.DownloadType> succeeded = new ArrayList<ResFileManager.DownloadType>();
	private int failed;
	private final ResCallback callback = new ResCallback() {
		@Override
		public void onSuccess(ResFileManager.DownloadType downloadType) {
			succeeded.add(downloadType);
		}

		@Override
		public void onFail() {
			failed++;
		}
	};

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; url() reads the actual one back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// A length of -1 sends no body, which suits the 404 case.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * The 5-pixel width is what the logo assertion later checks.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static byte[] zip(Map<String, byte[]> entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				zip.write(e.getValue());
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static String read(InputStream in) throws Exception {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private void serveResources(String path, String form) throws Exception {
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		// An explicit directory entry, so unpacking must cope with folders as well as files.
		entries.put("Form/", new byte[0]);
		entries.put("Form/main.xml", form.getBytes(StandardCharsets.UTF_8));
		entries.put("Image/logo.png", png());
		entries.put("Package/menu.xml", "<menus id='mobile_menu'/>".getBytes(StandardCharsets.UTF_8));
		files.put(path, zip(entries));
	}

	@Test
	public void initDownloadUnzipsAndReadsBack() throws Exception {
		serveResources("/init.zip", "<application/>");

		ResFileManager.downloadRes(url("/init.zip"), ResFileManager.DownloadType.INIT, callback);

		// After downloadRes returns the zip is no longer in RES_DIR, yet no callback has run.
		assertFalse(new File(ResFileManager.RES_DIR, "init.zip").exists());
		assertTrue(succeeded.isEmpty());
		// The success callback is posted to the main looper and only runs once it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(ResFileManager.DownloadType.INIT), succeeded);

		ResFileManager manager = new ResFileManager();
		assertEquals("<application/>", read(manager.getFormRes("main.xml")));
		assertEquals("<menus id='mobile_menu'/>", read(manager.getMenuRes("menu.xml")));
		Bitmap logo = manager.getDrawableRes("logo.png");
		assertEquals(5, logo.getWidth());
		// A name not in the unpacked forms yields null rather than an exception.
		assertNull(manager.getFormRes("none.xml"));

		// The server has no "/none.zip", so the 404 must count one failure and add no success.
		ResFileManager.downloadRes(url("/none.zip"), ResFileManager.DownloadType.INIT, callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, failed);
		assertEquals(1, succeeded.size());
	}

	@Test
	public void updateReplacesTheFormDownloadedByInit() throws Exception {
		serveResources("/init.zip", "<old/>");
		serveResources("/update.zip", "<new/>");
		ResFileManager.downloadRes(url("/init.zip"), ResFileManager.DownloadType.INIT, callback);

		ResFileManager.downloadRes(url("/update.zip"), ResFileManager.DownloadType.UPDATE, callback);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("<new/>", read(new ResFileManager().getFormRes("main.xml")));
		// The update must leave its temporary form and image folders empty.
		assertEquals(0, new File(ResFileManager.TEMP_FORM_DIR).list().length);
		assertEquals(0, new File(ResFileManager.TEMP_IMAGE_DIR).list().length);
		assertEquals(Arrays.asList(ResFileManager.DownloadType.INIT, ResFileManager.DownloadType.UPDATE), succeeded);
	}

	@Test
	public void iconsAreCachedOffTheMainThreadAndAFailedOneIsNot() throws Exception {
		// The nanosecond stamp gives fresh file names, so a cached icon from another run cannot
		// make the check pass.
		String stamp = Long.toString(System.nanoTime());
		files.put("/icons/ok" + stamp + ".png", png());
		final ArrayList<String> urls = new ArrayList<String>(Arrays.asList(
				url("/icons/ok" + stamp + ".png"), url("/icons/missing" + stamp + ".png")));

		// Called on the test's main thread, download must throw UnsupportedOperationException.
		try {
			IconDownloader.download(urls);
			fail("the main thread must be refused");
		} catch (UnsupportedOperationException expected) {
		}

		Future<Integer> done = Executors.newSingleThreadExecutor().submit(() -> IconDownloader.download(urls));
		// One of the two URLs exists, so the returned count is 1.
		assertEquals(1, (int) done.get());

		assertTrue(IconDownloader.isCached(urls.get(0)));
		assertFalse(IconDownloader.isCached(urls.get(1)));
		// The list form is false when any one URL is not cached.
		assertFalse(IconDownloader.isCached(urls));
		File icon = new File(IconDownloader.getAbsolutePathByUrl(urls.get(0)));
		assertEquals("ok" + stamp + ".png", icon.getName());
		assertEquals(png().length, icon.length());
		icon.delete();
	}
}
