// Stand-in for XUtil's JsonUtil (com.xuexiang:xutil-core), written from this project's callers.
package com.xuexiang.xutil.net;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 空串或非法 JSON 返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
