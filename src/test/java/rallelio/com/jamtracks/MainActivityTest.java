package rallelio.com.jamtracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The host has no audio decoder: every clip is reported as one second long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Purchases.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void pausePlayers() throws Exception {
        // The twenty players are static and outlive each test.
        for (int i = 1; i <= 20; i++) {
            MediaPlayer player = (MediaPlayer) MainActivity.class.getField("mp" + i).get(null);
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /** Starts MainActivity as the launcher does and lets the billing stand-in answer. */
    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("rallelio.com.jamtracks", Context.MODE_PRIVATE);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchFromLauncherIntent() {
        prefs().edit().putBoolean("purchased", true).putBoolean("purchased2", true).apply();

        MainActivity activity = launch();

        assertSame(app, Senitex.getContext());
        assertEquals(onGoingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(200, seekBar.getMax());
        assertEquals(100, seekBar.getProgress());
        // An account with no active entitlement clears both flags and shows every offer.
        assertFalse(prefs().getBoolean("purchased", true));
        assertFalse(prefs().getBoolean("purchased2", true));
        int[] visible = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        assertEquals(java.util.Arrays.toString(visible), java.util.Arrays.toString(purchaseViewVisibility(activity)));
        // Every track button shows the plain label that the code restores, in order.
        StringBuilder labels = new StringBuilder();
        LinearLayout main = activity.findViewById(R.id.main);
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof Button && ((Button) main.getChildAt(i)).getText().toString().contains("bpm")) {
                labels.append(((Button) main.getChildAt(i)).getText()).append(',');
            }
        }
        assertEquals("85bpm 1,85bpm 2,85bpm 3,85bpm 4,85bpm 5,105bpm 1,105bpm 2,105bpm 3,105bpm 4,105bpm 5,"
                + "122bpm 1,122bpm 2,122bpm 3,122bpm 4,122bpm 5,140bpm 1,140bpm 2,140bpm 3,140bpm 4,140bpm 5,",
                labels.toString());
    }
}
