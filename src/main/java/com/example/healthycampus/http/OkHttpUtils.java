/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. The public methods only build a
 * request (query GET, JSON POST or multipart POST) and pass it to enqueue. enqueue disables the
 * optional view, runs the call asynchronously and posts the outcome back through a main-looper
 * Handler. deliver then picks the parse step from the handler's runtime type: Gson into the
 * handler's type, a JSONObject, or the raw text. A 2xx body that fails to parse is reported
 * through onFailure with its original status and body.
 */
package com.example.healthycampus.http;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.http.response.IResponseHandler;
import com.example.healthycampus.http.response.JsonResponseHandler;
import com.example.healthycampus.http.response.RawResponseHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Replies reach the handler on the main thread: a 2xx body goes to
 * onSuccess (parsed as the handler asks), any other status to onFailure(status, body), and an I/O
 * error to onFailure(0, message). A view passed in is disabled until the reply has been handled.
 */
public class OkHttpUtils {
    /**
     * RequestBody.create encodes the JSON string using the charset named here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance;
    /**
     * One client serves every call, so connections and threads are reused. Connecting may take 15
     * s and each read or write 30 s; exceeding either ends in onFailure(0, message).
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every handler callback and every view re-enable run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * synchronized ensures only one instance is created even if two threads ask at once.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * GET with the params as the query string; params may be null.
     */
    public void get(String url, Map<String, String> params, IResponseHandler responseHandler) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, synchronously, before
        // any request is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes each key and value, so values may contain
                // spaces or ampersands.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), null, responseHandler);
    }

    /**
     * POST of the params as a JSON object.
     */
    public void postJson(String url, Map<String, ?> params, IResponseHandler responseHandler) {
        // Has no view to disable and delegates to the four-argument form.
        postJson(url, params, null, responseHandler);
    }

    public void postJson(String url, Map<String, ?> params, View view, IResponseHandler responseHandler) {
        // Gson writes the whole map as one JSON object; a null map becomes the text null.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        enqueue(new Request.Builder().url(url).post(body).build(), view, responseHandler);
    }

    /**
     * POST of params whose values include lists or beans, as one JSON object.
     */
    public void postListJson(String url, Map<String, ?> params, IResponseHandler responseHandler) {
        // Produces the same body as postJson, because Gson already nests list and bean values
        // inside the object.
        postJson(url, params, null, responseHandler);
    }

    public void postListJson(String url, Map<String, ?> params, View view, IResponseHandler responseHandler) {
        postJson(url, params, view, responseHandler);
    }

    /**
     * Multipart POST: each param as a form field, each file as a file part under its key.
     */
    public void upload(String url, Map<String, String> params, Map<String, File> files, View view,
                       IResponseHandler responseHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params and files must be non-null; an empty map just adds no parts.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // Each part carries the file's own name as its filename and is sent as octet-stream
            // whatever the file type.
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), view, responseHandler);
    }

    private void enqueue(Request request, final View view, final IResponseHandler responseHandler) {
        if (view != null) {
            // The view is disabled before the call starts, so a second tap cannot resend until the
            // reply has been handled.
            view.setEnabled(false);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs callbacks on background threads, so the view and the handler are
                // touched only after posting to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        // Status 0 marks a transport error, since no HTTP status exists; the
                        // message text may be null.
                        responseHandler.onFailure(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read fully here, off the main thread, and a missing body becomes
                    // an empty string.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A failed read goes through onFailure, so the caller sees status 0 instead of
                    // a partial body.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                // Closing after the read releases the connection for reuse.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        // Parsing happens in deliver on the main thread, after the view is enabled
                        // again.
                        deliver(code, body, responseHandler);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(int code, String body, IResponseHandler responseHandler) {
        // Any status outside 200–299, such as 404 or 500, skips parsing and hands the raw body to
        // onFailure, where it can be read as an error reply.
        if (code < 200 || code >= 300) {
            responseHandler.onFailure(code, body);
            return;
        }
        Object parsed;
        try {
            // Gson parses into the Type the handler reports; a body that does not fit throws and
            // falls into the catch below.
            if (responseHandler instanceof GsonResponseHandler) {
                parsed = gson.fromJson(body, ((GsonResponseHandler<?>) responseHandler).getType());
            } else if (responseHandler instanceof JsonResponseHandler) {
                // JSONObject needs an object at the top level, so a body that is a JSON array
                // throws and ends in onFailure.
                parsed = new JSONObject(body);
            } else {
                parsed = body;
            }
        } catch (Exception e) {
            // Because the success status is passed here, a handler can receive onFailure with code
            // 200.
            responseHandler.onFailure(code, body);
            return;
        }
        // A RawResponseHandler receives the unparsed text, and a handler matching none of the
        // three types gets no success callback.
        if (responseHandler instanceof GsonResponseHandler) {
            ((GsonResponseHandler<Object>) responseHandler).onSuccess(code, parsed);
        } else if (responseHandler instanceof JsonResponseHandler) {
            ((JsonResponseHandler) responseHandler).onSuccess(code, (JSONObject) parsed);
        } else if (responseHandler instanceof RawResponseHandler) {
            ((RawResponseHandler) responseHandler).onSuccess(code, body);
        }
    }
}
