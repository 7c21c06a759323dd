/*
 * Fetches a resource zip over HTTP on the calling thread, saves it under RES_DIR, unpacks it into
 * the Image, Form and Package folders, deletes the zip and reports the outcome on the main thread.
 * With INIT the archive unpacks straight into the live folders. With UPDATE it unpacks into a temp
 * tree whose files are copied over the live ones, and that tree is then emptied. Readers resolve a
 * resource name inside one of the live folders and load the whole file into memory as a stream;
 * images are then decoded to a Bitmap.
 */
package com.landalin.resmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.landalin.appcontext.AppConstant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源文件管理类
 */
public class ResFileManager {
	
	private static final String TAG = "ResFileManager";
	
	/**
	 * Holds the downloaded zip; both unpack trees live below it.
	 */
	public static final String RES_DIR = AppConstant.APP_ROOT + "/res";
	
	/**
	 * Live resources: getDrawableRes, getFormRes and getMenuRes resolve names under its Image,
	 * Form and Package subfolders.
	 */
	public static final String UNZIP_DIR = RES_DIR + "/" + "unzip_res";
	public static final String IMAGE_DIR = UNZIP_DIR + "/" + "Image";
	public static final String FORM_DIR = UNZIP_DIR + "/" + "Form";
	public static final String PACKAGE_DIR = UNZIP_DIR + "/" + "Package";
	
	/**
	 * Staging tree for UPDATE; it mirrors the three live subfolders and its files are removed
	 * after they are copied.
	 */
	public static final String UNZIP_TEMP_DIR = RES_DIR + "/" + "unzip_temp";
	public static final String TEMP_IMAGE_DIR = UNZIP_TEMP_DIR + "/" + "Image";
	public static final String TEMP_PACKAGE_DIR = UNZIP_TEMP_DIR + "/" + "Package";
	public static final String TEMP_FORM_DIR = UNZIP_TEMP_DIR + "/" + "Form";
	
	public static enum DownloadType{
		INIT,UPDATE;
	}
	
	static{
		// Runs once when the class loads, so the folders exist before any download; the Image,
		// Form and Package subfolders are not made here and come from unzipping.
		File resDir = new File(RES_DIR);
		if(!resDir.exists()){
			resDir.mkdirs();
		}
		
		File unzipDir = new File(UNZIP_DIR);
		if(!unzipDir.exists()){
			unzipDir.mkdirs();
		}
		
		File unzipTempDir = new File(UNZIP_TEMP_DIR);
		if(!unzipTempDir.exists()){
			unzipTempDir.mkdirs();
		}
	}

