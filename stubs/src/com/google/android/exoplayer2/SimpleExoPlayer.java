// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API):
// no decoder or renderer. prepare() opens the media through its DataSource (buffering, then
// ready, or idle when it can't be opened); while it plays, the stand-in renderer reads the media
// to its end, then the player reports ended. Listeners are told on the main thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private ExtractorMediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int generation;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        // Both reset flags are ignored.
        mediaSource = (ExtractorMediaSource) source;
        setState(STATE_BUFFERING);
        load(false);
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (playWhenReady == play) {
            return;
        }
        // Turning play off doesn't stop a read already running, so the player still reaches ended
        // where ExoPlayer would pause.
        playWhenReady = play;
        notifyListeners();
        if (play && playbackState == STATE_READY) {
            load(true);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        // positionMs is ignored: the media is opened again from its start and reads as ready,
        // unlike ExoPlayer, which seeks.
        if (mediaSource != null && playbackState != STATE_IDLE) {
            setState(STATE_BUFFERING);
            load(false);
        }
    }

    @Override
    public void release() {
        generation++;
        mediaSource = null;
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    // Opens the media on a worker thread; when render is set, reads it to its end as a
    // renderer would.
    private void load(final boolean render) {
        final int current = ++generation;
        final ExtractorMediaSource source = mediaSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int state;
                DataSource dataSource = source.getDataSourceFactory().createDataSource();
                try {
                    dataSource.open(new DataSpec(source.getUri()));
                    if (render) {
                        byte[] buffer = new byte[8192];
                        while (dataSource.read(buffer, 0, buffer.length) != -1) {
                            // consumed by the stand-in renderer
                        }
                    }
                    // Ended comes once every byte has been read, not after the media's playing
                    // time.
                    state = render ? STATE_ENDED : STATE_READY;
                } catch (IOException e) {
                    state = STATE_IDLE;
                } finally {
                    try {
                        dataSource.close();
                    } catch (IOException ignored) {
                    }
                }
                final int newState = state;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation) {
                            return;
                        }
                        setState(newState);
                        if (newState == STATE_READY && playWhenReady) {
                            load(true);
                        }
                    }
                });
            }
        }, "ExoPlayerStandIn").start();
    }

    private void setState(int state) {
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
