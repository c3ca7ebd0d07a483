/*
 * Gives each native-ad event callback an empty body, so a subclass overrides only the events it
 * cares about.
 */
package com.gardatra.watermark.listener;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class DefaultNativeAdEventListener implements NativeADEventListener {
    @Override
    public void onADExposed() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }
}
