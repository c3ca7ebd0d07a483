package com.gardatra.watermark.utils;

/**
 * App settings kept in storage.
 */
public final class SettingUtils {
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";

    private SettingUtils() {
    }

    /**
     * Whether the user agreed to the user agreement and privacy policy; false until they do.
     */
    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(KEY_AGREE_PRIVACY, isAgreePrivacy);
    }
}
