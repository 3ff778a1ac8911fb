/*
 * Shows fifty bundled audio clips as pages in a swipeable image pager, with a counter and a title
 * for each, and plays the clip of the page on screen. One index, mCurrentItemPosition, is read
 * from listPics, listRingtones and Title. Buttons, swipes, playback completion and the restart
 * dialog all move that index and then refresh the pager, the counter and the title. startPlayer
 * takes audio focus and rebuilds the MediaPlayer for the current index, and the focus listener
 * pauses, lowers, stops or resumes it. A setup dialog copies the current clip into the media store
 * and makes it the default ringtone, alarm or notification sound, first sending the user to system
 * settings when write or do-not-disturb access is missing.
 */
package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.applovin.mediation.ads.MaxAdView;
import com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone.jazzyviewpager.JazzyViewPager;
import com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone.jazzyviewpager.OutlineContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Holds all playback, paging and tone-setting state for one screen. The two lists and the Title
 * array are filled in matching order with fifty entries each, because one index reads all three
 * and any size mismatch would fail on the shorter one.
 */
public class myringtone extends AppCompatActivity{
	/**
	 * Subfolder name for every copied tone file. On Android 10 and later it goes under the
	 * Ringtones or Alarms media directory; on older releases it sits directly under the external
	 * storage root.
	 */
	String Folder_Name = "LordShivaRingtone2021";
    Context ctx;
    /**
     * True once focus has been granted or regained. While it is set, startPlayer skips a new focus
     * request, and every loss case clears it so the next start asks again.
     */
    boolean audioFocusGain = false;
    /**
     * Set only when a can-duck loss lowered the volume of a clip that was playing. The next gain
     * restores full volume and clears the flag.
     */
    boolean isDuck = false;
    boolean isPausedByFocusLoss = false;
    ImageButton imageButtonPrevious;
    ImageButton imageButtonPlay;
    ImageButton imageButtonNext;
    ImageButton imageButtonSetRingtone;
    ImageButton imageButtonShare;
    TextView countText;
    TextView titleText;
    MediaPlayer mYMediaPlayer;
    String BASE_PATH;
    /**
     * Shared index into listPics, listRingtones and Title, valid from 0 to listPics.size() - 1.
     * Each navigation path writes it before updating the pager, counter and title.
     */
    int mCurrentItemPosition;
    /**
     * One image per page. Its size gives the pager count, the denominator of the counter and the
     * last index used by the end-of-list checks in Next and playback completion.
     */
    public ArrayList<Integer> listPics;
    public JazzyViewPager JazzyV;
    private JazzyViewPagerAdapter mAdapter;
    /**
     * Built last in onCreate with this activity and 1. It is used only by updateCounter, which
     * hands it the swipe count and the current player.
     */
    admobads myAds;
    private MaxAdView max_adview;
    /**
     * These request codes route onRequestPermissionsResult back to the matching setter: 101 for
     * the ringtone, 102 for the notification sound and 103 for the alarm.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int PERMISSION_REQUEST_CODE_NOTIFICATION = 102;
    private static final int PERMISSION_REQUEST_CODE_ALARM = 103;
    /**
     * Raw audio resource ids, index-aligned with listPics and Title. Each entry is passed to
     * MediaPlayer.create for playback and used to build the android.resource URI that the tone
     * setters copy from.
     */
    private ArrayList<Integer> listRingtones;
    /**
     * Fixed at fifty slots and filled in loadRingtones. Reading an index of 50 or more throws, so
     * the array must grow with the lists.
     */
    private String[] Title = new String[50];

    /**
     * AudioFocus Listener to do task when other app start playing or
     * leaving the playing..
     */
    private OnAudioFocusChangeListener mOnAudioFocusChangeListener = new mAudioFocus();

