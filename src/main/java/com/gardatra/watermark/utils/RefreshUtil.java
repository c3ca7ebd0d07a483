package com.gardatra.watermark.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a saved file show up in the gallery.
 */
public final class RefreshUtil {

    private RefreshUtil() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
