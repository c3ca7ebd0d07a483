/*
 * Converts dp to pixels rounded half up: dpValue × density + 0.5, truncated, so 10dp at density
 * 2.75 gives 28.
 */
package com.gardatra.watermark.utils;

import android.content.Context;

public class DensityUtil {

    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
