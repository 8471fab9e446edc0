/*
 * Callback base that delivers the unparsed response body as a String; progress is a no-op by
 * default.
 */
package com.example.healthycampus.http.response;

public abstract class RawResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, String rawData);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
