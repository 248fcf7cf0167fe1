/*
 * Runs the app's only screen: twenty looping backing tracks, one per button, grouped at base
 * tempos of 85, 105, 122 and 140 bpm, with a seek bar that changes the playing track's tempo while
 * keeping its pitch. Each track button starts its own MediaPlayer, pauses any other player that is
 * playing, and writes the track's label into tv, which the seek-bar listener reads to pick the
 * player and base tempo to scale. RevenueCat entitlements are read at start-up, after a purchase
 * and on restore, and copied into the booleans purchased and purchased2 in prefs. Either flag
 * unlocks tempo control, but only purchased also suppresses interstitial ads and hides the
 * background and remove-ads button. onCreate also starts onGoingService, sets up Flurry analytics
 * and Unity Ads, builds the link dialogs and a time picker that schedules a sleep-timer broadcast,
 * and the close button cancels the notification, stops the service and ends the process.
 */
package rallelio.com.jamtracks;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Implements IUnityAdsListener with empty callbacks of its own; the listener handed to
 * UnityAds.addListener in onCreate is the inner UnityAdsListener, and interstitials are requested
 * only through DisplayInterstitialAd.
 */
public class MainActivity extends AppCompatActivity implements IUnityAdsListener {

    /**
     * unlock buys the lifetime package of the tempo-control offering and removeads buys the
     * monthly package of the current offering; each is hidden once its entitlement is seen as
     * active.
     */
    Button unlock, removeads;
    /**
     * lock hides when either entitlement is active, while background hides only when the pro
     * entitlement is active, so a tempo-only buyer still sees the background.
     */
    ImageView lock, background;
    /**
     * prefs holds the purchased and purchased2 flags; they are written from RevenueCat callbacks
     * and read by the seek-bar listener, the download-dialog check and DisplayInterstitialAd, and
     * they keep their last stored value between runs.
     */
    SharedPreferences prefs, mPrefs;

    LinearLayout Main;
    /**
     * Shows the tempo in bpm: the base tempo when a track starts, and the scaled tempo when a
     * buyer moves the seek bar.
     */
    TextView speedText;
    SeekBar seekbar;
    /**
     * speed1 holds the raw ratio progress/100 and speed the rounded value that is passed to
     * setSpeed and multiplied by the base tempo for the label.
     */
    float speed, speed1, speed2;
    /**
     * Overwritten on every round call, so between calls it only holds the last rounded value.
     */
    BigDecimal bd; // rounds off the speed value based on thew progress of the seekbar
    /**
     * A single instance is reused for every setSpeed call, so each call rewrites its speed, pitch
     * and fallback mode before it is applied to the chosen player.
     */
    PlaybackParams playback; // sets the tempo of the sound not pitch

    // broadcast action for the sleep timer
    public static String MY_ACTION = "rallelio.com.rainsoundscentral.myaction";
    /**
     * Rebuilt each time the sleep timer is set, with request code 3 and the MY_ACTION intent.
     */
    private PendingIntent pendingIntent;
    /**
     * Looked up inside the set button's click handler, not in onCreate, so it stays null until the
     * first timer is set.
     */
    AlarmManager alarmManager;

    // welcome screen preference key
    final String welcomeScreenShownPref = "welcomeScreenShown";

    /**
     * Static initialisers run when the class is first loaded, before any MainActivity exists, so
     * Senitex.getContext() must already return a usable context by then. Being static, the twenty
     * players outlive any single activity instance, and a recreated activity drives the same
     * players that may still be playing. mp1 to mp5 are the 85 bpm tracks.
     */
    public static MediaPlayer mp1 = MediaPlayer.create(Senitex.getContext(), R.raw.slowone);
    public static MediaPlayer mp2 = MediaPlayer.create(Senitex.getContext(), R.raw.slowtwo);
    public static MediaPlayer mp3 = MediaPlayer.create(Senitex.getContext(), R.raw.slowthree);
    public static MediaPlayer mp4 = MediaPlayer.create(Senitex.getContext(), R.raw.slowfour);
    public static MediaPlayer mp5 = MediaPlayer.create(Senitex.getContext(), R.raw.slowfive);
    /**
     * mp6 to mp10 are the 105 bpm tracks; the 105 scale factor in the seek-bar listener applies to
     * these five.
     */
    public static MediaPlayer mp6 = MediaPlayer.create(Senitex.getContext(), R.raw.midone);
    public static MediaPlayer mp7 = MediaPlayer.create(Senitex.getContext(), R.raw.midtwo);
    public static MediaPlayer mp8 = MediaPlayer.create(Senitex.getContext(), R.raw.midthree);
    public static MediaPlayer mp9 = MediaPlayer.create(Senitex.getContext(), R.raw.midfour);
    public static MediaPlayer mp10 = MediaPlayer.create(Senitex.getContext(), R.raw.midfive);
    /**
     * mp11 to mp15 are the 122 bpm tracks, started by bmetalroof and fastbpm2 to fastbpm5.
     */
    public static MediaPlayer mp11 = MediaPlayer.create(Senitex.getContext(), R.raw.fastone);
    public static MediaPlayer mp12 = MediaPlayer.create(Senitex.getContext(), R.raw.fasttwo);
    public static MediaPlayer mp13 = MediaPlayer.create(Senitex.getContext(), R.raw.fastthree);
    public static MediaPlayer mp14 = MediaPlayer.create(Senitex.getContext(), R.raw.fastfour);
    public static MediaPlayer mp15 = MediaPlayer.create(Senitex.getContext(), R.raw.fastfive);
    /**
     * mp16 to mp20 are the 140 bpm tracks, started by quickbpm1 to quickbpm5.
     */
    public static MediaPlayer mp16 = MediaPlayer.create(Senitex.getContext(), R.raw.quickone);
    public static MediaPlayer mp17 = MediaPlayer.create(Senitex.getContext(), R.raw.quicktwo);
    public static MediaPlayer mp18 = MediaPlayer.create(Senitex.getContext(), R.raw.quickthree);
    public static MediaPlayer mp19 = MediaPlayer.create(Senitex.getContext(), R.raw.quickfour);
    public static MediaPlayer mp20 = MediaPlayer.create(Senitex.getContext(), R.raw.quickfive);


    /**
     * Passed to UnityAds.initialize together with testMode; with testMode false the SDK is asked
     * for live ads rather than test ads.
     */
    private String unityGameID = "UNITY_GAME_ID";
    private Boolean testMode = false;
    /**
     * The one placement used by DisplayInterstitialAd, both for the readiness check and for show.
     */
    private String placementId = "video";
    String bannerPlacement = "banner";