    /**
     * Reacts to audio focus changes. isPausedByFocusLoss is set on AUDIOFOCUS_LOSS_TRANSIENT and
     * is what lets AUDIOFOCUS_GAIN resume playback.
     */
    class mAudioFocus implements android.media.AudioManager.OnAudioFocusChangeListener {
        public void onAudioFocusChange(int focus) {
            switch (focus) {
                // Only one branch of the gain case runs. A missing player is rebuilt and started
                // through startPlayer; otherwise a duck is undone before a transient pause is
                // considered. If a duck and a transient pause were both recorded, only the volume
                // is restored on this gain.
                case AudioManager.AUDIOFOCUS_GAIN:
                    // start playing
                    if (mYMediaPlayer == null)
                        startPlayer();
                    else if (isDuck) {
                        // After a duck, the volume goes back to full and the flag is cleared. The
                        // player is neither restarted nor recreated.
                        mYMediaPlayer.setVolume(1.0f, 1.0f);
                        isDuck = false;
                    } else if (isPausedByFocusLoss) {
                        // A paused player keeps its position, so start continues the clip where
                        // focus loss stopped it instead of restarting it.
                        mYMediaPlayer.start();
                        imageButtonPlay.setImageResource(R.drawable.pause);
                        isPausedByFocusLoss = false;
                    }
                    // Set on every gain, so the next startPlayer skips its focus request.
                    audioFocusGain = true;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // we have lost focus and might not gain it back any time soon.
                    // stop playing
                    try {
                        // After a permanent loss the player is stopped, reset, released and
                        // nulled. The next gain, play tap or page change then builds a fresh one
                        // through startPlayer or initMediaPlayer.
                        if (mYMediaPlayer != null) {
                            if (mYMediaPlayer.isPlaying()) {
                                mYMediaPlayer.stop();
                                imageButtonPlay.setImageResource(R.drawable.play);
                            }
                            // Ensures the MediaPlayer resources are released.
                            mYMediaPlayer.reset();
                            mYMediaPlayer.release();
                            mYMediaPlayer = null;

                        }
                    } catch (Exception e) {
                    }
                    // Focus is given back as well. With audioFocusGain false, the next startPlayer
                    // has to request it again before anything plays.
                    releaseAudioFocusForMyApp(myringtone.this);
                    audioFocusGain = false;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        if (mYMediaPlayer != null) {
                            if (mYMediaPlayer.isPlaying()) {
                                mYMediaPlayer.pause();
                                imageButtonPlay.setImageResource(R.drawable.play);
                                // Set only if the clip was actually playing. A clip the user had
                                // paused is therefore not resumed by the next gain.
                                isPausedByFocusLoss = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    audioFocusGain = false;

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // lower the volume, keep playing
                    try {
                        if (mYMediaPlayer != null) {
                            if (mYMediaPlayer.isPlaying()) {
                                // 0.1f is one tenth of full volume on both the left and right
                                // channels. The clip keeps playing underneath the other app's
                                // audio.
                                mYMediaPlayer.setVolume(0.1f, 0.1f);
                                isDuck = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    audioFocusGain = false;

                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtonedetailsnew);
        ctx = this;
        // initValue must run before any listener is attached, because it is what looks up the
        // buttons, the text views and the pager. setupJazziness also depends on listPics, which
        // initValue fills.
        initValue();
        imageButtonPrevious.setOnClickListener(new ButtonPrevious());
        imageButtonPlay.setOnClickListener(new BtnPlay());
        imageButtonNext.setOnClickListener(new btnNext());
        setupJazziness(JazzyViewPager.TransitionEffect.Standard);
        imageButtonSetRingtone.setOnClickListener(new btnRingtone());
        imageButtonShare.setOnClickListener(new btnShare());
        // The banner view and the ads helper are created after the pager and buttons exist, so a
        // failure here does not leave the controls unset.
        CreateBannerAd_Max();
        myAds = new admobads(this, 1);
    }

    /**
     * Builds the banner view from the unit id in the string resources and the height from the
     * banner_height dimension. It adds the view to the myadView container at full width, starts
     * loading and raises the container above its siblings.
     */
    private void CreateBannerAd_Max() {
        max_adview = new MaxAdView(getResources().getString(R.string.max_banner), this);
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        max_adview.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height));
        ViewGroup container = findViewById(R.id.myadView);
        container.addView(max_adview);
        max_adview.loadAd();
        // Bringing the container to the front keeps the banner drawn above the pager and controls
        // that share its parent.
        container.bringToFront();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one right after onCreate, calls startPlayer. That
        // discards the player built in initValue and plays the current clip from its start.
        startPlayer();
    }

    private void initValue() {
        BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + getString(R.string.app_name) + File.separator + "ringtone";
        // The lists and titles must exist before the count, the title and MediaPlayer.create read
        // them below.
        loadRingtones();

        mCurrentItemPosition = 0;

        imageButtonSetRingtone = findViewById(R.id.imageButtonSetAs);
        imageButtonShare = findViewById(R.id.imageButtonShare);
        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
        imageButtonPlay = findViewById(R.id.imageButtonPlay);
        imageButtonNext = findViewById(R.id.imageButtonNext);
        // Previous starts disabled because the index starts at 0; startPlayer switches it on and
        // off afterwards.
        imageButtonPrevious.setClickable(false);
        imageButtonPrevious.setEnabled(false);

        countText = findViewById(R.id.textCount);
        titleText = findViewById(R.id.textTitle);
        JazzyV = findViewById(R.id.jazzy_pager);

        setCurrentCount(mCurrentItemPosition);
        setCurrentTitle(mCurrentItemPosition);
        // MediaPlayer.create returns a player that is already prepared but not started. Playback
        // itself begins in onResume through startPlayer.
        mYMediaPlayer = MediaPlayer.create(this, listRingtones.get(mCurrentItemPosition));
    }

    public void setCurrentCount(int current) {
        // Shows a one-based position over the total. For example, current 0 with 50 pictures gives
        // "1/50", and current 49 gives "50/50".
        String pageCount = (current + 1) + "/" + listPics.size();
        countText.setText(pageCount);
    }

    public void setCurrentTitle(int current) {
        // Reads the title straight from the fixed array, so current must be between 0 and 49.
        String textTitle = Title[current];
        titleText.setText(textTitle);
    }

    private void loadRingtones() {
        // Fifty entries built from sixteen images that repeat. Position i shows listPics.get(i)
        // and plays listRingtones.get(i), so the order here only decides which picture goes with
        // which clip.
        listPics = new ArrayList<Integer>();
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.seven);
        listPics.add(R.drawable.eight);
        listPics.add(R.drawable.nine);
        listPics.add(R.drawable.ten);
        listPics.add(R.drawable.eleven);
        listPics.add(R.drawable.twelve);
        listPics.add(R.drawable.thirteen);
        listPics.add(R.drawable.fourteen);
        listPics.add(R.drawable.fifteen);
        listPics.add(R.drawable.sixteen);
        listPics.add(R.drawable.nine);
        listPics.add(R.drawable.eight);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.one);

        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.seven);
        listPics.add(R.drawable.eight);
        listPics.add(R.drawable.nine);
        listPics.add(R.drawable.ten);
        listPics.add(R.drawable.eleven);
        listPics.add(R.drawable.twelve);
        listPics.add(R.drawable.thirteen);
        listPics.add(R.drawable.fourteen);
        listPics.add(R.drawable.fifteen);
        listPics.add(R.drawable.sixteen);
        listPics.add(R.drawable.nine);
        listPics.add(R.drawable.eight);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.eleven);
        listPics.add(R.drawable.twelve);
        listPics.add(R.drawable.thirteen);
        listPics.add(R.drawable.fourteen);
        listPics.add(R.drawable.fifteen);
        listPics.add(R.drawable.sixteen);
        listPics.add(R.drawable.nine);
        listPics.add(R.drawable.eight);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.two);

