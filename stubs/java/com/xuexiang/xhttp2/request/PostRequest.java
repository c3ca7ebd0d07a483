// Stand-in for XHttp2's PostRequest (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.model.HttpParams;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * POST: the params go into a form body, or a multipart body when a file part is present; file
 * uploads report their progress to the part's listener.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(Request.Builder builder, HttpUrl url) {
        RequestBody body;
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.getUrlParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, HttpParams.FilePart> part : params.getFileParams().entrySet()) {
                HttpParams.FilePart file = part.getValue();
                multipart.addFormDataPart(part.getKey(), file.file.getName(), new ProgressBody(file));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body);
    }

    private static class ProgressBody extends RequestBody {
        private final HttpParams.FilePart part;

        ProgressBody(HttpParams.FilePart part) {
            this.part = part;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(part.file.getName());
            return MediaType.get(type == null ? "application/octet-stream" : type);
        }

        @Override
        public long contentLength() {
            return part.file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            try (Source source = Okio.source(part.file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    if (part.listener != null) {
                        part.listener.onResponseProgress(written, total, written == total);
                    }
                }
            }
        }
    }
}
