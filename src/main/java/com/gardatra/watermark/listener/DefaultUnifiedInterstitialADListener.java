package com.gardatra.watermark.listener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * No-op base for interstitial ad events, so a listener can override just the callbacks it needs.
 */
public class DefaultUnifiedInterstitialADListener implements UnifiedInterstitialADListener {

    @Override
    public void onADReceive() {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onVideoCached() {
    }
}
