/*
 * Downloads icons by URL into a fixed cache folder and maps URLs to local paths there. Each icon
 * is stored under the last path segment of its URL, so isCached, getAbsolutePathByUrl and download
 * all agree on one file per name. The list form of download hands single downloads to a thread
 * pool and counts the successes, and it must run off the main thread.
 */
package com.landalin.resmanager;

import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 图标下载器 （因为图标使用都是按照下载地址来使用，故使用单独下载器对图标进行下载缓存）     
 * 
 */
public class IconDownloader {
	//图标缓存文件夹
    private static final String cache = "/sdcard/ESPMobile/res/unzip_res/Image/";
    
    //初始化缓存文件夹
    static{
    	// Creates the cache folder once, when the class loads, so later file writes have a
    	// directory.
    	File file = new File(cache);
    	if(!file.exists()){
    		file.mkdirs();
    	}
    }
    
	/**
	 * 同步阻塞下载图标（注意本方法必须调用在子线程-使用原生ThreadPool）
	 * @param urls   图标列表
	 * @return 本次成功图标的个数
	 */
	public static int download(ArrayList<String> urls) {
		// Blocks until every URL finishes, so a call on the main looper thread is refused.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new UnsupportedOperationException("该方法必须在子线程中调用");
		}
		int index = 0;
		ExecutorService pool = Executors.newCachedThreadPool();
	    CompletionService<Boolean> cs = new ExecutorCompletionService<Boolean>(pool); 
		for (final String url : urls) {
		    cs.submit(new Callable<Boolean>() {  
		        public Boolean call() throws Exception {  
		            return download(url);  
		        }  
		    });  
		}
		// Takes exactly one result per submitted URL, in completion order; a task that threw
		// counts as a failure and does not stop the loop.
		for(int i=0; i<urls.size(); i++){  
	        try {  
	            Future<Boolean> fu = cs.take();  
	           if (fu.get()) {
				 index ++;
			   }
	        }catch(Exception e)  
	        {  
	        	e.printStackTrace(); 
	        }  
	    }  
		pool.shutdown();
		return index;
	}

	/**
	 * 同步阻塞下载图标
	 * @param url 图标url
	 * @return true--图标在本地
	 */
	public static boolean download(String url) {
	    //如果图标已在缓存中拷贝本地代表已经下载
		if(isCached(url)){
			 // An icon already on disk counts as a success, so the list download's count includes
			 // icons that were cached before the call.
			 return true;
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		try {
			ResponseStream stream = httpUtils.sendSync(HttpRequest.HttpMethod.GET, url);
			String fileLocalPath = cache + getIconFileName(url);
			stream.readFile(fileLocalPath);
			return true;
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取图标文件名称
	 * @param url 图标下载的url
	 * @return 图标的文件名称
     */
	public static String getIconFileName(String url){
		// Example: a URL ending in icons/home.png gives home.png, and URLs with the same last
		// segment share one file.
		return url.substring(url.lastIndexOf("/") + 1);
	}
	
	/**
	 * 判断图标是否拷贝到本地
	 * @param url
	 * @return       true--已拷贝    false--未拷贝
	 */
	public static boolean isCached(String url){
	    String cacheFileName = getIconFileName(url);
	    File cacheFile = new File(cache+cacheFileName);
	    return cacheFile.exists();
	}
	
	public static boolean isCached(ArrayList<String> urls){
		for(String url : urls){
			if(!isCached(url)){
				return false;
			}
		}
		return true;
	}
	
	public static ArrayList<String> getAbsolutePathByUrl(ArrayList<String> urls){
		ArrayList<String> paths = new ArrayList<String>();
		for(String url : urls){
			paths.add(getAbsolutePathByUrl(url));
		}
		return paths;
	}
	
	public static String getAbsolutePathByUrl(String url){
		return cache + getIconFileName(url);
	}
	
}
