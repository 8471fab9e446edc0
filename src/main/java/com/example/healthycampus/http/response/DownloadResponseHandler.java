/*
 * Callback contract for a download: it receives the finished file, the byte progress, or a failure
 * message.
 */
package com.example.healthycampus.http.response;

import java.io.File;

// 下载文件的回调
public abstract class DownloadResponseHandler {
    public abstract void onFinish(File file);//下载完成时回调

    public abstract void onProgress(long currentBytes, long totalBytes);//下载进度改变时回调

    public abstract void onFailure(String error_msg);//下载失败时回调

}
