/*
 * Static wrapper around MMKV's default instance. init initializes the library and caches that
 * instance, and every getter, put and remove goes through the cached field.
 */
package com.gardatra.watermark.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Key-value storage over MMKV's default instance. init must run first (TokenUtils.init does it).
 */
public final class MMKVUtils {
    /**
     * This stays null until init runs, so any call to a getter, put or remove before init throws a
     * NullPointerException.
     */
    private static MMKV mmkv;

    private MMKVUtils() {
    }

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static void put(String key, String value) {
        mmkv.encode(key, value);
    }

    public static void put(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static void remove(String key) {
        mmkv.removeValueForKey(key);
    }
}
