// Stand-in for XUtil's XUtil entry class (com.xuexiang:xutil-core), written from this project's callers.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

/**
 * 保存 Application，供 ActivityUtils、AppUtils 使用；须在 Application.onCreate 中调用 init
 */
public final class XUtil {

    private static Application sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
