// Stand-in for XUI's XToastUtils (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(CharSequence message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
