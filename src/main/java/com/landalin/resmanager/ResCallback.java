package com.landalin.resmanager;

/**
 * 资源下载回调
 */

public interface ResCallback {

    /**
     * 资源下载回调
     * @param downloadType 下载类型
     */
    void onSuccess(ResFileManager.DownloadType downloadType);

    /**
     * 下载失败
     */
    void onFail();
}
