// Stand-in for XHttp2's HttpParams (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.model;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: plain values (sent as text) and file parts (sent as multipart uploads).
 */
public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, FilePart> fileParams = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public HttpParams put(String key, Object value) {
        urlParams.put(key, String.valueOf(value));
        return this;
    }

    public HttpParams put(String key, File file, IProgressResponseCallBack listener) {
        fileParams.put(key, new FilePart(file, listener));
        return this;
    }

    public void putAll(HttpParams params) {
        urlParams.putAll(params.urlParams);
        fileParams.putAll(params.fileParams);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, FilePart> getFileParams() {
        return fileParams;
    }

    public static class FilePart {
        public final File file;
        public final IProgressResponseCallBack listener;

        FilePart(File file, IProgressResponseCallBack listener) {
            this.file = file;
            this.listener = listener;
        }
    }
}
