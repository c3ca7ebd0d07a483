// Stand-in for umeng's MobclickAgent (umeng analytics SDK), written from this project's callers.
package com.umeng.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No analytics service here: each event is logged and recorded in {@link #EVENTS}, e.g.
 * "pageStart:WatermarkFragment", "pageEnd:WatermarkFragment", "signIn:openId".
 */
public class MobclickAgent {

    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String event) {
        Log.i("MobclickAgent", event);
        EVENTS.add(event);
    }

    public static void onPageStart(String pageName) {
        record("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd:" + pageName);
    }

    public static void onProfileSignIn(String userId) {
        record("signIn:" + userId);
    }
}
