// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the 4.x native-ad calls the app makes):
// an empty banner that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements AdError.ListenerHolder {
    private AdListener adListener;

    /**
     * The placement id and size are ignored here, while the SDK requests ads for that placement
     * and size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd() {
        AdError.reportNoFill(this);
    }

    public void destroy() {
    }
}
