package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone;

import android.app.Activity;
import android.media.MediaPlayer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows an interstitial when the page count handed in equals showAt. The clip is paused while the
 * ad is up and started again when it is closed, and the next ad is loaded then.
 */
public class admobads implements MaxAdListener {
    private final int showAt;
    private final MaxInterstitialAd interstitialAd;
    private MediaPlayer pausedPlayer;

    public admobads(Activity activity, int showAt) {
        this.showAt = showAt;
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.max_interstitial), activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    public void loadAndShowAds(int count, MediaPlayer player) {
        // Only a count equal to showAt shows the ad. When the ad is not ready, nothing is paused
        // and the call does nothing.
        if (count != showAt || !interstitialAd.isReady())
            return;
        // Only a playing clip is remembered, so a clip the user had already paused stays paused
        // after the ad.
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedPlayer = player;
        }
        interstitialAd.showAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (pausedPlayer != null) {
            pausedPlayer.start();
            pausedPlayer = null;
        }
        // The next ad is loaded only after the shown one closes.
        interstitialAd.loadAd();
    }
}
