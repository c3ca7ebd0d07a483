// Stand-in for the GDT ad SDK's NativeUnifiedADData (com.qq.e), written from this project's callers.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * One plain image ad (pattern type 1): text, no icon, a grey poster; clicks on the bound views
 * reach the event listener. It has no video, so the video methods do nothing.
 */
public class NativeUnifiedADData {

    private NativeADEventListener eventListener;

    public String getTitle() {
        return "示例广告";
    }

    public String getDesc() {
        return "这是一条本地示例广告";
    }

    public String getIconUrl() {
        return null;
    }

    public String getButtonText() {
        return "查看详情";
    }

    public int getAdPatternType() {
        return 1;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
    }

    public void startVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        eventListener = null;
    }
}
