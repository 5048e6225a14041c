// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API):
// a plain bar that keeps its scrub listeners.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        // Listeners are kept but never called, since no scrubbing happens here.
        listeners.add(listener);
    }
}
