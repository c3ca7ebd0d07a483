/*
 * Sends GET and POST requests through XHttp to paths under one fixed host, adding the same
 * identifying headers to each and handing the body back as a parsed JSONObject. Failures are
 * written to the server log through LogUtil, shown as a toast, then passed to the caller's
 * callback. The POST overloads allow params or callback to be null. A failure of the log-report
 * path itself is not logged again, since LogUtil sends its reports through post.
 */
package com.gardatra.watermark.utils;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xui.utils.XToastUtils;

public class HttpUtils {

    /**
     * Get请求
     */
    public static void get(String apiUrl, HttpCallBack<JSONObject> callBack) {
        get(apiUrl, null, callBack);
    }

    /**
     * Get请求
     */
    public static void get(String apiUrl, HttpParams params, HttpCallBack<JSONObject> callBack) {
        // apiUrl is appended as is, so it must begin with a slash: "/parseHtml" becomes the host
        // followed by /parseHtml.
        String host = "https://server.example/app";
        String finalApiUrl = host + apiUrl;

        // 构建公共参数
        HttpHeaders headers = new HttpHeaders();
        // Each request carries the app id, the user's openId, the platform, a fixed versionCode,
        // and the device brand and model.
        headers.put("appId", MyApp.appId);
        headers.put("openId", TokenUtils.getOpenId());
        headers.put("platform", "android");
        headers.put("versionCode", String.valueOf(150));
        headers.put("brand", Build.BRAND);
        headers.put("model", Build.MODEL);

        // keepJson(true) makes XHttp return the raw body string, which onSuccess then parses into
        // a JSONObject.
        GetRequest request = XHttp.get(finalApiUrl)
                .headers(headers)
                .keepJson(true);

        if (params != null) request.params(params);

        request.execute(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // callBack is called without a null check, so GET callers must pass one.
                JSONObject jsonObject = JSONObject.parseObject(response);
                callBack.onSuccess(jsonObject);
            }

            @Override
            public void onError(ApiException e) {
                // GET reports every failure, since the report path is only ever posted.
                LogUtil.error("接口请求失败", ImmutableMap.of("msg", e.getMessage(), "apiUrl", finalApiUrl));
                SuperToast.toast("接口请求失败: " + e.getMessage());
                callBack.onError(e);
            }
        });
    }

    /**
     * Post请求
     */
    public static void post(String apiUrl, HttpParams params) {
        post(apiUrl, params, null);
    }

    /**
     * Post请求
     */
    public static void post(String apiUrl, HttpCallBack<JSONObject> callBack) {
        post(apiUrl, null, callBack);
    }

    /**
     * Post请求
     */
    public static void post(String apiUrl, HttpParams params, HttpCallBack<JSONObject> callBack) {
        String host = "https://server.example/app";
        String finalApiUrl = host + apiUrl;

        // 构建公共参数
        HttpHeaders headers = new HttpHeaders();
        headers.put("appId", MyApp.appId);
        headers.put("openId", TokenUtils.getOpenId());
        headers.put("platform", "android");
        headers.put("versionCode", String.valueOf(150));
        headers.put("brand", Build.BRAND);
        headers.put("model", Build.MODEL);

        // 发起post请求
        PostRequest request = XHttp.post(finalApiUrl)
                .headers(headers)
                .keepJson(true)
                .timeOut(5 * 60 * 1000);

        // Params are optional. With the 5 × 60 × 1000 = 300,000 ms timeout set above, a slow reply
        // waits up to five minutes before onError.
        if (params != null) request.params(params);

        request.execute(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // With a null callback, as from post(apiUrl, params), the response is not even
                // parsed.
                if (callBack != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    callBack.onSuccess(jsonObject);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The report is itself a post: a failed report is not reported again, or the two
                // would repeat while the server is out of reach.
                if (!apiUrl.equals(LogUtil.REPORT_API_URL)) {
                    LogUtil.error("接口请求失败", ImmutableMap.of("msg", e.getMessage(), "apiUrl", finalApiUrl));
                }
                // Unlike GET, the toast comes from XToastUtils.error, and it is shown even when a
                // report fails.
                XToastUtils.error("接口请求失败: " + e.getMessage());
                if (callBack != null) callBack.onError(e);
            }
        });
    }
}
