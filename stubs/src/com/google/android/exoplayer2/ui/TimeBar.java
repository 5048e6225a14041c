// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API).
package com.google.android.exoplayer2.ui;

public interface TimeBar {
    void addListener(OnScrubListener listener);

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
