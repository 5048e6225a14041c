// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): an empty view whose
// every load fails with "no fill", reported on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements AdRequest.ListenerHolder {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(this);
    }

    /**
     * Pause, resume and destroy do nothing here, as there is no ad to pause or free.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
