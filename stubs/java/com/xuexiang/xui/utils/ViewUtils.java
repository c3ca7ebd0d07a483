// Stand-in for XUI's ViewUtils (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.utils;

import android.widget.CompoundButton;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        view.setChecked(checked);
    }
}
