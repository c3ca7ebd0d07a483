// Stand-in for XUtil's ActivityUtils (com.xuexiang:xutil-core), written from this project's callers.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * 从 Application 启动 Activity（新任务栈）
     */
    public static void startActivity(Class<? extends Activity> clazz) {
        Context context = XUtil.getContext();
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
