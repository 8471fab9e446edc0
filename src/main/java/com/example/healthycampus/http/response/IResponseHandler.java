/*
 * Shared callback contract: failure with a status code and message, plus transfer progress.
 */
package com.example.healthycampus.http.response;

//json格式回调
public interface IResponseHandler {
    public void onFailure(int statusCode, String error_msg);

    public void onProgress(long currentBytes, long totalBytes);

}
