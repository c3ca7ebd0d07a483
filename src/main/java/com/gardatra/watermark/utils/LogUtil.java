/*
 * Writes a message to logcat at info, error or warning level. It also posts the same action and
 * map to the server's report path, with the map sent as a JSON string under data.
 */
package com.gardatra.watermark.utils;

import android.util.Log;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.xuexiang.xhttp2.model.HttpParams;

import java.util.Map;

/**
 * 自定义日志
 */
public class LogUtil {

    /**
     * Where the reports go. HttpUtils reports no failure of this path, which would repeat itself.
     */
    static final String REPORT_API_URL = "/common/reportLog";

    public static void info(String action, Map<String, Object> info) {
        Log.i(action, JSONObject.toJSONString(info));
        log("info", action, info);
    }

    /**
     * An empty map is sent, so data is "{}".
     */
    public static void info(String action) {
        info(action, MapUtil.empty());
    }

    public static void error(String action, Map<String, Object> info) {
        Log.e(action, JSONObject.toJSONString(info));
        log("error", action, info);
    }

    public static void warn(String action, Map<String, Object> info) {
        Log.w(action, JSONObject.toJSONString(info));
        // The level sent to the server is "warning", not "warn".
        log("warning", action, info);
    }

    // 上报日志到服务器
    private static void log(String level, String action, Map<String, Object> info) {
        HttpParams params = new HttpParams("data", JSONObject.toJSONString(info))
                .put("level", level)
                .put("action", action);
        // The callback is non-null, so HttpUtils parses the reply and passes it to a subclass that
        // overrides nothing. A failed report is toasted but not reported again.
        HttpUtils.post(REPORT_API_URL, params, new HttpCallBack<JSONObject>() {
        });
    }


}
