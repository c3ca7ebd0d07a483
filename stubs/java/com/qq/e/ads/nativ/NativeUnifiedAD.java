// Stand-in for the GDT ad SDK's NativeUnifiedAD (com.qq.e), written from this project's callers.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * No ad network here: each load serves one plain image ad, on the main thread.
 */
public class NativeUnifiedAD {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())));
    }
}
