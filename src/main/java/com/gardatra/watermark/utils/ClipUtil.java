/*
 * Writes and reads the clipboard's primary clip as plain text. Reading coerces the first item to
 * text, so a clip that holds no text still gives a string.
 */
package com.gardatra.watermark.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text clipboard access.
 */
public final class ClipUtil {

    private ClipUtil() {
    }

    public static void setClipboardData(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; the clip's content is the given text.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String getClipboardData(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText turns a uri or intent item into text as well.
        return clip.getItemAt(0).coerceToText(context).toString();
    }
}
