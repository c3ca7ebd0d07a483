// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (com.qq.e), written from this project's callers.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * No ad network here: loading receives an ad at once, and showing it opens, exposes and closes
 * it, each reported to the listener on the main thread.
 */
public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        handler.post(listener::onADReceive);
    }

    public void showFullScreenAD(Activity activity) {
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