	/**
	 * 下载资源文件
	 * @param resUrl  资源文件下载的Url
	 * @param type  下载类型, INIT为第一次下载资源文件, UPDATE为更新
	 * @param callback 完成后在主线程回调
	 */
	public static void downloadRes(String resUrl, final DownloadType type,final ResCallback callback) {
		// The zip is named after the URL's last path segment, e.g. a URL ending in "/res.zip"
		// gives RES_DIR + "/res.zip"; any stale copy is removed first.
		String filePath = getFilePathFromUrl(resUrl);
		File zipFile = new File(filePath);
		if(zipFile.exists()){
			zipFile.delete();
		}
		
		// Blocks the calling thread until the body is written to filePath, and is false if any
		// exception occurred.
		final boolean downloaded = downloadResSync(resUrl, filePath);
		
		if(downloaded){
			unzipAndEncryptFile(filePath, type);
		}
		
		// The zip is deleted whether or not the download worked; on success unzipping has already
		// finished.
		zipFile.delete();
		
		// The callback runs on the main looper, and success reflects only the download result, not
		// the unzip.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if( callback != null){
					if(downloaded){
						callback.onSuccess(type);
					}else{
						callback.onFail();
					}
				}
			}
		});
	}
	
	/**
	 * 获取图片资源, 返回的是Bitmap
	 * @param resName
	 * @return
	 */
	public Bitmap getDrawableRes(String resName){
		// resName is a file name relative to IMAGE_DIR, e.g. "logo.png"; decodeStream yields null
		// when the bytes are not a decodable image.
		String imageFilePath = IMAGE_DIR + "/" + resName;
		InputStream in = getFile(imageFilePath);
		Bitmap bm = BitmapFactory.decodeStream(in);
		return bm;
	}
	
	/**
	 * 获取表单信息的xml流
	 * @return
	 */
	public InputStream getFormRes(String resName ){
		String formFilePath = FORM_DIR + "/" + resName;
		return getFile(formFilePath);
	}
	
	
	/**
	 * 获取菜单信息的xml流
	 * @return
	 */
	public InputStream getMenuRes(String resName ){
		String formFilePath = PACKAGE_DIR + "/" + resName;
		return getFile(formFilePath);
	}
	
	public static InputStream getFile(String filePath){
		// stored as unzipped, so read back as it is
		return decryptFile(filePath);
	}
	
	/********** 解压文件 ****************/

	/**
	 * 解压资源文件, 更新时先解压到临时目录再复制到资源目录
	 * @param filePath
	 * @param type
	 */
	private static void unzipAndEncryptFile(String filePath, DownloadType type) {
		// UPDATE stages the archive first, so live files are replaced only after the whole archive
		// is unpacked.
		ZipUtil zUtil = new ZipUtil();
		if(type == DownloadType.INIT){
			Log.i(TAG, "init, 第一次下载资源");
			zUtil.unZip(filePath, UNZIP_DIR);
		}else if(type == DownloadType.UPDATE){
			Log.i(TAG, "update, 更新资源");
			zUtil.unZip(filePath, UNZIP_TEMP_DIR);
			copyTempFileToRes();
			deleteTempRes();
		}
	}
	
	private static void deleteTempRes() {
		File tempResRootDir = new File(UNZIP_TEMP_DIR);
		// Empties each staging subfolder but keeps the subfolders themselves for the next update.
		for(File resDir : tempResRootDir.listFiles()){
			deleteFileOfDir(resDir.getAbsolutePath());
		}
	}
	
	private static void copyTempFileToRes(){
		copyFile(TEMP_FORM_DIR, FORM_DIR);
		copyFile(TEMP_IMAGE_DIR, IMAGE_DIR);
		copyFile(TEMP_PACKAGE_DIR, PACKAGE_DIR);
	}
	
	private static void deleteFileOfDir(String dir){
		deleteFileOfDir(new File(dir));
	}
	
	private static void deleteFileOfDir(File dir){
		if( !dir.exists()){
			Log.i(TAG, "要删除的目录" + dir.getAbsolutePath() + "不存在, 删除失败");
			return;
		}
		
		if( !dir.isDirectory()){
			Log.i(TAG, "要删除的目录" + dir.getAbsolutePath() + "不是目录, 删除失败");
			return;
		}
		
		// Not recursive: only plain files directly inside dir are deleted, and nested folders
		// stay.
		for(File f : dir.listFiles()){
			if(f.isFile()){
				f.delete();
			}
		}
	}
	
	/**
	 * 将resDir下的文件复制到desDir, 覆盖同名文件
	 * @param resDir
	 * @param desDir
	 */
	private static void copyFile(String resDir,String desDir){
		File _resDir = new File(resDir);
		File _desDir = new File(desDir);
		// Returns silently if either folder is missing, so a category with no live folder gets
		// nothing copied.
		if( !_resDir.exists() || !_desDir.exists()){
			return ;
		}
		
		// Same-named destination files are replaced, files present only in the destination are
		// kept, and nested folders are skipped.
		for(File f : _resDir.listFiles()){
			if(f.isFile()){
				String name = f.getName();
				File desFile = new File(desDir + "/" + name);
				if(desFile.exists()){
					desFile.delete();
				}
				copyAFile(f, desFile);
			}
		}
	}
	
	private static void copyAFile(File resFile, File desFile){
		BufferedInputStream bufIn = null;
		BufferedOutputStream bufOut = null;
		
		try {
			bufIn = new BufferedInputStream(new FileInputStream(resFile));
			bufOut = new BufferedOutputStream(new FileOutputStream(desFile));
			// Copies in 1024-byte chunks; if an error occurs it is logged and a partial
			// destination file may remain.
			int len = 0;
			byte[] buffer = new byte[1024];
			while( (len = bufIn.read(buffer)) != -1){
				bufOut.write(buffer, 0, len);
			}
			
		} catch (Exception e) {
			Log.i(TAG, "复制临时文件" + resFile.getAbsolutePath() + "时出现错误, 复制失败");
			e.printStackTrace();
		}finally{
			if(bufIn != null){
				try {
					bufIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(bufOut != null){
				try {
					bufOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private static String getFilePathFromUrl(String url){
		// Takes everything after the last '/', so a query string stays part of the name, e.g.
		// "a/res.zip?v=2" gives "res.zip?v=2".
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		return RES_DIR + "/" + fileName;
	}
	
	/************ 加密 ****************/
	
	/**
	 * 加密文件夹下的xml文件
	 */
	private static void encryptAllRes(){
		File resRootDir = new File(UNZIP_DIR);
		for(File resDir : resRootDir.listFiles()){
			encryptDir(resDir);
		}
	}
	
	private static void encryptAllTempRes(){
		File tempRootDir = new File(UNZIP_TEMP_DIR);
		for(File tempResDir : tempRootDir.listFiles()){
			encryptDir(tempResDir);
		}
	}
	
	/**
	 * Only files directly in the folder are passed on, and encryptFile itself skips anything that
	 * is not xml.
	 */
	private static void encryptDir(File dirToEncrypt){
		for(File file : dirToEncrypt.listFiles()){
			if( file.exists() && file.isFile()){
				encryptFile(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Joins the lines with no separator, so line breaks are dropped; returns the joined text, or
	 * null if reading fails.
	 */
	public static String decryptFile(File file){
		String result = null;
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String s = null;
			StringBuilder sb = new StringBuilder();
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
			result = sb.toString();
			//使用base64加密
			String all = Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
			Base64.decode(all, Base64.DEFAULT);
			Log.i("DES", result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private static void encryptFile(String filePath){
		Log.i("tag", FileUtils.getExtensionName(filePath));
		// Files are chosen by the extension that FileUtils reports, and only "xml" files are
		// processed.
		if(!"xml".equals(FileUtils.getExtensionName(filePath))){
			return;
		}
		try {
			FileReader fr = new FileReader(new File(filePath));
			BufferedReader br = new BufferedReader(fr);
			String s = null;
			StringBuilder sb = new StringBuilder();
			while( (s = br.readLine()) != null){
				sb.append(s);
			}
			
			// The whole file is held as one string with its line breaks removed before it is
			// Des3-encrypted in CBC mode.
			String all = sb.toString();
			byte[] data = all.getBytes();
			Log.i("LEN :", " byte[] data = all.getBytes(); " + data.length);
			byte[] encodedByteArray = Des3.des3EncodeCBC(data);
			Log.i("LEN :", " 加密完后的长度" + encodedByteArray.length );
			Log.i("LEN :", "加密 ：\n" + new String(encodedByteArray));

			// The round-trip decode is only logged; the file is overwritten with the ciphertext
			// alone.
			byte[] back= Des3.des3DecodeCBC(encodedByteArray);
			Log.i("LEN :", "恢复 ：\n" + new String(back));
			Log.i("LEN :", " 解密完后的长度" + back.length);
			FileOutputStream fout = new FileOutputStream(filePath, false);
			BufferedOutputStream bout = new BufferedOutputStream(fout);
			bout.write(encodedByteArray);
			
			bout.flush();
			bout.close();
			fr.close();
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "文件" + filePath + "在加密过程中出现错误, 加密失败");
		}
	}
	
	/************ 解密 ****************/

	private static InputStream decryptFile(String filePath) {
		// Reads the whole file into memory and returns a ByteArrayInputStream over those bytes,
		// unchanged.
		FileInputStream in = null;
		ByteArrayOutputStream byOut = null;
		ByteArrayInputStream byIn = null;
		try {
			byOut = new ByteArrayOutputStream();
			in = new FileInputStream(filePath);
			
			byte[] buffer = new byte[1024];
			int len = 0;
			while( (len = in.read(buffer)) != -1){
				byOut.write(buffer, 0, len);
			}
			
			byte[] decodedByteArray = byOut.toByteArray();
			byIn = new ByteArrayInputStream(decodedByteArray);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "文件" + filePath + "在解密过程中出现错误, 解密失败");
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(byOut != null){
				try {
					byOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Null if opening or reading failed, since byIn is assigned only after the read completes.
		return byIn;
	}
	
	
	/********** 下载文件相关 **********/
	
	/**
	 * @return false when the file could not be fetched
	 */
	private static boolean downloadResSync(String url, String filePath){
		HttpUtils http = new HttpUtils();
		// Cache expiry is 10 seconds (1000 * 10 ms).
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.configRequestThreadPoolSize(3);
		ResponseStream responseStream = null;
		try {
			// sendSync blocks this thread, and readFile writes the response body to filePath.
			responseStream = http.sendSync(HttpRequest.HttpMethod.GET, url);
			responseStream.readFile(filePath);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			if(responseStream != null){
				try {
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
