/*
 * Robolectric tests that drive MainActivity, its two menu screens and its two services through
 * views, clicks and menu items, then check the audio players, preferences, notifications, started
 * intents and alarms left behind. Billing and ads go through the com.revenuecat and com.unity3d
 * classes, which each test primes with setEntitlement, setOfferings or setStoreTakesPayment before
 * calling launch. Because those classes and the twenty players keep static state, setUp resets
 * billing and the teardown pauses every player. Answers are posted to the main looper, so launch
 * and click idle it before any assertion reads a result.
 */
package rallelio.com.jamtracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;


import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Static fields of app and library classes persist from one test to the next in the same sandbox,
 * which is why setUp and the teardown restore them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The host has no audio decoder: every clip is reported as one second long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clears the static account, catalogue and payment switch, so every test starts unpaid;
        // tests grant entitlements after this and before launch, because launch is when the app
        // first asks.
        Purchases.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void pausePlayers() throws Exception {
        // The twenty players are static and outlive each test.
        for (int i = 1; i <= 20; i++) {
            // Reads the public static fields mp1 to mp20 by name; a missing field throws
            // NoSuchFieldException and a null one a NullPointerException, either failing the
            // teardown.
            MediaPlayer player = (MediaPlayer) MainActivity.class.getField("mp" + i).get(null);
            // A player left looping would still report isPlaying in the next test, so it is paused
            // here.
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /** Starts MainActivity as the launcher does and lets the billing stand-in answer. */
    private MainActivity launch() {
        // Resolving through the package manager checks the manifest's launcher entry as well as
        // the class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so views and the options menu
        // exist as on a device.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs the answers posted to the main looper, such as purchaser info and offerings;
        // without this the purchase flags and view visibility would still hold their values from
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("rallelio.com.jamtracks", Context.MODE_PRIVATE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates the ongoing service from the intent that MainActivity started it with. */
    private ServiceController<onGoingService> createStartedService() {
        // getNextStartedService takes the oldest started-service intent off the queue, so this
        // must follow launch and works once per start; only create runs, not onStartCommand.
        return Robolectric.buildService(onGoingService.class, shadowOf(app).getNextStartedService()).create();
    }

    /**
     * Extends SecurityException, the unchecked type checkExit is documented to throw, and carries
     * the exit status out of the unwound call.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Runs the action with System.exit trapped, and returns the status it exited with. */
    @SuppressWarnings("removal")
    private static int exitStatusOf(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            // Grants every permission, including the one the finally block needs to remove this
            // manager, so only exit is intercepted.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throws instead of letting the VM stop, so code the caller runs after System.exit
                // never executes in the test.
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            // Reached only when the action returned normally, meaning exit was never attempted.
            throw new AssertionError("System.exit was not called");
        } catch (ExitCalled exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(null);
        }
    }

    /**
     * Order is lock, background, unlock, removeads; callers compare through Arrays.toString
     * because assertEquals on two arrays compares identity.
     */
    private static int[] purchaseViewVisibility(MainActivity activity) {
        return new int[] {activity.findViewById(R.id.lock).getVisibility(),
                activity.findViewById(R.id.background).getVisibility(),
                activity.findViewById(R.id.unlock).getVisibility(),
                activity.findViewById(R.id.removeads).getVisibility()};
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets posted callbacks, such as purchase answers, run before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchFromLauncherIntent() {
        // Both flags start true, so the checks below show that launch clears them when the account
        // has no entitlement.
        prefs().edit().putBoolean("purchased", true).putBoolean("purchased2", true).apply();
        // Notification id 2 on an unrelated channel, posted beforehand; launch is expected to
        // cancel it.
        notifications().notify(2, new Notification.Builder(app, "other").build());

        MainActivity activity = launch();

        assertNull(shadowOf(notifications()).getNotification(2));

        // Expects Senitex.getContext to return this very application object.
        assertSame(app, Senitex.getContext());
        assertNotNull(MainActivity.mp20);
        // Consumes the started-service intent, so this test does not also call
        // createStartedService.
        assertEquals(onGoingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Max 200 with progress 100 lets the slider span zero to twice the track's tempo, 100
        // leaving it unchanged; see the 85 to 128 step in tempoSliderRetimesThePlayingTrack.
        assertEquals(200, seekBar.getMax());
        assertEquals(100, seekBar.getProgress());
        // An account with no active entitlement clears both flags and shows every offer.
        assertFalse(prefs().getBoolean("purchased", true));
        assertFalse(prefs().getBoolean("purchased2", true));
        int[] visible = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        assertEquals(Arrays.toString(visible), Arrays.toString(purchaseViewVisibility(activity)));
        // Every track button shows the plain label that the code restores, in order.
        StringBuilder labels = new StringBuilder();
        LinearLayout main = activity.findViewById(R.id.main);
        // Only direct Button children of the main layout whose text contains bpm are collected;
        // nested buttons or other labels are not counted.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof Button && ((Button) main.getChildAt(i)).getText().toString().contains("bpm")) {
                labels.append(((Button) main.getChildAt(i)).getText()).append(',');
            }
        }
        // Twenty labels, four tempos times five tracks, in the order the buttons sit in the
        // layout.
        assertEquals("85bpm 1,85bpm 2,85bpm 3,85bpm 4,85bpm 5,105bpm 1,105bpm 2,105bpm 3,105bpm 4,105bpm 5,"
                + "122bpm 1,122bpm 2,122bpm 3,122bpm 4,122bpm 5,140bpm 1,140bpm 2,140bpm 3,140bpm 4,140bpm 5,",
                labels.toString());
    }

    @Test
    public void launchWithLapsedProAndActiveTempoControl() {
        // pro exists but has lapsed, so getActive leaves it out while get still finds it;
        // bpmControlEntitlement is active.
        Purchases.setEntitlement("pro", false);
        Purchases.setEntitlement("bpmControlEntitlement", true);
        prefs().edit().putBoolean("purchased", true).apply();

        MainActivity activity = launch();

        assertFalse(prefs().getBoolean("purchased", true));
        assertTrue(prefs().getBoolean("purchased2", false));
        // Tempo control bought hides lock and unlock, while background and removeads stay for the
        // unbought pro.
        int[] expected = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        assertEquals(Arrays.toString(expected), Arrays.toString(purchaseViewVisibility(activity)));
    }

    @Test
    public void trackButtonPlaysItsTrackAndPausesTheOthers() {
        MainActivity activity = launch();

        // The first click starts mp1 looping and marks its button; the tv and speedText labels
        // follow the playing track.
        click(activity, R.id.bcar);
        assertTrue(MainActivity.mp1.isPlaying());
        assertTrue(MainActivity.mp1.isLooping());
        assertEquals("85bpm 1", text(activity, R.id.tv));
        assertEquals("85bpm", text(activity, R.id.speedText));
        assertEquals("85bpm 1 (On)", text(activity, R.id.bcar));

        // Another track's button pauses mp1 and restores its plain label while mp2 starts.
        click(activity, R.id.brelax);
        assertFalse(MainActivity.mp1.isPlaying());
        assertEquals("85bpm 1", text(activity, R.id.bcar));
        assertTrue(MainActivity.mp2.isPlaying());
        assertEquals("85bpm 2 (On)", text(activity, R.id.brelax));

        // Clicking the playing track again pauses it and rewinds to 0, so the next start plays
        // from the top.
        click(activity, R.id.brelax);
        assertFalse(MainActivity.mp2.isPlaying());
        assertEquals(0, MainActivity.mp2.getCurrentPosition());
        assertEquals("Sound Paused", ShadowToast.getTextOfLatestToast());
        assertEquals("85bpm 2", text(activity, R.id.brelax));
    }

    @Test
    public void tempoSliderRetimesThePlayingTrack() {
        Purchases.setEntitlement("bpmControlEntitlement", true);
        MainActivity activity = launch();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);

        click(activity, R.id.bcar);
        // 85bpm at progress 150 is 85 × 1.5 = 127.5, shown as 128, so the displayed tempo is
        // rounded, not truncated.
        seekBar.setProgress(150);
        assertEquals("128bpm", text(activity, R.id.speedText));

        click(activity, R.id.bheavy);
        // 84 is 105 × 0.8, so the expectation takes bheavy as a 105bpm track and the slider acts
        // on whichever track now plays.
        seekBar.setProgress(80);
        assertEquals("84bpm", text(activity, R.id.speedText));
    }

    @Test
    public void tempoSliderStaysLockedWithoutPurchase() {
        MainActivity activity = launch();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        click(activity, R.id.bcar);

        // setProgress never calls onStartTrackingTouch, so the test calls it as a finger landing
        // on the slider would; afterwards the latest toast must be the unlock prompt, and
        // speedText keeps the track's own tempo.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        seekBar.setProgress(150);

        assertEquals("Purchase to Unlock", ShadowToast.getTextOfLatestToast());
        assertEquals("85bpm", text(activity, R.id.speedText));
    }

    @Test
    public void interstitialShowsOnlyWithoutRemovedAds() {
        final List<String> shown = new ArrayList<>();
        // UnityAds keeps listeners in a static list that is never cleared, so this one stays
        // registered for the rest of the run; it records every placement whose ad starts.
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                shown.add(placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        // Without entitlements, the track click is expected to show the video placement exactly
        // once.
        click(launch(), R.id.brelax);
        assertEquals(Arrays.asList("video"), shown);

        // Granted before the second launch, which is when the new activity's purchase check runs.
        Purchases.setEntitlement("pro", true);
        click(launch(), R.id.bsoft);
        assertEquals(Arrays.asList("video"), shown);
    }

    @Test
    public void downloadDialogOpensTheStore() {
        MainActivity activity = launch();

        click(activity, R.id.bheavy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Button ids and the store ids they open differ: rainsoundcentral opens
        // beachsoundscentral, and whattowear opens rainsoundscentral.
        assertOpensStore(activity, dialog, R.id.rainsoundcentral, "beachsoundscentral");
        assertOpensStore(activity, dialog, R.id.whattowear, "rainsoundscentral");
    }

    @Test
    public void downloadDialogStaysHiddenWhenPurchased() {
        Purchases.setEntitlement("pro", true);
        MainActivity activity = launch();

        click(activity, R.id.bheavy);

        // Robolectric resets the latest dialog between tests, so null means none was shown in this
        // one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void musicDialogOpensTheStore() {
        MainActivity activity = launch();

        click(activity, R.id.bmusic);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertOpensStore(activity, dialog, R.id.music, "easycircleoffifths");
        assertOpensStore(activity, dialog, R.id.rainsoundcentral, "beachsoundscentral");
        assertOpensStore(activity, dialog, R.id.whattowear, "rainsoundscentral");
        assertOpensStore(activity, dialog, R.id.ultimatetrapmachine, "musicianjamtracks");
    }

    private static void assertOpensStore(MainActivity activity, AlertDialog dialog, int button, String app) {
        // getNextStartedActivity takes intents in order, so each button must start exactly one
        // activity or later checks read the wrong intent.
        dialog.findViewById(button).performClick();
        assertView("https://play.google.com/store/apps/details?id=com.example." + app,
                shadowOf(activity).getNextStartedActivity());
    }

    private static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void unlockBuysTempoControlOnlyWhenPaid() {
        // Only bpmControlOffer exists and there is no current offering, so unlock must find its
        // offering by identifier and buy the lifetime package granting bpmControlEntitlement.
        Purchases.setOfferings(new Offerings(null,
                new Offering("bpmControlOffer", new Package(Package.LIFETIME, "bpmControlEntitlement"))));
        MainActivity activity = launch();

        click(activity, R.id.unlock);
        // The store refuses payment at first, so the purchase answers with onError, the Loading
        // toast is the last one, and nothing unlocks.
        assertEquals("Loading", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("purchased2", false));
        int[] visible = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        assertEquals(Arrays.toString(visible), Arrays.toString(purchaseViewVisibility(activity)));

        // From now on purchasePackage succeeds and adds the entitlement to the static account.
        Purchases.setStoreTakesPayment(true);
        click(activity, R.id.unlock);
        assertTrue(prefs().getBoolean("purchased2", false));
        assertFalse(prefs().getBoolean("purchased", false));
        int[] unlocked = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        assertEquals(Arrays.toString(unlocked), Arrays.toString(purchaseViewVisibility(activity)));
    }

    @Test
    public void removeAdsBuysTheMonthlyPackage() {
        // Here the monthly pro package sits in the current, default offering.
        Purchases.setOfferings(new Offerings(new Offering("default", new Package(Package.MONTHLY, "pro"))));
        Purchases.setStoreTakesPayment(true);
        MainActivity activity = launch();

        click(activity, R.id.removeads);

        assertTrue(prefs().getBoolean("purchased", false));
        int[] hidden = {View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE};
        assertEquals(Arrays.toString(hidden), Arrays.toString(purchaseViewVisibility(activity)));
    }

    @Test
    public void menuOpensWebsiteOtherAppsAndMusic() {
        MainActivity activity = launch();

        // clickMenuItem calls the activity's item handler directly; each result is then taken from
        // the started-activity queue.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertView("https://jamtracks.example/jam-tracks", shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.action_apps);
        Intent otherApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherApps.class.getName(), otherApps.getComponent().getClassName());
        // Four links are expected in the other-apps screen, three in the contact screen.
        assertEquals(4, linksOn(Robolectric.buildActivity(OtherApps.class, otherApps).setup().get()).length);

        shadowOf(activity).clickMenuItem(R.id.action_music);
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(contact.class.getName(), music.getComponent().getClassName());
        assertEquals(3, linksOn(Robolectric.buildActivity(contact.class, music).setup().get()).length);
    }

    private static android.text.style.URLSpan[] linksOn(android.app.Activity screen) {
        // The first child of the content frame is the root of the inflated layout and must be a
        // TextView; getUrls returns the URLSpans in its text, so unlinked text counts as zero.
        ViewGroup content = screen.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getUrls();
    }

    @Test
    public void restorePurchasesSetsFlagsButClearsNothing() {
        Purchases.setEntitlement("bpmControlEntitlement", true);
        MainActivity activity = launch();
        // Launch saw the active tempo entitlement; the reset then empties the account, so the
        // first restore receives no entitlement at all.
        Purchases.reset();

        shadowOf(activity).clickMenuItem(R.id.menurestorepurchases);
        shadowOf(Looper.getMainLooper()).idle();
        // purchased2 stays true and lock stays hidden, so an empty restore answer clears nothing.
        assertTrue(prefs().getBoolean("purchased2", false));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lock).getVisibility());

        // The second restore finds pro active, which sets purchased and hides all four views.
        Purchases.setEntitlement("pro", true);
        shadowOf(activity).clickMenuItem(R.id.menurestorepurchases);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("purchased", false));
        int[] hidden = {View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE};
        assertEquals(Arrays.toString(hidden), Arrays.toString(purchaseViewVisibility(activity)));
    }

    @Test
    public void closeButtonEndsTheApp() {
        final MainActivity activity = launch();
        // Created so that notification 1 exists for the close button to remove.
        createStartedService();
        assertNotNull(shadowOf(notifications()).getNotification(1));

        // Exit is trapped, so every effect asserted below must happen before System.exit is
        // reached in the close path.
        int status = exitStatusOf(() -> activity.findViewById(R.id.bclose).performClick());

        assertEquals(0, status);
        assertNull(shadowOf(notifications()).getNotification(1));
        assertEquals(onGoingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ongoingServiceShowsItsNotificationWhileRunning() {
        launch();
        ServiceController<onGoingService> service = createStartedService();

        // Notification 1 must carry the Jam Tracks title on the snap map channel, and that channel
        // must be of low importance.
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertEquals("Jam Tracks", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("snap map channel", shown.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications().getNotificationChannel("snap map channel").getImportance());

        service.destroy();
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void notifyServiceEndsTheApp() {
        launch();
        createStartedService();
        // Built directly rather than started from an intent; onHandleIntent is then called by hand
        // on this thread.
        final NotifyService service = Robolectric.buildIntentService(NotifyService.class).create().get();
        assertNotNull(shadowOf(notifications()).getNotification(1));

        int status = exitStatusOf(() -> service.onHandleIntent(new Intent(app, NotifyService.class)));

        assertEquals(0, status);
        assertNull(shadowOf(notifications()).getNotification(1));
        assertEquals(onGoingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** MainActivity that keeps the sleep-timer picker, whose dialog no button opens. */
    public static class SleepTimerProbe extends MainActivity {
        /**
         * Set when inflation reaches a TimePicker; if setup inflates none, it stays null and the
         * test fails with a NullPointerException.
         */
        TimePicker timePicker;

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Only the tag name TimePicker is caught; building the picker here lets the test hold
            // the instance the layout shows, while every other tag inflates as usual.
            if (name.equals("TimePicker")) {
                timePicker = new TimePicker(context, attrs);
                return timePicker;
            }
            return super.onCreateView(name, context, attrs);
        }
    }

    @Test
    public void sleepTimerSetsAPastTimeForTomorrow() {
        SleepTimerProbe activity = Robolectric.buildActivity(SleepTimerProbe.class).setup().get();
        Calendar picked = Calendar.getInstance();
        // Two minutes before now, e.g. 10:28 when run at 10:30; at 00:01 it gives 23:58 of the
        // previous day, which is harmless since only hour and minute are used.
        picked.add(Calendar.MINUTE, -2);
        activity.timePicker.setCurrentHour(picked.get(Calendar.HOUR_OF_DAY));
        activity.timePicker.setCurrentMinute(picked.get(Calendar.MINUTE));

        ((View) activity.timePicker.getParent()).findViewById(R.id.settime).performClick();

        long alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
        long now = Calendar.getInstance().getTimeInMillis();
        // A past time of day must roll over to tomorrow: for 10:28 picked at 10:30, the alarm is
        // about 23 h 58 min ahead, inside the 86,400,000 ms window, while today's 10:28 would fail
        // the first bound.
        assertTrue(alarm > now && alarm < now + 24 * 60 * 60 * 1000);
    }
}
