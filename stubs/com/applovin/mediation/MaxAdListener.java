// Stand-in for AppLovin's ad SDK, which the registries here do not serve: only what the app calls.
package com.applovin.mediation;

/**
 * Told when a full-screen ad has been closed.
 */
public interface MaxAdListener {
    /**
     * This is the only callback here. AppLovin's listener has more.
     */
    void onAdHidden(MaxAd ad);
}
