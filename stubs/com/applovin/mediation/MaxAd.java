// Stand-in for AppLovin's ad SDK, which the registries here do not serve: only what the app calls.
package com.applovin.mediation;

/**
 * An ad that was shown.
 */
public interface MaxAd {
}
