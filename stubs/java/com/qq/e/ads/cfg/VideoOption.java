// Stand-in for the GDT ad SDK's VideoOption (com.qq.e), written from this project's callers.
package com.qq.e.ads.cfg;

/**
 * Playback options of a video ad. The stand-in serves no video ads, so the options are not kept.
 */
public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
