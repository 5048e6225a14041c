// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API):
// a black frame (no video renderer) holding the controller layout named by the
// controller_layout_id attribute, shown while the controller is in use.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private View controller;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("controller_layout_id".equals(attrs.getAttributeName(i))) {
                controller = LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), this, false);
                addView(controller);
            }
        }
    }

    public void setPlayer(Player player) {
        // The player is only stored; no video is drawn and the controller isn't bound to it.
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (controller != null) {
            controller.setVisibility(useController ? VISIBLE : GONE);
        }
    }

    /**
     * Ignored: the controller here never hides by itself, unlike ExoPlayer's timeout.
     */
    public void setControllerShowTimeoutMs(int timeoutMs) {
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {
    }

    public void showController() {
        if (controller != null && useController) {
            controller.setVisibility(VISIBLE);
        }
    }
}