        // One clip per page, in the same order as Title. Index 0 is the first clip, matched with
        // Title[0] and the first picture.
        listRingtones = new ArrayList<Integer>();
        listRingtones.add(R.raw.one1);
        listRingtones.add(R.raw.two2);
        listRingtones.add(R.raw.three3);
        listRingtones.add(R.raw.four4);
        listRingtones.add(R.raw.five5);
        listRingtones.add(R.raw.six6);
        listRingtones.add(R.raw.seven7);
        listRingtones.add(R.raw.eight8);
        listRingtones.add(R.raw.nine9);
        listRingtones.add(R.raw.ten10);
        listRingtones.add(R.raw.eleven11);
        listRingtones.add(R.raw.twelve12);
        listRingtones.add(R.raw.thirteen13);
        listRingtones.add(R.raw.forteen14);
        listRingtones.add(R.raw.fifteen15);
        listRingtones.add(R.raw.sixteen16);
        listRingtones.add(R.raw.seventeen17);
        listRingtones.add(R.raw.eighteen18);
        listRingtones.add(R.raw.nineteen19);
        listRingtones.add(R.raw.twenty20);
        listRingtones.add(R.raw.twentyone);
        listRingtones.add(R.raw.twentytwo);
        listRingtones.add(R.raw.twentythree);
        listRingtones.add(R.raw.twentyfour);
        listRingtones.add(R.raw.twentyfive);
        listRingtones.add(R.raw.twentysix);
        listRingtones.add(R.raw.twentyseven);
        listRingtones.add(R.raw.twentyeight);
        listRingtones.add(R.raw.twentynine);
        listRingtones.add(R.raw.thirty);
        listRingtones.add(R.raw.thirtyone);
        listRingtones.add(R.raw.thirtytwo);
        listRingtones.add(R.raw.thirtythree);
        listRingtones.add(R.raw.thirtyfour);
        listRingtones.add(R.raw.thirtyfive);
        listRingtones.add(R.raw.thirtysix);
        listRingtones.add(R.raw.thirtyseven);
        listRingtones.add(R.raw.thirtyeight);
        listRingtones.add(R.raw.thirtynine);
        listRingtones.add(R.raw.forty);
        listRingtones.add(R.raw.fortyone);
        listRingtones.add(R.raw.fortytwo);
        listRingtones.add(R.raw.fortythree);
        listRingtones.add(R.raw.fortyfour);
        listRingtones.add(R.raw.fortyfive);
        listRingtones.add(R.raw.fortysix);
        listRingtones.add(R.raw.fortyseven);
        listRingtones.add(R.raw.fortyeight);
        listRingtones.add(R.raw.fortynine);
        listRingtones.add(R.raw.fifty);

