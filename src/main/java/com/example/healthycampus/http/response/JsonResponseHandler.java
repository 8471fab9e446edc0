/*
 * Callback base that delivers a parsed org.json JSONObject on success; progress updates are
 * ignored unless overridden.
 */
package com.example.healthycampus.http.response;

import org.json.JSONObject;

// json格式的回调
public abstract class JsonResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, JSONObject response);//成功

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
