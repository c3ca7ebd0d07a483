/*
 * Shows toasts that use a custom layout from one shared context and inflater. init must run first:
 * until then both static fields are null and toast cannot build its view. The short form supplies
 * fixed defaults to the full form.
 */
package com.gardatra.watermark.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatra.watermark.R;

public class SuperToast {
    private static Context context;
    private static LayoutInflater inflater;

    public static void init(Context context){
        SuperToast.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 显示toast
    public static void toast(String content) {
        // Short duration, anchored to the bottom edge and raised by 130 pixels.
        toast(content, Toast.LENGTH_SHORT, Gravity.BOTTOM, 130);
    }

    /**
     * Each call builds a new Toast and a new view, so the inflated layout is never reused between
     * toasts.
     */
    public static void toast(String content, int duration, int gravity, int yOffset) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setGravity(gravity, 0, yOffset);
        // Inflating with a null parent drops any layout params on the layout's root.
        View view = inflater.inflate(R.layout.super_toast, null);
        TextView contentTextView = view.findViewById(R.id.content);
        contentTextView.setText(content);
        toast.setView(view);
        toast.show();
    }
}
