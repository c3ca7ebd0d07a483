package com.gardatra.watermark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.utils.TokenUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.AppServer;

/**
 * Test support: one stand-in server for the whole run (the XHttp stand-in is pointed at it), and a
 * wait that runs the main looper until the app's network answers have been handled.
 */
public final class Harness {
    private static AppServer server;

    public static synchronized AppServer server() throws IOException {
        if (server == null) {
            server = new AppServer();
            server.start(0);
            System.setProperty("xhttp.server", server.getBaseUrl());
        }
        return server;
    }

    /** Signs a WeChat code in on the stand-in directly, as a known user; answers its data. */
    public static JSONObject knownUser(String wxCode) throws IOException {
        Request request = new Request.Builder().url(server().getBaseUrl() + "/app/wx/login")
                .post(new FormBody.Builder().add("code", wxCode).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    /** Starts the app from its launcher as the known user of this WeChat code: the home tab. */
    public static MainActivity startSignedIn(String wxCode) throws IOException {
        JSONObject user = knownUser(wxCode);
        TokenUtils.setToken(user.getString("token"), user.getString("openId"));
        TokenUtils.setLoginUser(user.toJavaObject(LoginUser.class));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches the activity the app started last (a page opened in a new activity, login, ...). */
    public static Activity follow() throws ClassNotFoundException {
        return followController().get();
    }

    /** As follow, answering its controller (a test that plays Android destroys finished ones with it). */
    public static ActivityController<? extends Activity> followController() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity was started");
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The shown page of this type in the activity, looking into pages' child pages too. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError("no page " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && !fragment.isHidden()) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
