// Stand-in for XHttp2's XHttp (com.xuexiang.xhttp2), written from this project's callers.
//
// Server redirect: the app's fixed hosts https://server.example, https://prod.example and
// https://video.example cannot be reached. When the system property `xhttp.server` is set
// (e.g. -Dxhttp.server=http://127.0.0.1:8080), requests for those hosts go to that server
// instead: scheme, host and port are replaced, the path (/app/...) and query are kept.
// Other URLs are requested as they are.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class XHttp {

    private static final List<String> APP_HOSTS = Arrays.asList("server.example", "prod.example", "video.example");

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private XHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    /**
     * The URL to request: the app's fixed hosts are sent to the server named by `xhttp.server`.
     */
    public static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("xhttp.server");
        if (server == null || server.isEmpty() || !APP_HOSTS.contains(httpUrl.host())) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
