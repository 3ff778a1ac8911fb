// Stand-in for AppLovin's ad SDK, which the registries here do not serve: only what the app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A banner slot. Loading fills it with a plain solid colour in place of an ad.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Sets a colour, whereas AppLovin fetches an ad.
     */
    public void loadAd() {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setContentDescription("Ad " + adUnitId);
    }

    public void destroy() {
        setBackground(null);
    }
}
