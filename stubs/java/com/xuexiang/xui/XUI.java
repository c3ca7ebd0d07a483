// Stand-in for XUI's XUI entry class (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * 保存 Application，供 XToastUtils 使用；须在 Application.onCreate 中调用 init
 */
public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