        // Titles indexed like listRingtones. They are shown in titleText and used as the base name
        // of the files the tone setters create.
        Title[0] = "Gokul Me aa gaye";
        Title[1] = "Har Har Mahakal";
        Title[2] = "He ShivShakar";
        Title[3] = "Mm Trabakam";
        Title[4] = "Om Namah Shivay";
        Title[5] = "Daya shiv kare";
        Title[6] = "Mangalam bhagwan shambhu";
        Title[7] = "Om Jai Shiva Omkara";
        Title[8] = "Satyam Shivam Sundram";
        Title[9] = "Shiv Shankar ko Jisne pooja";
        Title[10] = "Shiv Stotram";
        Title[11] = "Mantra";
        Title[12] = "Kab loge khabar bhole nath";
        Title[13] = "Bhole Bhole Bam Bam";
        Title[14] = "Bam Bhole nath";
        Title[15] = "Bam Lahri";
        Title[16] = "Jab Bhi sawan aaye";
        Title[17] = "Om Navah Shivaye";
        Title[18] = "Har Har Namah Shivaye";
        Title[19] = "Shambhu sharne padi";
        Title[20] = "Mahima Bhole Nath Ki";
        Title[21] = "Damru Bajaya Bholenath Ne";
        Title[22] = "Tere Naam Ki jyoti";
        Title[23] = "Mai Bhola Parvat ka";
        Title[24] = "Bam Bholenath";
        Title[25] = "Ek chilam ka sutta";
        Title[26] = "Hey Bhole Hum To Lut Gaye";
        Title[27] = "Karpur Gauram";
        Title[28] = "Mera Bhola Hai Bhandari";
        Title[29] = "Devo Me Dev Mahadev";
        Title[30] = "Shiv Jee Satya Hai";
        Title[31] = "Mere Shankara Bholenath";
        Title[32] = "Shiv Mantra";
        Title[33] = "Shiv Mantra 1";
        Title[34] = "Bam Bam Bhole Shankar";
        Title[35] = "Hum to Chele Bhi Unka";
        Title[36] = "Shiv Hai Rakshak";
        Title[37] = "Damru Sunkar Ram Jii Aaye";
        Title[38] = "Hai Bholenath Ki Shadi";
        Title[39] = "Mai Bholenath Ka Chela Hu";
        Title[40] = "Wave Sound";
        Title[41] = "Dam Dam Damru Baje Mere Bhole Ki";
        Title[42] = "Shiv Mantra 2";
        Title[43] = "Shiv Anadi Hai";
        Title[44] = "Deva Ghar Se Aiyla Kali Nagwa";
        Title[45] = "Shiv Mantra 3";
        Title[46] = "Shiv Shankar Ki Murat La De";
        Title[47] = "Shi Shankar Damru Wale";
        Title[48] = "Shiv Tandav";
        Title[49] = "Shiv Meri Puja";
    }

    /**
     * Sets the given transition on the pager, attaches the image adapter and registers SlidePager.
     * onCreate passes the Standard effect.
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        JazzyV.setTransitionEffect(effect);
        mAdapter = new JazzyViewPagerAdapter(this);
        JazzyV.setAdapter(mAdapter);
        // setPageMargin takes pixels, so neighbouring pages are separated by 30 pixels whatever
        // the screen density.
        final int pageMargin = 30;
        JazzyV.setPageMargin(pageMargin);
        JazzyV.setOnPageChangeListener(new SlidePager());
    }

    class SlidePager implements OnPageChangeListener {
        /**
         * The pager calls this when the selected page changes, and that includes changes made with
         * setCurrentItem. Next, Previous, auto-advance and the restart dialog therefore start
         * playback through this method, not directly.
         */
        public void onPageSelected(int position) {
            mCurrentItemPosition = position;
            JazzyV.setCurrentItem(mCurrentItemPosition, true);
            setCurrentCount(mCurrentItemPosition);
            setCurrentTitle(mCurrentItemPosition);
            startPlayer();
            // Runs after startPlayer so the ads helper receives the player that was just created
            // for the new page.
            updateCounter(mYMediaPlayer);
        }

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
    }

    /**
     * Creates one full-size ImageView per position and registers it with JazzyV through
     * setObjectForPosition. The transitions and destroyItem find a page's view by its position
     * through that registration.
     */
    private class JazzyViewPagerAdapter extends PagerAdapter {

        /**
         * The context argument is not stored; the views are created from the enclosing activity.
         */
        public JazzyViewPagerAdapter(Context cxt) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(myringtone.this);
            view.setScaleType(ScaleType.FIT_XY);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setImageResource(listPics.get(position));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            JazzyV.setObjectForPosition(view, position);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // The page to remove is found through the pager's position registry, not through the
            // object argument.
            container.removeView(JazzyV.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return listPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The pager may wrap a page in an OutlineContainer. In that case the first child is
            // the ImageView returned by instantiateItem, so the comparison is made against that
            // child.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }
    }

    public void initMediaPlayer() {
        // Used only by the play button when the player is null, for example after a permanent
        // focus loss released it. The new player is prepared but not started.
        mYMediaPlayer = MediaPlayer.create(this, listRingtones.get(mCurrentItemPosition));
    }

    public void startPlayer() {
        // If focus is not yet held it is requested first. When the request is refused, the whole
        // method does nothing: the old player stays, no clip starts and the icon is unchanged.
        boolean isFocusFine = audioFocusGain;
        if (!audioFocusGain)
            isFocusFine = requestAudioFocusForMyApp(this);
        if (isFocusFine) {
            // The previous player is stopped and released before it is replaced, so only one clip
            // plays and no native player is left open.
            if (mYMediaPlayer != null) {
                if (mYMediaPlayer.isPlaying())
                    mYMediaPlayer.stop();
                mYMediaPlayer.reset();
                mYMediaPlayer.release();
                mYMediaPlayer = null;
            }
            mYMediaPlayer = MediaPlayer.create(this, listRingtones.get(mCurrentItemPosition));
            // Previous is disabled only on index 0. On every other index it is enabled again
            // whenever a clip starts.
            if (mCurrentItemPosition == 0) {
                imageButtonPrevious.setClickable(false);
                imageButtonPrevious.setEnabled(false);
            } else {
                imageButtonPrevious.setClickable(true);
                imageButtonPrevious.setEnabled(true);
            }
            mYMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					// At the last index, for example 49 of 50, the restart dialog is shown instead
					// of advancing. Otherwise the index moves forward and the page change starts
					// the next clip through SlidePager.
					if (mCurrentItemPosition == listPics.size() - 1) {
                        showAlert();
                        return;
                    }
                    mCurrentItemPosition = mCurrentItemPosition + 1;
                    JazzyV.setCurrentItem(mCurrentItemPosition, true);
                    setCurrentCount(mCurrentItemPosition);
                    setCurrentTitle(mCurrentItemPosition);
					
				}
			});
            mYMediaPlayer.start();
            imageButtonPlay.setImageResource(R.drawable.pause);
            // Recorded so later calls skip the focus request until a loss clears the flag.
            this.audioFocusGain = true;
        }
    }

    /**
     * Asks for permanent focus on the music stream. The method returns true only for
     * AUDIOFOCUS_REQUEST_GRANTED, and any other result counts as refused.
     */
    private boolean requestAudioFocusForMyApp(Context currentActivity) {
        AudioManager myAudioManager = (AudioManager) currentActivity.getSystemService(Context.AUDIO_SERVICE);
        int result = myAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            return true;
        else
            return false;
    }

    public void releaseAudioFocusForMyApp(Context currentActivity) {
        AudioManager am = (AudioManager) currentActivity.getSystemService(Context.AUDIO_SERVICE);
        // Drops this activity's focus request, matched by the shared listener instance.
        am.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    class BtnPlay implements OnClickListener {
        /**
         * Acts as a toggle. A null player is rebuilt first so isPlaying can be called. When
         * playing, the clip is paused and keeps its position; when not playing, startPlayer
         * recreates the player, so a clip paused this way restarts from the beginning instead of
         * resuming.
         */
        public void onClick(View v) {
            if (mYMediaPlayer == null)
                initMediaPlayer();
            if (mYMediaPlayer.isPlaying()) {
                imageButtonPlay.setImageResource(R.drawable.play);
                mYMediaPlayer.pause();
            } else {
                startPlayer();
            }
        }
    }

    class ButtonPrevious implements OnClickListener {

        public void onClick(View v) {
            // From index 0 this wraps to the last index, 0 becoming 49, and otherwise steps back
            // by one. Playback for the new page starts through SlidePager once the pager moves.
            if (mCurrentItemPosition == 0)
                mCurrentItemPosition = listPics.size() - 1;
            else
                mCurrentItemPosition -= 1;
            JazzyV.setCurrentItem(mCurrentItemPosition, true);
            setCurrentCount(mCurrentItemPosition);
            setCurrentTitle(mCurrentItemPosition);
        }
    }

    /**
     * Offered when the last item ends. "yes" goes back to index 0, moves the pager there and plays.
     * "Cancel" only resets the play icon.
     */
    public void showAlert() {
        new AlertDialog.Builder(this).setTitle("Listen again?").setMessage("Do you want to start from beginning?")
                .setIcon(R.drawable.icon)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The index is reset before startPlayer, so the player is built for the
                        // first clip. The pager move to page 0 also reaches SlidePager, which
                        // starts it again.
                        mCurrentItemPosition = 0;
                        JazzyV.setCurrentItem(mCurrentItemPosition, true);
                        startPlayer();
                        setCurrentTitle(mCurrentItemPosition);
                        setCurrentCount(mCurrentItemPosition);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only the icon changes. The finished clip stays at its end until the user
                        // plays or moves on.
                        imageButtonPlay.setImageResource(R.drawable.play);
                    }
                }).create().show();
    }

    /**
     * Sends a plain-text share through the system chooser: app_share_text as the subject and this
     * package's store listing address as the body. Any exception is only printed.
     */
    public void shareRingtone() {// share the conten
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = getString(R.string.app_share_text);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share " + getString(R.string.app_name) + " App via:"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class btnShare implements OnClickListener {
        public void onClick(View v) {
            // Asks for confirmation before sharing. "yes" runs shareRingtone through ShareDia, and
            // "Cancel" only closes the dialog.
            new AlertDialog.Builder(myringtone.this).setTitle("Lord Shiva Ringtone")
                    .setMessage("Sure want to share Lord Shiva Ringtone app?").setIcon(R.drawable.icon)
                    .setPositiveButton("yes", new ShareDia()).setNegativeButton("Cancel", new ShareDia1()).create().show();
        }

        class ShareDia1 implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

        class ShareDia implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                shareRingtone();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Every permission request in this activity comes from a branch that is already limited to
        // Android M or later, so the version checks below hold whenever a result arrives. An empty
        // grant array is treated the same as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A storage grant is not enough on its own. The tone is written only if the app
                // may also change system settings; otherwise the user is sent to that settings
                // page and has to tap the button again afterwards.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(this)) {
                            SetAsRingtone();
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot set ringtone.");
                }
                break;
            case PERMISSION_REQUEST_CODE_NOTIFICATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(this)) {
                            setNotification();
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot set Notfication Sound.");
                }
                break;
            case PERMISSION_REQUEST_CODE_ALARM:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(this)) {
                            setAlarm();
                        } else {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot set Alarm Sound.");
                }
                break;
            default:
                break;
        }

    }

    class btnRingtone implements OnClickListener {
        public void onClick(View v) {
            RingtoneSetting();
        }
    }

    private void RingtoneSetting() {
        // Inflates the custom tone dialog against the content root and shows it. The four buttons
        // are looked up only after show, because that is when the dialog's content view has been
        // installed.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button ringtone = alertDialog.findViewById(R.id.btnringtone);
        ringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // On Android M and later, a silent ringer or a priority-only interruption filter
                // sends this branch through notification policy access first. For example, a
                // silent ringer without policy access only opens the policy settings page and sets
                // nothing.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivity(intent);
                    } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && Settings.System.canWrite(myringtone.this)) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                        } else {
                            SetAsRingtone();
                        }
                    } else {
                        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    // Normal ringer mode: the same chain of settings-write access and storage
                    // permission applies, without the policy check.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) && (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
                        if (Settings.System.canWrite(myringtone.this)) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                            } else {
                                SetAsRingtone();
                            }
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // On M and later, failing the outer condition means this inner condition
                        // holds. This branch is therefore reached only below M, where no runtime
                        // checks are made.
                        SetAsRingtone();
                    }
                }

            }
        });
        Button alarm = alertDialog.findViewById(R.id.btnalarm);
        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alarm path skips the ringer and interruption-filter checks and needs only
                // settings-write access and storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(myringtone.this)) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_ALARM);
                        } else {
                            setAlarm();
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    setAlarm();
                }

            }
        });

        Button notification = alertDialog.findViewById(R.id.btnnotification);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Mirrors the ringtone button's checks in the same order, but requests storage
                // with the notification code and ends in setNotification.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivity(intent);
                    } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && Settings.System.canWrite(myringtone.this)) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_NOTIFICATION);
                        } else {
                            setNotification();
                        }
                    }
                    else {
                        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) && (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {
                        if (Settings.System.canWrite(myringtone.this)) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_NOTIFICATION);
                            } else {
                                setNotification();
                            }
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // As in the ringtone handler, this is reached only below Android M.
                        setNotification();
                    }
                }
            }

        });
        Button cancel = alertDialog.findViewById(R.id.btncancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Cancel closes the dialog. The other buttons leave it open after starting
                // their work or opening a settings page.
                alertDialog.dismiss();
            }
        });
    }

    public void onBackPressed() {
        // Pausing comes first so the clip is silent while the exit dialog is shown. A null player,
        // as after a permanent focus loss, throws here and the exception is swallowed.
        try {
        	if (mYMediaPlayer.isPlaying()) {
        		mYMediaPlayer.pause();
        	} 
        } catch (Exception e) {  }

        // "Yes" finishes the activity. "No" only closes the dialog and leaves the clip paused.
        new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Exit")
                .setMessage("Are you sure you want to close this page ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    class btnNext implements OnClickListener {
        public void onClick(View v) {
            // Unlike Previous, Next does not wrap. At the last index it pauses playback and offers
            // the restart dialog.
            if (mCurrentItemPosition == listPics.size() - 1) {
                if (mYMediaPlayer != null)
                    mYMediaPlayer.pause();
                showAlert();
                return;
            }
            // Only the index and the views change here. The clip for the new page starts through
            // SlidePager when the pager reports the page change.
            mCurrentItemPosition = mCurrentItemPosition + 1;
            JazzyV.setCurrentItem(mCurrentItemPosition, true);
            setCurrentCount(mCurrentItemPosition);
            setCurrentTitle(mCurrentItemPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player, the audio focus and the ad view.
        if (mYMediaPlayer != null)
            mYMediaPlayer.release();
        releaseAudioFocusForMyApp(this);
        if (max_adview != null)
            max_adview.destroy();
    }

    /**
     * Counts page selections for the ads helper. It runs from 1 to 12 and then returns to 0, so
     * the 12th selection passes 12 and the 13th passes 1 again.
     */
    int slidePageCount = 0;

    private void updateCounter(MediaPlayer player) {
        slidePageCount++;
        myAds.loadAndShowAds(slidePageCount, player);

        if (slidePageCount == 12) {
            slidePageCount = 0;
        }

    }

    private void SetAsRingtone() {
        // Copies the current clip into the media store and makes it the default ringtone, in one
        // of two ways by release. From Q on, it inserts a row under Ringtones/Folder_Name and
        // streams the raw resource into it. Before Q, it writes a file under external storage,
        // registers that path and then sets the default.
        AudioManager audio = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        File k = null;
        String name = Title[mCurrentItemPosition];
        // Appending the current time in milliseconds gives each copy its own name, so setting the
        // same clip twice does not collide.
        String title = name + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            // RELATIVE_PATH places the new entry under the Ringtones media directory, inside
            // Folder_Name.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/" + Folder_Name);
            // The source is addressed as an android.resource URI ending in the integer resource
            // id, so the content resolver can open the bundled clip as a file descriptor.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            k = new File(uri.getPath());
            Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                OutputStream os = null;
                try {
                    os = getContentResolver().openOutputStream(newUri);
                    // Copies in chunks of 1024 bytes until read returns -1. For example, a
                    // 5000-byte clip takes four full chunks and one chunk of 904 bytes.
                    byte[] buffer = new byte[1024];
                    FileInputStream fis = soundFile.createInputStream();
                    //just copy your sound file to your new uri with below code
                    try {
                        int read;
                        while ((read = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                        os.close();
                        os.flush();
                        fis.close();
                    } catch (IOException e) {
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Setting the default writes a system setting, which needs the settings-write
                // access checked by the caller. A failure is caught and reported with a toast.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(this, "Ringtone set : " + name, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Before Q, the ringer is forced back to normal mode before the file is written.
            audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            k = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name, title + ".mp3");
            // Creates Folder_Name under the storage root on first use, then an empty target file
            // for the copy to fill.
            if (!k.getParentFile().exists()) {
                k.getParentFile().mkdirs();
            }
            if (!k.exists()) {
                try {
                    k.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            ContentResolver resolver = getContentResolver();
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                byte[] buffer = new byte[1024];
                FileInputStream fis = soundFile.createInputStream();
                FileOutputStream out = new FileOutputStream(k);
                int read;
                while ((read = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                fis.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            // Before Q, the DATA column ties the new media row to the file path written above.
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // The size is read after the copy, so it records the number of bytes actually written.
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
            try {
                // getContentUriForPath picks the media collection that matches the file's volume.
                // The row's URI becomes the default ringtone.
                Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(this, "Ringtone Set Successfully !!", Toast.LENGTH_LONG).show();
            } catch (Throwable t) {
                Toast.makeText(this, "Feature is not working on your phone", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setAlarm() {
        // Same flow as SetAsRingtone, but the entry is flagged as an alarm and stored under
        // Alarms/Folder_Name. It sets TYPE_ALARM and also writes the ALARM_ALERT system setting
        // with the new URI.
        File k = null;
        String name = Title[mCurrentItemPosition];
        String title;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The Q-and-later name puts an underscore between the title and the milliseconds; the
            // older path does not.
            title = name + "_" + System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_ALARMS + "/" + Folder_Name);
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            k = new File(uri.getPath());
            Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                OutputStream os = null;
                try {
                    os = getContentResolver().openOutputStream(newUri);
                    byte[] buffer = new byte[1024];
                    FileInputStream fis = soundFile.createInputStream();
                    //just copy your sound file to your new uri with below code
                    try {
                        int read;
                        while ((read = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                        os.close();
                        os.flush();
                        fis.close();
                    } catch (IOException e) {
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            ContentResolver resolver = this.getContentResolver();
            try {
                // Both the alarm default and ALARM_ALERT are written in the same try, so a failure
                // in either shows the error toast.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(resolver, Settings.System.ALARM_ALERT, newUri.toString());
                Toast.makeText(this, "Alarm Set : " + name, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Creates the shared folder under the storage root before the target file is opened
            // for writing.
            File dir = new File(Environment.getExternalStorageDirectory(), Folder_Name);
            if (!dir.exists())
                dir.mkdirs();
            title = name + System.currentTimeMillis();
            String alarmPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            alarmPath = alarmPath + "/" + Folder_Name;
            k = new File(alarmPath + "/", title + ".mp3");
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            ContentResolver resolver = getContentResolver();
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                byte[] buffer = new byte[1024];
                FileInputStream fis = soundFile.createInputStream();
                FileOutputStream out = new FileOutputStream(k);
                int read;
                while ((read = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                fis.close();
            } catch (IOException e) {
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            // Unlike the ringtone and notification paths, the pre-Q alarm row is marked as music
            // as well as alarm.
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            Uri ringUri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            // Any existing media row with the same file path is deleted first, so the insert below
            // leaves one row for that file.
            getContentResolver().delete(ringUri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
            Uri newUri = resolver.insert(ringUri, values);
            // Any failure here is swallowed without a toast, so no success message appears.
            try {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(resolver, Settings.System.ALARM_ALERT, newUri.toString());
                Toast.makeText(this, "Alarm Set Successfully !!", Toast.LENGTH_SHORT).show();
            } catch (Throwable th) {
            }
        }
    }

    private void setNotification() {
        // Same flow as SetAsRingtone, but the row is flagged as a notification sound and the
        // result is set as TYPE_NOTIFICATION. From Q on, the copy is still placed under the
        // Ringtones directory inside Folder_Name.
        AudioManager audio = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        File k = null;
        String name = Title[mCurrentItemPosition];
        String title = name + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/" + Folder_Name);
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            k = new File(uri.getPath());
            Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                OutputStream os = null;
                try {
                    os = getContentResolver().openOutputStream(newUri);
                    byte[] buffer = new byte[1024];
                    FileInputStream fis = soundFile.createInputStream();
                    //just copy your sound file to your new uri with below code
                    try {
                        int read;
                        while ((read = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                        os.close();
                        os.flush();
                        fis.close();
                    } catch (IOException e) {
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            try {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
                Toast.makeText(this, "Notification tone set :" + name, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, "Feature is not working on your phone !!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Before Q, the ringer is forced to normal mode here as well, before the file is
            // written.
            audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            k = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name, title + ".mp3");
            if (!k.getParentFile().exists()) {
                k.getParentFile().mkdirs();
            }
            if (!k.exists()) {
                try {
                    k.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + String.valueOf(listRingtones.get(mCurrentItemPosition)));
            ContentResolver resolver = getContentResolver();
            AssetFileDescriptor soundFile = null;
            try {
                soundFile = getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
            }
            try {
                byte[] buffer = new byte[1024];
                FileInputStream fis = soundFile.createInputStream();
                FileOutputStream out = new FileOutputStream(k);
                int read;
                while ((read = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                fis.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            // Only the notification and music flags are set here; the ringtone and alarm columns
            // are left out of this row.
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
            try {
                // The inserted row's URI becomes the default notification sound. Any failure,
                // including a null URI, ends in the shorter error toast.
                Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
                Toast.makeText(this, "Notification Set Successfully !!", Toast.LENGTH_LONG).show();
            } catch (Throwable t) {
                Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show();
            }
        }
    }
}
