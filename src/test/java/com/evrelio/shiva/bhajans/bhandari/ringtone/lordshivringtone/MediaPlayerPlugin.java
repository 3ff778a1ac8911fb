package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host-side stand-in for the phone's media player: Robolectric's shadow player opens no clip it
 * has not been told of, so every Robolectric run (the launcher's and the tests') gives each clip
 * a length of 5 s, longer than a swipe takes to settle.
 */
public class MediaPlayerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Every data source gets a length of 5000 ms and a prepare delay of 0 ms, so preparing
        // ends at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }
}
