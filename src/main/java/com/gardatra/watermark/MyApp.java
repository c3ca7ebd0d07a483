/*
 * Application that, once per process, stores itself in a static field and starts the shared
 * services before any page runs; pages then reach WeChat through getInstance().getWxapi().
 */
package com.gardatra.watermark;

import android.app.Application;

import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.TokenUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * Starts storage, toasts, the UI libraries, the refresh header and footer, and the WeChat API.
 */
public class MyApp extends Application {
    /**
     * The app's WeChat open-platform id (a placeholder).
     */
    public static String appId = "wx0000000000000000";

    private static MyApp instance;
    private IWXAPI wxapi;

    public static MyApp getInstance() {
        return instance;
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so code they run can already reach the app through
        // getInstance().
        instance = this;
        TokenUtils.init(this);
        SuperToast.init(this);
        XUI.init(this);
        XUtil.init(this);
        // These are static defaults, used by every SmartRefreshLayout that has no header or footer
        // of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        wxapi = WXAPIFactory.createWXAPI(this, appId, true);
        // Registered right after creation, so the handle can be used before any page sends a
        // request.
        wxapi.registerApp(appId);
    }
}