    /**
     * Builds the whole screen in one pass: every listener is an anonymous class that captures the
     * views, dialogs and the service intent as final locals, so nothing here needs to be found
     * again later. Order matters where shown: setContentView precedes every findViewById, prefs
     * and the four lock views are assigned before the RevenueCat callback that writes them, and
     * RevenueCat is configured before any getSharedInstance call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Captured by the track handlers for their Toasts, since inside an anonymous listener this
        // refers to the listener.
        final MainActivity context = this;

        // preferences file
        prefs = getSharedPreferences("rallelio.com.jamtracks", MODE_PRIVATE);

        // lock
        lock = findViewById(R.id.lock);
        // These four views are assigned before getPurchaserInfo because its callback toggles their
        // visibility.
        background = findViewById(R.id.background);
        unlock = findViewById(R.id.unlock);
        removeads = findViewById(R.id.removeads);

        // RevenueCat Implementation
        // singleton

        Purchases.setDebugLogsEnabled(true);

        // configure runs before every getSharedInstance call in this class, including those in the
        // click handlers and the restore menu item, since they all work on the instance set up
        // here.
        Purchases.configure(this, "REVENUECAT_API_KEY");

        // The answer arrives asynchronously, possibly after onCreate has returned; until it does,
        // the seek bar and ad code act on whatever flags were stored by an earlier run.
        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {

            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {

                // The empty check on the active set picks between the two paths; with at least one
                // active entitlement, each known entitlement is then examined on its own.
                if (!purchaserInfo.getEntitlements().getActive().isEmpty()) {

                    // The null check comes first because get returns null for an entitlement
                    // identifier the customer has never had.
                    if (purchaserInfo.getEntitlements().get("pro") != null) {

                        if (purchaserInfo.getEntitlements().get("pro").isActive()) {

                            // purchased is the flag that disables interstitials and, together with
                            // purchased2, unlocks the seek bar.
                            prefs.edit().putBoolean("purchased", true).apply();

                            // All four views hide, since the pro entitlement covers both the tempo
                            // lock and the ads.
                            lock.setVisibility(View.INVISIBLE);
                            background.setVisibility(View.INVISIBLE);
                            unlock.setVisibility(View.INVISIBLE);
                            removeads.setVisibility(View.INVISIBLE);
                        }
                        else if (!purchaserInfo.getEntitlements().get("pro").isActive()) {

                            // Clearing the flag here means an expired pro entitlement brings ads
                            // and the lock back on the next start.
                            prefs.edit().putBoolean("purchased", false).apply();

                            lock.setVisibility(View.VISIBLE);
                            background.setVisibility(View.VISIBLE);
                            unlock.setVisibility(View.VISIBLE);
                            removeads.setVisibility(View.VISIBLE);
                        }

                    }

                    // Checked after pro so that an active tempo entitlement can hide lock and
                    // unlock again after the pro branch made them visible. Example: pro inactive
                    // and bpmControlEntitlement active leave purchased false, purchased2 true,
                    // lock and unlock hidden, background and removeads visible.
                    if (purchaserInfo.getEntitlements().get("bpmControlEntitlement") != null) {

                        if (purchaserInfo.getEntitlements().get("bpmControlEntitlement").isActive()) {

                            // purchased2 alone unlocks the seek bar but does not stop
                            // interstitials.
                            prefs.edit().putBoolean("purchased2", true).apply();

                            lock.setVisibility(View.INVISIBLE);
                            unlock.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                else if (purchaserInfo.getEntitlements().getActive().isEmpty()) {     // INSTANCE TO REMOVE ALL LOCKED PURCHASES AND SKUS IF THEY ARE NO LONGER ACTIVE FROM THE CUSTOMER

                    // Each flag goes through its own editor and apply, so the two writes are
                    // queued one after the other.
                    prefs.edit().putBoolean("purchased", false).apply();
                    prefs.edit().putBoolean("purchased2", false).apply();

                    // With no active entitlement at all, every purchase view is shown again.
                    lock.setVisibility(View.VISIBLE);
                    background.setVisibility(View.VISIBLE);
                    unlock.setVisibility(View.VISIBLE);
                    removeads.setVisibility(View.VISIBLE);

                }

            }

            // Failures are ignored: the flags and views stay as they were, so a user without a
            // network keeps the state stored from the last successful check.
            @Override
            public void onError(@NonNull PurchasesError error) {

            }

        });

        // slider controls speed

        final TextView tv = findViewById(R.id.tv);
        // speedText is also written by the track handlers, which set the base tempo when a track
        // starts.
        speedText = findViewById(R.id.speedText);
        // Created once here and reused by setSpeed for every change.
        playback = new PlaybackParams();

        // seekbar-slider-controls-speed-of-sound

        seekbar = findViewById(R.id.seekBar);
        // A range of 0 to 200 with progress 100 maps to speeds 0.00 to 2.00 in steps of 0.01, with
        // 100 meaning the track's own tempo.
        seekbar.setMax(200);
        seekbar.setProgress(100);

        // -----------------------------------------------------
        // seek bar controls to modify tempo

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()  {

            // The fromUser argument is not checked, so programmatic setProgress calls from the
            // track handlers pass through this method as well as drags.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Without either flag the drag still moves the bar, but neither the player nor the
                // label changes.
                if(prefs.getBoolean("purchased", false)||prefs.getBoolean("purchased2", false)) {

                    speed1 = ((float) progress) / 100;// value between 0 and 2;
                    // Example: progress 33 gives speed1 = 0.33f, and round returns 0.33 as a float
                    // after formatting the value through Double.toString and scaling it to two
                    // places with HALF_UP.
                    speed = round(speed1, 2);

                    // Each branch pairs one track label with its player and base tempo; if tv
                    // holds none of the twenty labels, no branch runs and nothing changes.
                    if (tv.getText() == "85bpm 1") {

                        setSpeed(speed, mp1);

                        // Example: progress 150 gives speed 1.5, so mp1 plays at 1.5 times its
                        // rate and the label reads Math.round(1.5 × 85) = Math.round(127.5) =
                        // 128bpm.
                        speedText.setText(String.valueOf(Math.round(speed * 85) + "bpm"));
                    }

                    else if (tv.getText() == "85bpm 2") {

                        // mp2 shares the 85 bpm base, so the same progress gives the same label as
                        // mp1.
                        setSpeed(speed, mp2);

                        speedText.setText(String.valueOf(Math.round(speed * 85) + "bpm"));
                    }

                    else if (tv.getText() == "85bpm 3") {

                        setSpeed(speed, mp3);

                        speedText.setText(String.valueOf(Math.round(speed * 85) + "bpm"));
                    }

                    else if (tv.getText() == "85bpm 4") {

                        setSpeed(speed, mp4);

                        speedText.setText(String.valueOf(Math.round(speed * 85) + "bpm"));
                    }

                    else if (tv.getText() == "85bpm 5") {

                        setSpeed(speed, mp5);

                        speedText.setText(String.valueOf(Math.round(speed * 85) + "bpm"));
                    }

                    else if (tv.getText() == "105bpm 1") {

                        // From here the base is 105: progress 120 gives speed 1.2 and a label of
                        // 126bpm.
                        setSpeed(speed, mp6);

                        speedText.setText(String.valueOf(Math.round(speed *  105) + "bpm"));
                    }

                    else if (tv.getText() == "105bpm 2") {

                        setSpeed(speed, mp7);

                        speedText.setText(String.valueOf(Math.round(speed *  105) + "bpm"));
                    }

                    else if (tv.getText() == "105bpm 3") {

                        setSpeed(speed, mp8);

                        speedText.setText(String.valueOf(Math.round(speed *  105) + "bpm"));
                    }

                    else if (tv.getText() == "105bpm 4") {

                        setSpeed(speed, mp9);

                        speedText.setText(String.valueOf(Math.round(speed *  105) + "bpm"));
                    }

                    else if (tv.getText() == "105bpm 5") {

                        setSpeed(speed, mp10);

                        speedText.setText(String.valueOf(Math.round(speed *  105) + "bpm"));
                    }

                    else if (tv.getText() == "122bpm 1") {

                        // From here the base is 122: progress 75 gives speed 0.75, 0.75 × 122 =
                        // 91.5, which Math.round takes up to 92bpm.
                        setSpeed(speed, mp11);

                        speedText.setText(String.valueOf(Math.round(speed *  122) + "bpm"));
                    }

                    else if (tv.getText() == "122bpm 2") {

                        setSpeed(speed, mp12);

                        speedText.setText(String.valueOf(Math.round(speed *  122) + "bpm"));
                    }

                    else if (tv.getText() == "122bpm 3") {

                        setSpeed(speed, mp13);

                        speedText.setText(String.valueOf(Math.round(speed *  122) + "bpm"));
                    }

                    else if (tv.getText() == "122bpm 4") {

                        setSpeed(speed, mp14);

                        speedText.setText(String.valueOf(Math.round(speed *  122) + "bpm"));
                    }

                    else if (tv.getText() == "122bpm 5") {

                        setSpeed(speed, mp15);

                        speedText.setText(String.valueOf(Math.round(speed *  122) + "bpm"));
                    }

                    else if (tv.getText() == "140bpm 1") {

                        // From here the base is 140: progress 50 gives speed 0.5 and a label of
                        // 70bpm.
                        setSpeed(speed, mp16);

                        speedText.setText(String.valueOf(Math.round(speed *  140) + "bpm"));
                    }

                    else if (tv.getText() == "140bpm 2") {

                        setSpeed(speed, mp17);

                        speedText.setText(String.valueOf(Math.round(speed *  140) + "bpm"));
                    }

                    else if (tv.getText() == "140bpm 3") {

                        setSpeed(speed, mp18);

                        speedText.setText(String.valueOf(Math.round(speed *  140) + "bpm"));
                    }

                    else if (tv.getText() == "140bpm 4") {

                        setSpeed(speed, mp19);

                        speedText.setText(String.valueOf(Math.round(speed *  140) + "bpm"));
                    }

                    else if (tv.getText() == "140bpm 5") {

                        // Last branch of the chain; a label ending in (On) belongs to the buttons,
                        // not tv, so it never matches here.
                        setSpeed(speed, mp20);

                        speedText.setText(String.valueOf(Math.round(speed *  140) + "bpm"));
                    }
                }

            }

            // Shown once per touch when neither flag is set, before the drag that
            // onProgressChanged will ignore.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (!prefs.getBoolean("purchased", false)&&!prefs.getBoolean("purchased2", false)) {

                    Toast.makeText(MainActivity.this, "Purchase to Unlock", Toast.LENGTH_SHORT).show();

                }

            }

            // Nothing happens on release; the speed was already applied on each progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        // flurry analytics Implementation

        new FlurryAgent.Builder()
                .withDataSaleOptOut(false) // CCPA - To set, call FlurryAgent.Builder().withDataSaleOptOut(true) before calling build().
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(this, "FLURRY_API_KEY");

        // Unity ads Implementation

        UnityAds.addListener(new UnityAdsListener());

        // Starts the SDK with the game ID; ads become showable only once the placement has loaded,
        // which is why DisplayInterstitialAd checks isReady before show.
        UnityAds.initialize(this, unityGameID, testMode);

        // service

        final Intent intent = new Intent(this, onGoingService.class);

        // The same intent object is captured by the close button, which passes it to stopService.
        startService(intent);

        // timepicker dialog box - Sleep To not play sound after the set time

        View timeView = View.inflate(this, R.layout.dialogtime, null);
        // The picker lives inside the dialog's inflated layout, so it is found through timeView
        // rather than the activity.
        final TimePicker timePicker = timeView.findViewById(R.id.TimePicker);
        // The dialog gets its content view from setView; the set button inside it dismisses it
        // once the timer is scheduled.
        final AlertDialog timeDialog = new AlertDialog.Builder(this).create();
        timeDialog.setView(timeView);

        // music and clothing dialogs

        View musicView = View.inflate(this, R.layout.musicdialog, null);

        // The music dialog's four buttons each open an app listing through ACTION_VIEW.
        Button music = musicView.findViewById(R.id.music);
        Button rainsoundcentral = musicView.findViewById(R.id.rainsoundcentral);
        Button whattowear = musicView.findViewById(R.id.whattowear);
        Button ultimatetrapmachine = musicView.findViewById(R.id.ultimatetrapmachine);

        // ACTION_VIEW hands the link to whichever installed app handles it; if none does,
        // startActivity throws ActivityNotFoundException.
        music.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.easycircleoffifths");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // Opens a second store listing through the same ACTION_VIEW pattern.
        rainsoundcentral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.beachsoundscentral");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // The button name does not describe the target; the Uri below is what gets opened.
        whattowear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.rainsoundscentral");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // Same ACTION_VIEW pattern with the last listing of the music dialog.
        ultimatetrapmachine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicianjamtracks");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });


        // The clothing dialog's layout holds three streaming links, each opened through
        // ACTION_VIEW.
        View clothingView = View.inflate(this, R.layout.clothingdialog, null);

        Button soundcloud = clothingView.findViewById(R.id.bsoundcloud);
        Button bspotify = clothingView.findViewById(R.id.bspotify);
        Button bapplemusic = clothingView.findViewById(R.id.bapplemusic);

        // Opens the album on a streaming service; the link is fixed and does not depend on the
        // playing track.
        bspotify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://open.spotify.com/album/0000000000000000000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // Same pattern for the second streaming link.
        soundcloud.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://soundcloud.com/example_artist/sets/example-album");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // Same pattern for the third streaming link.
        bapplemusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://itunes.apple.com/us/album/example-album/0000000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });


        // The music dialog is opened by bmusic.
        final AlertDialog musicDialog = new AlertDialog.Builder(this).create();
        // The dialog only shows what setView gave it; bmusic's click handler calls show.
        musicDialog.setView(musicView);

        // The clothing dialog holds the three streaming links.
        final AlertDialog clothingDialog = new AlertDialog.Builder(this).create();
        // Built the same way as the music dialog, with clothingView as its content.
        clothingDialog.setView(clothingView);

        // download dialog

        View downloadView = View.inflate(this, R.layout.dialogdownload, null);
        // The download dialog reuses the ids of two music-dialog buttons, but these are looked up
        // in downloadView, so they are separate button objects with their own listeners.
        Button rainsoundcentral1 = downloadView.findViewById(R.id.rainsoundcentral);
        Button whattowear1 = downloadView.findViewById(R.id.whattowear);

        // Same listing as the music dialog's rainsoundcentral button, from inside the download
        // dialog.
        rainsoundcentral1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.beachsoundscentral");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });

        // Same listing as the music dialog's whattowear button.
        whattowear1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.rainsoundscentral");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });


        // The download dialog is shown when the first 105bpm track starts without "purchased".
        final AlertDialog downloadDialog = new AlertDialog.Builder(this).create();
        // Captured as final so the bheavy handler can show it.
        downloadDialog.setView(downloadView);

        // prompt to upgrade

        View upgradeView = View.inflate(this, R.layout.upgradedialog, null);

        // The upgrade dialog holds one button that opens a store listing.
        Button rainsoundcentralpro = upgradeView.findViewById(R.id.rainsoundcentralpro);

        rainsoundcentralpro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.rainsoundscentralpro");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        // The upgrade dialog's button opens the store listing.
        final AlertDialog upgradeDialog = new AlertDialog.Builder(this).create();
        // Built with upgradeView as its content, the same way as the other dialogs.
        upgradeDialog.setView(upgradeView);

        // intent to cancel notification 2 when app is opened
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancel is a no-op when notification 2 is not showing, so this is run on every create
        // without a check.
        notificationManager.cancel(2);

        // buttons
        Button set = timeView.findViewById(R.id.settime);

        // Schedules the sleep timer from the picked time and closes the dialog.
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // get a Calendar object with current time
                Calendar cal = Calendar.getInstance();

                // The alarm is set for today's date at the picked hour and minute; a minute that has
                // already gone by today is moved to the next day.
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Calendar.getInstance starts from now in the default time zone; only hour,
                // minute, second and millisecond are replaced, so the date stays today until the
                // check below.
                cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // The extra minute means the current minute still counts as today. Example at
                // 22:30:20: picking 22:30 gives 22:30:00 + 60 s = 22:31:00, later than now, so the
                // alarm stays today and fires at once; picking 22:29 gives 22:30:00, not later
                // than now, so it moves to 22:29 tomorrow.
                if (cal.getTimeInMillis() + 60 * 1000 <= Calendar.getInstance().getTimeInMillis()) {
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                }

                final Intent intent = new Intent(MY_ACTION);
                // Using request code 3 and the same action each time yields a matching
                // PendingIntent, and AlarmManager.set replaces any alarm with a matching
                // PendingIntent, so setting a new time replaces the old one instead of adding a
                // second timer.
                pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 3, intent, 0);
                
                // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device when the alarm
                // is due; the alarm delivers a broadcast with MY_ACTION.
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);

                // The application context is used for the Toast so it does not depend on the
                // dialog's window.
                Toast.makeText(getApplicationContext(), "Sleep Timer Set", Toast.LENGTH_LONG).show();
                // Dismissing last keeps the dialog up until scheduling has finished.
                timeDialog.dismiss();

            }

        });

        // main layout
        Main = findViewById(R.id.main);

        // buttons to change audio and display info to the user
        final Button bcar = findViewById(R.id.bcar);
        // The view ids are left over from other layouts; what matters is the pairing: bcar to
        // bheavyground run mp1 to mp5, bheavy to bthunderstorm mp6 to mp10, bmetalroof and
        // fastbpm2 to fastbpm5 mp11 to mp15, quickbpm1 to quickbpm5 mp16 to mp20.
        final Button brelax = findViewById(R.id.brelax);
        final Button bforest = findViewById(R.id.bforest);
        final Button bground = findViewById(R.id.bground);
        final Button bheavyground = findViewById(R.id.bheavyground);
        final Button bheavy = findViewById(R.id.bheavy);
        final Button boutside = findViewById(R.id.boutside);
        final Button blightthunder = findViewById(R.id.blightthunder);
        final Button bsoft = findViewById(R.id.bsoft);
        final Button bthunderstorm = findViewById(R.id.bthunderstorm);
        final Button bmetalroof = findViewById(R.id.bmetalroof);
        final Button fastbpm2 = findViewById(R.id.fastbpm2);
        final Button fastbpm3 = findViewById(R.id.fastbpm3);
        final Button fastbpm4 = findViewById(R.id.fastbpm4);
        final Button fastbpm5 = findViewById(R.id.fastbpm5);
        final Button quickbpm1 = findViewById(R.id.quickbpm1);
        final Button quickbpm2 = findViewById(R.id.quickbpm2);
        final Button quickbpm3 = findViewById(R.id.quickbpm3);
        final Button quickbpm4 = findViewById(R.id.quickbpm4);
        final Button quickbpm5 = findViewById(R.id.quickbpm5);
        // Opens the music dialog built above.
        final Button bmusic = findViewById(R.id.bmusic);
        // Shuts the whole app down; see its click handler below.
        final Button close = findViewById(R.id.bclose);

        // each button plays its track, pauses the others and updates the button labels

        bcar.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp1, 85 bpm track 1: a tap while it plays stops and rewinds it, any other
            // tap makes it the only one of mp1 to mp20 left playing.
            @Override
            public void onClick(View arg0) {

                if (mp1.isPlaying()) {

                    mp1.pause();

                    // Rewinding after the pause makes the next start begin at the top; players
                    // paused only because another track started keep their position.
                    mp1.seekTo(0);

                    // Only this branch shows the Toast; a track paused by starting another one
                    // shows nothing.
                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();

                    // Drops the (On) suffix that the else branch adds.
                    bcar.setText("85bpm 1");

                }

                else {

                    // setProgress calls onProgressChanged only if the value actually changes; when
                    // it does and a flag is set, speed 1.0 goes to the player whose label tv still
                    // holds, because tv is updated only at the end of this branch.
                    seekbar.setProgress(100);// changes speed to original

                    // Written after setProgress so the base tempo overwrites any text the listener
                    // just set from the previous track's label.
                    speedText.setText("85bpm");

                    // mp1 starts without an interstitial; only some track buttons call
                    // DisplayInterstitialAd.
                    mp1.start();

                    // Each other player is paused only if it is playing, and only then does its
                    // button get the plain label back; a stopped player's label is left alone.
                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping is set on every start, after start, so the track repeats until it is
                    // paused.
                    mp1.setLooping(true);
                    // From now on seek-bar moves retime mp1 against the 85 bpm base.
                    tv.setText("85bpm 1");
                    // The (On) suffix marks the playing track; the pause branch and other tracks'
                    // handlers restore the plain text.
                    bcar.setText("85bpm 1 (On)");

                }

            }

        });

        brelax.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp2, 85 bpm track 2; this one requests an interstitial before playback
            // starts.
            @Override
            public void onClick(View arg0) {

                if (mp2.isPlaying()) {

                    mp2.pause();

                    // Same rewind as the other handlers: stopping with its own button restarts the
                    // track from the beginning next time.
                    mp2.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    brelax.setText("85bpm 2");

                }

                else {

                    // Resets the bar before the ad call, so the previous track's player, named by
                    // tv, gets speed 1.0 if the bar was elsewhere and a flag is set.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("85bpm");

                    // DisplayInterstitialAd returns without showing anything when purchased is set
                    // or the placement is not ready; mp2.start follows at once and does not wait
                    // for an ad to finish.
                    DisplayInterstitialAd();

                    mp2.start();

                    // mp1 is checked here because this handler skips only its own player, mp2.
                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping is enabled only on the started track; paused players keep whatever
                    // looping they had.
                    mp2.setLooping(true);
                    // tv now points the seek-bar listener at mp2.
                    tv.setText("85bpm 2");
                    brelax.setText("85bpm 2 (On)");

                }

            }

        });

        bforest.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp3, 85 bpm track 3, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp3.isPlaying()) {

                    mp3.pause();

                    // seekTo(0) comes after pause so the player is already stopped when it is
                    // rewound.
                    mp3.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bforest.setText("85bpm 3");

                }

                else {

                    // Speed returns to 1.0 on the slider before mp3 starts; mp3's own playback
                    // parameters are changed only if the bar is moved again while tv names it.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("85bpm");

                    // mp3 is started before the others are paused, so for a moment two tracks can
                    // be heard.
                    mp3.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Every start sets looping again, so the track loops however it was previously
                    // stopped.
                    mp3.setLooping(true);
                    // The label written to tv must match the listener's string for mp3 exactly, or
                    // tempo changes will not reach this player.
                    tv.setText("85bpm 3");
                    bforest.setText("85bpm 3 (On)");

                }

            }

        });

        bground.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp4, 85 bpm track 4, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp4.isPlaying()) {

                    mp4.pause();

                    // Rewinding only happens here; a track interrupted by another button resumes
                    // mid-way when started again.
                    mp4.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bground.setText("85bpm 4");

                }

                else {

                    // A value already at 100 causes no listener call, so a fresh start at normal
                    // speed leaves every player's parameters untouched.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("85bpm");

                    // start resumes from the current position, which is the top after this
                    // button's own pause branch or mid-track after another button paused it.
                    mp4.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping keeps mp4 going until a tap pauses it or the process ends.
                    mp4.setLooping(true);
                    // Seek-bar changes now scale mp4 against the 85 bpm base.
                    tv.setText("85bpm 4");
                    bground.setText("85bpm 4 (On)");

                }

            }

        });

        bheavyground.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp5, 85 bpm track 5, which also requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp5.isPlaying()) {

                    mp5.pause();

                    // The rewind makes this button a stop control rather than a pause control.
                    mp5.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bheavyground.setText("85bpm 5");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("85bpm");

                    // Ads are shown only to users without the purchased flag; purchased2 alone
                    // does not suppress them.
                    DisplayInterstitialAd();

                    // Playback starts right after the ad request, whether or not an ad was shown.
                    mp5.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping on mp5 is reapplied on every start.
                    mp5.setLooping(true);
                    // tv is the only link between the track buttons and the seek-bar listener.
                    tv.setText("85bpm 5");
                    bheavyground.setText("85bpm 5 (On)");

                }

            }

        });

        bheavy.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp6, the first 105 bpm track; it may show the download dialog instead of
            // an ad.
            @Override
            public void onClick(View arg0) {

                if (mp6.isPlaying()) {

                    mp6.pause();

                    // Rewinds mp6 so the next tap starts from the top.
                    mp6.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bheavy.setText("105bpm 1");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    // The text switches to 105bpm here, the base this group shares.
                    speedText.setText("105bpm");

                    // Only purchased is checked, so a user who holds only purchased2 still sees
                    // the dialog; the track starts either way because show does not block this
                    // handler.
                    if (!prefs.getBoolean("purchased", false)) {

                        // The download dialog is built earlier in onCreate.
                        downloadDialog.show();

                    }

                    // Starts while the dialog may be open on top of the screen.
                    mp6.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping on mp6 stays on until the player is reset by another setLooping
                    // call.
                    mp6.setLooping(true);
                    // Seek-bar moves now scale mp6 against the 105 bpm base.
                    tv.setText("105bpm 1");
                    bheavy.setText("105bpm 1 (On)");

                }

            }

        });

        boutside.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp7, 105 bpm track 2, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp7.isPlaying()) {

                    mp7.pause();

                    // Stopping from this button rewinds mp7; being paused by another track does
                    // not.
                    mp7.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();

                    boutside.setText("105bpm 2");

                }

                else {

                    // The bar reset affects the previous track named by tv, not mp7, since tv
                    // changes at the end of this branch.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("105bpm");

                    // Started before the pause loop, so the switch is immediate from the user's
                    // side.
                    mp7.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Loops mp7 until it is paused.
                    mp7.setLooping(true);
                    // The string must equal the listener's 105bpm 2 label for tempo control to
                    // reach mp7.
                    tv.setText("105bpm 2");
                    boutside.setText("105bpm 2 (On)");

                }

            }

        });

        bsoft.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp8, 105 bpm track 3; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp8.isPlaying()) {

                    mp8.pause();

                    // Rewind after pause, as in every track handler.
                    mp8.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();

                    bsoft.setText("105bpm 3");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("105bpm");

                    // No ad when purchased is set or the placement has not loaded; nothing retries
                    // a missed ad.
                    DisplayInterstitialAd();

                    // mp8 begins immediately after the ad call.
                    mp8.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping is reapplied on each start.
                    mp8.setLooping(true);
                    // tv now names mp8 for the seek-bar listener.
                    tv.setText("105bpm 3");
                    bsoft.setText("105bpm 3 (On)");

                }

            }

        });

        blightthunder.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp9, 105 bpm track 4, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp9.isPlaying()) {

                    mp9.pause();

                    // The rewind means a second tap on this button restarts the track from the
                    // beginning.
                    mp9.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    blightthunder.setText("105bpm 4");

                }

                else {

                    // Resets tempo on the slider and, if the value changed and a flag is set, on
                    // the previously named player.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("105bpm");

                    // Playback resumes at mp9's stored position.
                    mp9.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping on mp9 keeps the jam track repeating.
                    mp9.setLooping(true);
                    // Seek-bar changes now target mp9 at the 105 bpm base.
                    tv.setText("105bpm 4");
                    blightthunder.setText("105bpm 4 (On)");

                }

            }

        });

        bthunderstorm.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp10, the last 105 bpm track; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp10.isPlaying()) {

                    mp10.pause();

                    // Rewinds mp10 after the pause.
                    mp10.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bthunderstorm.setText("105bpm 5");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("105bpm");

                    // The ad request happens before the start, but the start does not wait for the
                    // ad.
                    DisplayInterstitialAd();

                    // mp10 starts; the loop below then pauses any other playing track.
                    mp10.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping set after start, as in the other handlers.
                    mp10.setLooping(true);
                    // Seek-bar changes now scale mp10 against 105 bpm.
                    tv.setText("105bpm 5");
                    bthunderstorm.setText("105bpm 5 (On)");

                }

            }

        });

        bmetalroof.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp11, the first 122 bpm track, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp11.isPlaying()) {

                    mp11.pause();

                    // Rewinds so the next start is from the top.
                    mp11.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    bmetalroof.setText("122bpm 1");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    // Base label for the 122 bpm group.
                    speedText.setText("122bpm");

                    // Start comes first, then the other nineteen players are checked.
                    mp11.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // mp11 loops until paused.
                    mp11.setLooping(true);
                    // The listener maps this label to mp11 and the 122 bpm base.
                    tv.setText("122bpm 1");
                    bmetalroof.setText("122bpm 1 (On)");

                }

            }

        });

        fastbpm2.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp12, 122 bpm track 2; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp12.isPlaying()) {

                    mp12.pause();

                    // Rewind on stop, as in every handler.
                    mp12.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    fastbpm2.setText("122bpm 2");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("122bpm");

                    // Shown only without purchased and only when the placement is ready.
                    DisplayInterstitialAd();

                    // mp12 starts right after the ad call.
                    mp12.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping reapplied on start.
                    mp12.setLooping(true);
                    // Seek-bar changes now go to mp12.
                    tv.setText("122bpm 2");
                    fastbpm2.setText("122bpm 2 (On)");

                }

            }

        });

        fastbpm3.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp13, 122 bpm track 3, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp13.isPlaying()) {

                    mp13.pause();

                    // Rewinds mp13 so this button acts as stop.
                    mp13.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    fastbpm3.setText("122bpm 3");

                }

                else {

                    // Bar back to 100, the speed-1.0 position.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("122bpm");

                    // mp13 resumes from its stored position.
                    mp13.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Loops mp13.
                    mp13.setLooping(true);
                    // The listener's 122bpm 3 branch now applies.
                    tv.setText("122bpm 3");
                    fastbpm3.setText("122bpm 3 (On)");

                }

            }

        });

        fastbpm4.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp14, 122 bpm track 4; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp14.isPlaying()) {

                    mp14.pause();

                    // Rewind after pause.
                    mp14.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    fastbpm4.setText("122bpm 4");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("122bpm");

                    // Skipped for purchased users; purchased2 alone does not stop it.
                    DisplayInterstitialAd();

                    // Starts mp14 without waiting for any ad.
                    mp14.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping reapplied on every start.
                    mp14.setLooping(true);
                    // tv now names mp14 at the 122 bpm base.
                    tv.setText("122bpm 4");
                    fastbpm4.setText("122bpm 4 (On)");

                }

            }

        });

        fastbpm5.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp15, the last 122 bpm track; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp15.isPlaying()) {

                    mp15.pause();

                    // Rewinds mp15 after the pause.
                    mp15.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    fastbpm5.setText("122bpm 5");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("122bpm");

                    // Same ad rule as the other ad-bearing tracks.
                    DisplayInterstitialAd();

                    // mp15 starts immediately after.
                    mp15.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping reapplied.
                    mp15.setLooping(true);
                    // Seek-bar changes now go to mp15.
                    tv.setText("122bpm 5");
                    fastbpm5.setText("122bpm 5 (On)");

                }

            }

        });

        quickbpm1.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp16, the first 140 bpm track, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp16.isPlaying()) {

                    mp16.pause();

                    // Rewind on stop.
                    mp16.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    quickbpm1.setText("140bpm 1");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    // Base label for the 140 bpm group.
                    speedText.setText("140bpm");

                    // mp16 starts before the other players are paused.
                    mp16.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Loops mp16.
                    mp16.setLooping(true);
                    // The listener maps this label to mp16 and the 140 bpm base.
                    tv.setText("140bpm 1");
                    quickbpm1.setText("140bpm 1 (On)");

                }

            }

        });

        quickbpm2.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp17, 140 bpm track 2; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp17.isPlaying()) {

                    mp17.pause();

                    // Rewinds mp17.
                    mp17.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    quickbpm2.setText("140bpm 2");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("140bpm");

                    // No ad for purchased users or when the placement has not loaded.
                    DisplayInterstitialAd();

                    // mp17 starts right after the ad call.
                    mp17.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping reapplied on start.
                    mp17.setLooping(true);
                    // Seek-bar changes now target mp17.
                    tv.setText("140bpm 2");
                    quickbpm2.setText("140bpm 2 (On)");

                }

            }

        });

        quickbpm3.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp18, 140 bpm track 3, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp18.isPlaying()) {

                    mp18.pause();

                    // Rewind on stop.
                    mp18.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    quickbpm3.setText("140bpm 3");

                }

                else {

                    // Bar back to the speed-1.0 position.
                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("140bpm");

                    // mp18 resumes from its stored position.
                    mp18.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Loops mp18.
                    mp18.setLooping(true);
                    // tv now names mp18.
                    tv.setText("140bpm 3");
                    quickbpm3.setText("140bpm 3 (On)");

                }

            }

        });

        quickbpm4.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp19, 140 bpm track 4; it requests an interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp19.isPlaying()) {

                    mp19.pause();

                    // Rewinds mp19 after the pause.
                    mp19.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    quickbpm4.setText("140bpm 4");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    speedText.setText("140bpm");

                    // Same ad rule as the other ad-bearing tracks.
                    DisplayInterstitialAd();

                    // mp19 starts without waiting for the ad.
                    mp19.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp20.isPlaying()) {

                        mp20.pause();

                        quickbpm5.setText("140bpm 5");

                    }

                    // Looping reapplied.
                    mp19.setLooping(true);
                    // Seek-bar changes now target mp19 at 140 bpm.
                    tv.setText("140bpm 4");
                    quickbpm4.setText("140bpm 4 (On)");

                }

            }

        });

        quickbpm5.setOnClickListener(new View.OnClickListener() {

            // Toggle for mp20, the last 140 bpm track, with no interstitial.
            @Override
            public void onClick(View arg0) {

                if (mp20.isPlaying()) {

                    mp20.pause();

                    // Rewind on stop.
                    mp20.seekTo(0);

                    Toast.makeText(context, "Sound Paused", Toast.LENGTH_SHORT).show();
                    quickbpm5.setText("140bpm 5");

                }

                else {

                    seekbar.setProgress(100);// changes speed to original

                    // The base label is written after the bar reset so it wins over the listener's
                    // text.
                    speedText.setText("140bpm");

                    // mp20 starts, then the loop pauses every other playing player.
                    mp20.start();

                    if (mp1.isPlaying()) {

                        mp1.pause();

                        bcar.setText("85bpm 1");

                    }

                    if (mp2.isPlaying()) {

                        mp2.pause();

                        brelax.setText("85bpm 2");

                    }
                    if (mp3.isPlaying()) {

                        mp3.pause();

                        bforest.setText("85bpm 3");

                    }
                    if (mp4.isPlaying()) {

                        mp4.pause();

                        bground.setText("85bpm 4");

                    }
                    if (mp5.isPlaying()) {

                        mp5.pause();

                        bheavyground.setText("85bpm 5");

                    }
                    if (mp6.isPlaying()) {

                        mp6.pause();

                        bheavy.setText("105bpm 1");

                    }
                    if (mp7.isPlaying()) {

                        mp7.pause();

                        boutside.setText("105bpm 2");

                    }
                    if (mp8.isPlaying()) {

                        mp8.pause();

                        bsoft.setText("105bpm 3");

                    }
                    if (mp9.isPlaying()) {

                        mp9.pause();

                        blightthunder.setText("105bpm 4");

                    }
                    if (mp10.isPlaying()) {

                        mp10.pause();

                        bthunderstorm.setText("105bpm 5");

                    }
                    if (mp11.isPlaying()) {

                        mp11.pause();

                        bmetalroof.setText("122bpm 1");

                    }
                    if (mp12.isPlaying()) {

                        mp12.pause();

                        fastbpm2.setText("122bpm 2");

                    }
                    if (mp13.isPlaying()) {

                        mp13.pause();

                        fastbpm3.setText("122bpm 3");

                    }
                    if (mp14.isPlaying()) {

                        mp14.pause();

                        fastbpm4.setText("122bpm 4");

                    }
                    if (mp15.isPlaying()) {

                        mp15.pause();

                        fastbpm5.setText("122bpm 5");

                    }
                    if (mp16.isPlaying()) {

                        mp16.pause();

                        quickbpm1.setText("140bpm 1");

                    }
                    if (mp17.isPlaying()) {

                        mp17.pause();

                        quickbpm2.setText("140bpm 2");

                    }
                    if (mp18.isPlaying()) {

                        mp18.pause();

                        quickbpm3.setText("140bpm 3");

                    }
                    if (mp19.isPlaying()) {

                        mp19.pause();

                        quickbpm4.setText("140bpm 4");

                    }

                    // Loops mp20.
                    mp20.setLooping(true);
                    // The listener's last branch, 140bpm 5, now applies.
                    tv.setText("140bpm 5");
                    quickbpm5.setText("140bpm 5 (On)");

                }

            }

        });

        // Buys the tempo-control unlock: fetch offerings, take the lifetime package of the named
        // offering, run the purchase flow, and on success store purchased2 and hide the lock.
        unlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The Toast is the only feedback until the purchase flow appears; on any error
                // nothing more is shown.
                Toast.makeText(context, "Loading", Toast.LENGTH_SHORT).show();

                Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {

                                                               @Override
                                                               public void onReceived(@NonNull Offerings offerings) {

                                                                   // If the store has no offering with this identifier,
                                                                   // nothing happens after the Toast.
                                                                   if (offerings.get("bpmControlOffer") != null) {

                                                                       offerings.get("bpmControlOffer").getAvailablePackages();

                                                                       // The lifetime package is the single purchase that
                                                                       // unlocks tempo control.
                                                                       com.revenuecat.purchases.Package lifetimePackage = offerings.get("bpmControlOffer").getLifetime();

                                                                       // The purchase flow is launched on this activity,
                                                                       // and the result comes back through the listener.
                                                                       Purchases.getSharedInstance().purchasePackage(MainActivity.this, lifetimePackage, new MakePurchaseListener() {

                                                                                                                         @Override
                                                                                                                         public void onCompleted(@NonNull Purchase purchase, @NonNull PurchaserInfo purchaserInfo) {
                                                                                                                             // now access premium content
                                                                                                                             prefs.edit().putBoolean("purchased2", true).apply();

                                                                                                                             // Only lock and unlock hide, matching the
                                                                                                                             // bpmControlEntitlement branch of the start-up
                                                                                                                             // check; background and removeads stay visible.
                                                                                                                             lock.setVisibility(View.INVISIBLE);
                                                                                                                             unlock.setVisibility(View.INVISIBLE);
                                                                                                                         }

                                                                                                                         // A failure or a cancel leaves the flags and views
                                                                                                                         // unchanged.
                                                                                                                         @Override
                                                                                                                         public void onError(@NonNull PurchasesError error, boolean userCancelled) {

                                                                                                                         }
                                                                                                                     });


                                                                   }

                                                               }

                                                               // Failing to fetch offerings is ignored in the same
                                                               // way.
                                                               @Override
                                                               public void onError(@NonNull PurchasesError error) {

                                                               }

                                                           }
                );

            }

        });

        // Buys the monthly package of the current offering; on success purchased is stored, which
        // stops interstitials and unlocks the seek bar.
        removeads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Toast.makeText(context, "Loading", Toast.LENGTH_SHORT).show();

                Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {

                                                               @Override
                                                               public void onReceived(@NonNull Offerings offerings) {

                                                                   // getCurrent is the offering marked as current; if
                                                                   // none is marked, nothing happens after the Toast.
                                                                   if (offerings.getCurrent() != null) {

                                                                       offerings.getCurrent().getAvailablePackages();

                                                                       // The monthly package is the one bought here.
                                                                       com.revenuecat.purchases.Package monthPackage = offerings.getCurrent().getMonthly();

                                                                       Purchases.getSharedInstance().purchasePackage(MainActivity.this, monthPackage, new MakePurchaseListener() {

                                                                                                                         @Override
                                                                                                                         public void onCompleted(@NonNull Purchase purchase, @NonNull PurchaserInfo purchaserInfo) {
                                                                                                                             // now access premium content without ads
                                                                                                                             prefs.edit().putBoolean("purchased", true).apply();

                                                                                                                             // All four views hide, as in the active-pro branch
                                                                                                                             // of the start-up check.
                                                                                                                             lock.setVisibility(View.INVISIBLE);
                                                                                                                             background.setVisibility(View.INVISIBLE);
                                                                                                                             unlock.setVisibility(View.INVISIBLE);
                                                                                                                             removeads.setVisibility(View.INVISIBLE);


                                                                                                                         }

                                                                                                                         // Errors and cancels change nothing.
                                                                                                                         @Override
                                                                                                                         public void onError(@NonNull PurchasesError error, boolean userCancelled) {

                                                                                                                         }
                                                                                                                     });

                                                                   }

                                                               }

                                                               // An offerings error is ignored.
                                                               @Override
                                                               public void onError(@NonNull PurchasesError error) {

                                                               }
                                                           }
                );

            }

        });

        bmusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Shows the dialog that was given musicView in onCreate.
                musicDialog.show();

            }

        });

        // Ends the app outright: cancel notification 1, stop the service started in onCreate,
        // finish, then exit the process.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // ID 1 is cancelled here; ID 2 is cancelled at start-up.
                notificationManager.cancel(1);

                // Uses the same intent object that startService received.
                stopService(intent);

                // finish comes before exit so the activity is asked to close before the process
                // goes away.
                MainActivity.this.finish();

                // Exiting the process also ends the static players, so playback stops here even
                // though none of them was paused.
                System.exit(0);

            }
        });

    }

    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;

    }

    /**
     * Each handled item returns true; anything else falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            // The settings item opens a web page through ACTION_VIEW rather than a settings
            // screen.
            Uri website =Uri.parse("https://jamtracks.example/jam-tracks");
            startActivity(new Intent(Intent.ACTION_VIEW, website));

            return true;

        }

        if (id == R.id.action_apps) {

            // Opens the OtherApps activity.
            startActivity(new Intent(this, OtherApps.class));

            return true;

        }

        if (id == R.id.action_music) {

            // The music item opens the contact activity.
            startActivity(new Intent(this, contact.class));

            return true;

        }

        // Restores purchases from the store and applies the same entitlement rules as the start-up
        // check; this branch has no return true, so it also falls through to the superclass call.
        if (id == R.id.menurestorepurchases) {

            Toast.makeText(MainActivity.this, "Loading", Toast.LENGTH_SHORT).show();

            // Results arrive asynchronously after the Loading Toast.
            Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {

                @Override
                public void onReceived(@NonNull PurchaserInfo purchaserInfo) {

                    // Unlike the start-up check, there is no branch for an empty active set, so a
                    // restore that finds no active entitlement leaves the stored flags and views
                    // unchanged.
                    if (!purchaserInfo.getEntitlements().getActive().isEmpty()) {

                        if (purchaserInfo.getEntitlements().get("pro") != null) {

                            if (purchaserInfo.getEntitlements().get("pro").isActive()) {

                                // Stores purchased and hides all four views, as at start-up.
                                prefs.edit().putBoolean("purchased", true).apply();

                                lock.setVisibility(View.INVISIBLE);
                                background.setVisibility(View.INVISIBLE);
                                unlock.setVisibility(View.INVISIBLE);
                                removeads.setVisibility(View.INVISIBLE);
                            }

                            else if (!purchaserInfo.getEntitlements().get("pro").isActive()) {

                                // An inactive pro entitlement clears purchased and shows the views
                                // again.
                                prefs.edit().putBoolean("purchased", false).apply();

                                lock.setVisibility(View.VISIBLE);
                                background.setVisibility(View.VISIBLE);
                                unlock.setVisibility(View.VISIBLE);
                                removeads.setVisibility(View.VISIBLE);
                            }

                        }

                        // Checked after pro so an active tempo entitlement can hide lock and
                        // unlock again.
                        if (purchaserInfo.getEntitlements().get("bpmControlEntitlement") != null) {

                            if (purchaserInfo.getEntitlements().get("bpmControlEntitlement").isActive()) {

                                prefs.edit().putBoolean("purchased2", true).apply();

                                lock.setVisibility(View.INVISIBLE);
                                unlock.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // A restore error is ignored without feedback.
                @Override
                public void onError(@NonNull PurchasesError error) {

                }
            });
        }

        // The superclass handles any item not matched above.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Only the default behaviour runs; the static players are not paused, so playback continues
     * after leaving the screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Nothing is paused here, so tracks keep playing while the activity is in the background.
     */
    @Override
    protected void onPause() {

        super.onPause();

    }

