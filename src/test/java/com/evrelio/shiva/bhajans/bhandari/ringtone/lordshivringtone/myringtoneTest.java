/*
 * Drives the myringtone activity under Robolectric through launch, clicks, swipes, dialog answers,
 * audio-focus changes and permission results, and checks what it shows, plays and writes. Each
 * test builds a fresh activity with start(), and the helpers idle the main looper after each
 * action so that posted work and dialog callbacks have run before anything is asserted. The first
 * page change puts up an interstitial that pauses the clip, so tests that turn pages close it with
 * closeAd before they check playback. Tone tests read back the setting the app wrote and compare
 * the bytes stored behind it with the raw clip.
 */
package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class myringtoneTest {
    /**
     * The one permission the tone tests grant or refuse, used both for the shadow grant and for
     * the result array handed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup() takes the activity through create, start and resume, so the first clip is already
     * playing when this returns.
     */
    private static myringtone start() {
        return Robolectric.buildActivity(myringtone.class).setup().get();
    }

    /**
     * Robolectric's main looper runs posted tasks only when idled; without this, work posted by
     * listeners and dialogs would not have happened yet when a test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(myringtone app, int id) {
        app.findViewById(id).performClick();
        idle();
    }

    /**
     * which is one of the DialogInterface.BUTTON_* constants; getButton only finds a button once
     * the dialog is showing.
     */
    private static void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Reads the raw resource the current player was created from, so a test can name the clip
     * without any sound being played.
     */
    private static int clip(myringtone app) {
        return shadowOf(app.mYMediaPlayer).getSourceResId();
    }

    /**
     * The shadow records the resource a drawable came from, so icons can be compared with
     * R.drawable constants.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * count is one-based text such as "2/50" for page index 1.
     */
    private static void assertShows(myringtone app, String count, String title, int raw) {
        assertEquals(count, app.countText.getText().toString());
        assertEquals(title, app.titleText.getText().toString());
        assertEquals(raw, clip(app));
    }

    /** Lets a page slide end: time passes and the window is drawn, as on a screen. */
    private static void settle(myringtone app) {
        // ViewPager moves its scroller forward in computeScroll, which runs during draw, and a
        // window in a test is never drawn unless asked; the time lets the slide run out, the draws
        // apply it, and the last idle runs the page-change work it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = app.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        window.draw(screen);
        window.draw(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Closes the stand-in interstitial that the first page change puts up. */
    private static void closeAd() {
        // Dismissing fires onAdHidden on the ad's listener, which starts the paused clip again and
        // loads the next ad.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void opensOnClipOneWithBanner() {
        myringtone app = start();
        assertShows(app, "1/50", "Gokul Me aa gaye", R.raw.one1);
        assertTrue(app.mYMediaPlayer.isPlaying());
        assertEquals(0, app.JazzyV.getCurrentItem());
        // Page 0's view is looked up through the object the pager stored for that position.
        assertEquals(R.drawable.one, icon((ImageView) app.JazzyV.findViewFromObject(0)));
        // There is no page before the first, so Previous starts disabled.
        assertFalse(app.imageButtonPrevious.isEnabled());
        assertEquals(R.drawable.pause, icon(app.imageButtonPlay));
        // The banner is the first child of the ad container; a non-null background shows that its
        // loadAd ran, since loading sets a solid colour.
        View banner = ((ViewGroup) app.findViewById(R.id.myadView)).getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        assertNotNull(banner.getBackground());
    }

    @Test
    public void playPausesAndPlaysAgain() {
        myringtone app = start();
        // Kept so the test can show that playing after a pause builds a new player instead of
        // restarting this one.
        MediaPlayer first = app.mYMediaPlayer;
        click(app, R.id.imageButtonPlay);
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.play, icon(app.imageButtonPlay));
        click(app, R.id.imageButtonPlay);
        // Resuming makes a new player for the same clip, one1.
        assertNotSame(first, app.mYMediaPlayer);
        assertTrue(app.mYMediaPlayer.isPlaying());
        assertEquals(R.raw.one1, clip(app));
        assertEquals(R.drawable.pause, icon(app.imageButtonPlay));
    }

    @Test
    public void nextPreviousAndSwipeBrowseTheClips() {
        myringtone app = start();
        // The first Next is also the first page change, so the interstitial must be closed before
        // playback is checked.
        click(app, R.id.imageButtonNext);
        closeAd();
        assertShows(app, "2/50", "Har Har Mahakal", R.raw.two2);
        assertTrue(app.mYMediaPlayer.isPlaying());
        assertTrue(app.imageButtonPrevious.isEnabled());
        click(app, R.id.imageButtonPrevious);
        assertShows(app, "1/50", "Gokul Me aa gaye", R.raw.one1);
        assertFalse(app.imageButtonPrevious.isEnabled());

        // Far pages are destroyed and made again with their pictures.
        app.JazzyV.setCurrentItem(49);
        settle(app);
        assertShows(app, "50/50", "Shiv Meri Puja", R.raw.fifty);
        // Page 1 lies far outside the pages kept around page 49, so its view is gone and no child
        // matches its stored object.
        assertNull(app.JazzyV.findViewFromObject(1));
        app.JazzyV.setCurrentItem(0);
        settle(app);
        // Coming back to page 0 rebuilds pages 0 and 1 with their pictures.
        assertEquals(R.drawable.one, icon((ImageView) app.JazzyV.findViewFromObject(0)));
        assertEquals(R.drawable.two, icon((ImageView) app.JazzyV.findViewFromObject(1)));

        // A swipe to the left turns to the next page.
        View pager = app.JazzyV;
        // Down 10 px from the right edge, then ten moves of 25 px each 10 ms apart, then up at
        // width − 260: 250 px to the left in 110 ms, far and fast enough for ViewPager to turn one
        // page.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - 25 * i, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, pager.getWidth() - 260, y, 0));
        settle(app);
        assertShows(app, "2/50", "Har Har Mahakal", R.raw.two2);
    }

    @Test
    public void clipEndPlaysTheNextAndTheLastAsksToListenAgain() {
        myringtone app = start();
        // Simulates clip one reaching its end; moving on to clip two is the first page change, so
        // an ad comes up.
        shadowOf(app.mYMediaPlayer).invokeCompletionListener();
        closeAd();
        assertShows(app, "2/50", "Har Har Mahakal", R.raw.two2);
        assertTrue(app.mYMediaPlayer.isPlaying());

        // Next on the last clip pauses it and asks; Cancel leaves the play icon.
        app.JazzyV.setCurrentItem(49);
        // Page 49 is the last, so Next has nowhere to go.
        click(app, R.id.imageButtonNext);
        assertFalse(app.mYMediaPlayer.isPlaying());
        // Cancel closes the question without playing anything.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.play, icon(app.imageButtonPlay));
        assertEquals(R.raw.fifty, clip(app));

        // The end of the last clip asks too; yes plays from clip 1.
        shadowOf(app.mYMediaPlayer).invokeCompletionListener();
        // The end of clip fifty brings up a new question dialog.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Listen again?", shadowOf(again).getTitle().toString());
        answer(again, DialogInterface.BUTTON_POSITIVE);
        assertShows(app, "1/50", "Gokul Me aa gaye", R.raw.one1);
        assertTrue(app.mYMediaPlayer.isPlaying());

        // Focus lost for good on the last clip frees the player; Next still asks.
        app.JazzyV.setCurrentItem(49);
        // AUDIOFOCUS_LOSS releases and clears the player, so this checks that Next still asks with
        // no player left.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        click(app, R.id.imageButtonNext);
        // A different dialog from the earlier one shows that a new question was put up.
        assertNotSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Set-as opens a dialog with its own layout; its choices are found by id on that dialog.
     */
    private static AlertDialog chooser(myringtone app) {
        click(app, R.id.imageButtonSetAs);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The tone in the media store that setting name points at has the bytes of the raw clip. */
    private static void assertToneSet(myringtone app, String setting, int raw) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // The setting holds the tone's content URI as a string.
        Uri tone = Uri.parse(Settings.System.getString(resolver, setting));
        assertTrue(tone.toString().startsWith("content://media/external/audio/media/"));
        try (InputStream stored = resolver.openInputStream(tone);
             InputStream clip = app.getResources().openRawResource(raw)) {
            // The stored tone must match the raw clip byte for byte.
            assertArrayEquals(clip.readAllBytes(), stored.readAllBytes());
        }
    }

    /** The user allows storage in the permission dialog that the app opened with this code. */
    private static void allowStorage(myringtone app, int code) {
        // The request code tells which tone was asked for: 101 for the ringtone and 102 for the
        // notification tone in these tests.
        assertEquals(code, shadowOf(app).getLastRequestedPermission().requestCode);
        // Granting in the shadow keeps later permission checks in step with the result handed in
        // next.
        shadowOf(app.getApplication()).grantPermissions(STORAGE);
        app.onRequestPermissionsResult(code, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void ringtoneIsSetOnceStorageIsGranted() throws Exception {
        myringtone app = start();
        chooser(app).findViewById(R.id.btnringtone).performClick();
        // The ringtone choice asked with code 101.
        allowStorage(app, 101);
        assertEquals("Ringtone set : Gokul Me aa gaye", ShadowToast.getTextOfLatestToast());
        assertToneSet(app, Settings.System.RINGTONE, R.raw.one1);
    }

    @Test
    public void alarmIsSetForTheCurrentClip() throws Exception {
        myringtone app = start();
        // Storage is granted up front, so the alarm is set straight from the chooser with no
        // permission result.
        shadowOf(app.getApplication()).grantPermissions(STORAGE);
        click(app, R.id.imageButtonNext);
        closeAd();
        // The chooser is opened on clip two, so the alarm must come from two2, not one1.
        chooser(app).findViewById(R.id.btnalarm).performClick();
        assertEquals("Alarm Set : Har Har Mahakal", ShadowToast.getTextOfLatestToast());
        assertToneSet(app, Settings.System.ALARM_ALERT, R.raw.two2);
    }

    @Test
    public void notificationToneIsSetInSilentModeWithPolicyAccess() throws Exception {
        myringtone app = start();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        chooser(app).findViewById(R.id.btnnotification).performClick();
        // The notification choice asked with code 102.
        allowStorage(app, 102);
        assertEquals("Notification tone set :Gokul Me aa gaye", ShadowToast.getTextOfLatestToast());
        assertToneSet(app, Settings.System.NOTIFICATION_SOUND, R.raw.one1);
    }

    @Test
    public void missingAccessSetsNoTone() {
        myringtone app = start();
        // Storage refused: nothing is written.
        chooser(app).findViewById(R.id.btnringtone).performClick();
        // A refused result writes nothing: no toast and no ringtone setting.
        app.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        // WRITE_SETTINGS refused: its settings screen is opened instead, from the chooser and
        // from a storage grant alike.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        chooser(app).findViewById(R.id.btnalarm).performClick();
        // getNextStartedActivity takes intents off a queue, so each check sees the next screen
        // that was opened.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // A later storage grant still meets the refused WRITE_SETTINGS and opens the same screen.
        app.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Silent mode without notification policy access: that settings screen is opened.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        chooser(app).findViewById(R.id.btnringtone).performClick();
        // Silent mode without policy access is met first, before WRITE_SETTINGS is checked.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // With policy access but still no WRITE_SETTINGS, that screen is opened.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        chooser(app).findViewById(R.id.btnringtone).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // None of the refused paths showed a toast or set a ringtone.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void chooserCancelClosesIt() {
        myringtone app = start();
        AlertDialog chooser = chooser(app);
        // Cancel in the chooser's own layout dismisses the dialog.
        chooser.findViewById(R.id.btncancel).performClick();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        myringtone app = start();
        click(app, R.id.imageButtonShare);
        // Declining the share question starts nothing.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(app).getNextStartedActivity());

        click(app, R.id.imageButtonShare);
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in the chooser intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_share_text), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backPausesAndAsksBeforeLeaving() {
        myringtone app = start();
        // Back pauses the clip before the exit question is shown.
        app.onBackPressed();
        assertFalse(app.mYMediaPlayer.isPlaying());
        // The exit dialog is AppCompat's AlertDialog, not android.app.AlertDialog, so it is
        // fetched as a plain dialog and cast.
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // No keeps the activity running.
        assertFalse(app.isFinishing());
        app.onBackPressed();
        exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes finishes the activity.
        assertTrue(app.isFinishing());
    }

    @Test
    public void audioFocusPausesDucksAndStops() {
        myringtone app = start();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener the app passed with its last focus request; calling it directly plays the
        // part of the system.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        MediaPlayer player = app.mYMediaPlayer;

        // A short loss pauses the same player and shows the play icon; regaining focus starts it
        // again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play, icon(app.imageButtonPlay));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, icon(app.imageButtonPlay));

        // A loss that allows ducking lowers the volume to 0.1; regaining focus sets both channels
        // back to 1.0 while playing goes on.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(1.0f, shadowOf(player).getRightVolume(), 0f);
        assertTrue(player.isPlaying());

        // A lasting loss releases and clears the player and abandons focus with the same listener.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(app.mYMediaPlayer);
        assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void firstPageChangeShowsAnAdOverThePausedClip() {
        myringtone app = start();
        click(app, R.id.imageButtonNext);
        // The interstitial is the most recent dialog, shown over the paused clip.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(app.mYMediaPlayer.isPlaying());
        closeAd();
        assertTrue(app.mYMediaPlayer.isPlaying());

        // The page count no longer equals the count that shows ads, so no new ad comes up, the
        // latest dialog is still the first one and the clip keeps playing.
        click(app, R.id.imageButtonNext);
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(app.mYMediaPlayer.isPlaying());
    }
}
