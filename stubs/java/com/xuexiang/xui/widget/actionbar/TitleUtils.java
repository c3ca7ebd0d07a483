// Stand-in for XUI's TitleUtils (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * 在容器最前面加一个标题栏，左侧点击执行 listener
     */
    public static TitleBar addTitleBarDynamic(ViewGroup container, String title, View.OnClickListener listener) {
        TitleBar titleBar = new TitleBar(container.getContext())
                .setTitle(title)
                .setLeftClickListener(listener);
        container.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
