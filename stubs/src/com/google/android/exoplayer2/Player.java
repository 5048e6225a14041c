// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API).
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    void release();

    interface EventListener {
        /**
         * Only state changes here; ExoPlayer's listener also reports errors, tracks and timelines.
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
