package com.gardatra.watermark.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time helpers. Times from the server are Unix seconds, as getNowTime returns.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Now in Unix seconds.
     */
    public static int getNowTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