    /**
     * Shows an interstitial from the video placement when purchased is false and the placement has
     * loaded; otherwise it returns at once, and it never retries or waits.
     */
    public void DisplayInterstitialAd() { // unity ads - interstitial

        if(!prefs.getBoolean("purchased", false)){

            // isReady avoids calling show before the placement has loaded.
            if (UnityAds.isReady(placementId)) {

                // show opens the ad over this activity; the caller continues straight away.
                UnityAds.show(this, placementId);

            }

        }

    }

    /**
     * The activity's own listener callbacks do nothing; ad errors, starts and finishes have no
     * effect on playback.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    /**
     * The listener registered with UnityAds.addListener; all four callbacks are empty, so nothing
     * reacts when an ad starts, finishes or fails.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override

        public void onUnityAdsReady(String placementId) {

        }

        @Override

        public void onUnityAdsStart(String placementId) {

        }

        @Override

        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { // error displaying ads

        }

    }

    /**
     * Sets the speed on the shared PlaybackParams and applies it to one player. Pitch stays at 1,
     * so only the tempo changes. Example: speed 1.2 on mp6 makes the 105 bpm track play at about
     * 126 bpm at its original pitch.
     */
    public void setSpeed(double speed, MediaPlayer mp){ // method to change sound tempo speed

        // The double is narrowed back to float, the type PlaybackParams takes.
        playback.setSpeed((float) speed);
        // Pitch 1 keeps the original key while the speed changes.
        playback.setPitch(1);
        playback.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
        // Applies all three settings at once; the change affects only the player passed in.
        mp.setPlaybackParams(playback); // changes the tempo/speed of the sound rather than the pitch
    }

    /**
     * Rounds to decimalPlace places with HALF_UP through BigDecimal. Example: 1.255 becomes 1.26,
     * and 0.33 stays 0.33; it returns a float because callers pass the result to setSpeed and
     * multiply it by the base tempo.
     */
    public float round(double speed1, int decimalPlace) { // value needs to be rounded

        // Building from Double.toString uses the decimal text of the double rather than its exact
        // binary value.
        bd = new BigDecimal(Double.toString(speed1));
        // HALF_UP rounds a tie away from zero, so 0.125 at two places gives 0.13.
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();

    }

}
