// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e), written from this project's callers.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * No ad network here: loading succeeds at once, and showing the ad reports it shown, the
 * reward earned, the video complete and the ad closed, in that order on the main thread.
 */
public class RewardVideoAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(listener::onADLoad);
    }

    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
