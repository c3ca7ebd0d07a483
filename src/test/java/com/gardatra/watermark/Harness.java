package com.gardatra.watermark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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
