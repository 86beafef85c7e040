// Stand-in for Google Mobile Ads (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
