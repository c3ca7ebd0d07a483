// Stand-in for XHttp2's request base (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xhttp2.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds one OkHttp request and delivers its body (a String) to the callback on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private long timeOut;

    BaseRequest(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        this.headers.putAll(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.putAll(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /**
     * The body is always handed back as the raw string, so this only keeps the call chain.
     */
    public R keepJson(boolean keepJson) {
        return (R) this;
    }

    /**
     * Timeout in milliseconds for the whole call and for each read and write.
     */
    public R timeOut(long timeOut) {
        this.timeOut = timeOut;
        return (R) this;
    }

    /**
     * Sets the method and body on a builder whose URL and headers are already set.
     */
    protected abstract Request.Builder build(Request.Builder builder, HttpUrl url);

    public <T> void execute(SimpleCallBack<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = XHttp.resolve(url);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = XHttp.client();
        if (timeOut > 0) {
            client = client.newBuilder()
                    .callTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .build();
        }
        client.newCall(build(builder, httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new ApiException(e.getMessage() == null ? e.toString() : e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                response.close();
                main.post(() -> {
                    if (!response.isSuccessful()) {
                        callback.onError(new ApiException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    try {
                        callback.onSuccess((T) body);
                    } catch (Throwable t) {
                        callback.onError(new ApiException(t.getMessage() == null ? t.toString() : t.getMessage()));
                    }
                });
            }
        });
    }
}
