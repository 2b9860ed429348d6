/*
 * Drives MainActivity through Robolectric: the intro dialog, voice mode where microphone peaks
 * light flames, touch mode, and the back, stop, restart and destroy steps that end or restart the
 * microphone loop. setUp resets static state and feeds the recorder a chosen peak, ready() walks
 * from the intro to a running flame screen, and the tests then advance the main looper with idle()
 * to reach each tick and each flame's timeout. The helpers are static so SettingsAndLinksTest can
 * reuse them, along with this setUp.
 */
package prank.pixels.fire.screen.shoutfire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlameScreenTest {
    /** Peak of the samples the microphone gives next. */
    static short peak;

    @Before
    public void setUp() {
        // The app's static flags outlive a test's activities, as they outlive them on a phone.
        MainActivity.gameStarted = false;
        MainActivity.introShown = false;
        ShadowChoreographer.setPaused(true);
        peak = 0;
        // Each read fills the whole request with silence and one sample equal to peak, so the
        // meter's maximum is exactly peak; SoundLevelMeter divides it by 2700, so 1000 gives about
        // 0.37 and 32767 about 12.14.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                Arrays.fill(data, offset, offset + size, (short) 0);
                data[offset + size / 2] = peak;
                // Reporting the full size makes the meter scan every sample, so the one peak
                // sample is always seen.
                return size;
            }
        });
    }

    /**
     * Writes true and commits at once, so an activity built afterwards reads the switch; nothing
     * here sets a switch back to false.
     */
    static void setPref(String key) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(key, true).commit();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then, which is how the
     * tests reach the flame screen's timed ticks and clears.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes, and so consumes, the intent the activity last started, checks its target class and
     * builds that activity from the same intent, so anything the app put in it reaches the new
     * screen.
     */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the app, presses Ready, and closes the intro screen after the flame screen is up. */
    static ActivityController<MainActivity> ready() {
        // The old screen is paused, stopped and destroyed only after the new one is set up, the
        // order Android uses when one activity replaces another.
        ActivityController<MainActivity> intro = Robolectric.buildActivity(MainActivity.class).setup();
        dialog().findViewById(R.id.btnReady).performClick();
        ActivityController<MainActivity> flames = follow(intro.get(), MainActivity.class);
        assertTrue(intro.get().isFinishing());
        intro.pause().stop().destroy();
        return flames;
    }

    /**
     * A lit flame has a frame animation as its background; a cleared flame gets a plain drawable
     * and so reads as not lit.
     */
    static boolean lit(ImageView flame) {
        return flame.getBackground() instanceof AnimationDrawable;
    }

    /**
     * One ACTION_DOWN with both times set to now; x and y are in the view's own coordinates.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void launchShowsTheIntroDialogOfTheModeThatCannotBeCancelled() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog intro = dialog();
        assertTrue(intro.isShowing());
        // The dialog can be closed only through its buttons: neither back nor a tap outside
        // dismisses it.
        assertFalse(shadowOf(intro).isCancelable());
        assertFalse(shadowOf(intro).isCancelableOnTouchOutside());
        assertTrue(intro.findViewById(R.id.adView) instanceof AdView);
        for (int id : new int[] {R.id.btnReady, R.id.btnSettings, R.id.btnOtherApps, R.id.btnExit}) {
            assertTrue(intro.findViewById(id).isShown());
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txttwo),
                ((TextView) intro.findViewById(R.id.txtviewtwo)).getText().toString());

        // With touch mode on, the next launch's dialog shows the other text; dialog() now returns
        // this newer dialog, not the first one.
        setPref("touch_voice_mode");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txttwochange),
                ((TextView) dialog().findViewById(R.id.txtviewtwo)).getText().toString());
    }

    @Test
    public void eachLoudnessBandLightsItsOwnFlamesAndSilenceNone() {
        // Each peak gets a fresh flame screen and one tick 500 ms in; row i of litFlames lists the
        // flames that peak must light, 1 to 7 for the small flames and 8 for the large one, so
        // 5000 lights 3, 4 and 7 and nothing else.
        short[] peaks = {0, 1000, 5000, 20000, 32767};
        int[][] litFlames = {{}, {1, 2}, {3, 4, 7}, {4, 5, 6, 7}, {8}};
        for (int i = 0; i < peaks.length; i++) {
            peak = peaks[i];
            MainActivity activity = ready().get();
            idle(500);
            // Index 0 is null so that an array index equals the flame number used in litFlames.
            ImageView[] flames = {null, activity.smallFlame1, activity.smallFlame2, activity.smallFlame3,
                    activity.smallFlame4, activity.smallFlame5, activity.smallFlame6, activity.smallFlame7,
                    activity.largeFlame};
            for (int f = 1; f < flames.length; f++) {
                boolean expected = false;
                for (int n : litFlames[i]) {
                    // True when flame f appears in this peak's list.
                    expected |= n == f;
                }
                assertEquals("peak " + peaks[i] + ", flame " + f, expected, lit(flames[f]));
            }
        }
    }

    @Test
    public void litFlamesGoOutAfterTheirTimeUnlessBurnForever() {
        // Runs once with the default timeout and once with burn_forever set; the switch stays set
        // for the rest of this test.
        for (boolean burnForever : new boolean[] {false, true}) {
            if (burnForever) {
                setPref("burn_forever");
            }
            MainActivity activity = ready().get();
            // Ticks at 0.5, 1, 1.5 and 2 s light every band once.
            for (short p : new short[] {1000, 5000, 20000, 32767}) {
                peak = p;
                idle(500);
            }
            // Silence lights nothing, so the ticks that follow cannot relight a flame that went
            // out.
            peak = 0;
            ImageView[] small = {activity.smallFlame1, activity.smallFlame2, activity.smallFlame3,
                    activity.smallFlame4, activity.smallFlame5, activity.smallFlame6, activity.smallFlame7};
            // The clock stands at 2 s, so this reaches 6.9 s, before every clear: all seven small
            // flames are still lit and the large one still animates.
            idle(4900);
            for (ImageView flame : small) {
                assertTrue(lit(flame));
            }
            assertNotNull(activity.largeFlame.getAnimation());
            // The last clears are due 6.6 s after 1.5 s and 6 s after 2 s.
            idle(1300);
            // At 8.2 s the flames are out unless burn_forever kept them; the large flame also
            // loses its animation.
            for (ImageView flame : small) {
                assertEquals(burnForever, lit(flame));
            }
            assertEquals(burnForever, activity.largeFlame.getAnimation() != null);
            assertEquals(burnForever, lit(activity.largeFlame));
        }
    }

    @Test
    public void touchLightsAFlameAtTheFingerWithSoundOnceLoaded() {
        setPref("touch_voice_mode");
        MainActivity activity = ready().get();
        RelativeLayout parent = activity.findViewById(R.id.parent);
        // Child count before the touch, so the new flame is the child at this index.
        int views = parent.getChildCount();

        touch(parent, 300, 400);
        ImageView flame = (ImageView) parent.getChildAt(views);
        assertTrue(lit(flame));
        // The flam_01 bitmap is 48 by 72.
        assertEquals(300 - 48, flame.getX(), 0);
        assertEquals(400 - 72, flame.getY(), 0);
        // The first touch comes before the fire sound has loaded, so it lights a flame but plays
        // nothing.
        assertTrue(shadowOf(activity.soundPool).getResourcePlaybacks(R.raw.fire).isEmpty());

        // Once the sound is loaded, the second touch adds a second flame and plays the sound
        // exactly once.
        shadowOf(activity.soundPool).notifyResourceLoaded(R.raw.fire, true);
        touch(parent, 100, 200);
        assertEquals(views + 2, parent.getChildCount());
        assertEquals(1, shadowOf(activity.soundPool).getResourcePlaybacks(R.raw.fire).size());

        // A touch flame is still lit at 6.5 s and out by 6.7 s.
        idle(6500);
        assertTrue(lit(flame));
        idle(200);
        assertFalse(lit(flame));
    }

    @Test
    public void exitFinishesTheFlameScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog().findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStopsTheMicrophoneLoopAndShowsTheDialog() {
        MainActivity activity = ready().get();
        Dialog before = dialog();
        // Back puts up a new, non-cancelable dialog, so the latest dialog must differ from the one
        // seen before.
        activity.onBackPressed();
        assertNotSame(before, dialog());
        assertTrue(dialog().isShowing());
        assertFalse(shadowOf(dialog()).isCancelable());
        // A tick after the meter is released would fail on its closed recorder.
        peak = 1000;
        // Two tick spans at peak 1000 would light smallFlame1 if the loop were still running, as
        // the band test shows.
        idle(1000);
        assertFalse(lit(activity.smallFlame1));
    }

    @Test
    public void stopEndsTheLoopResumeRestartsItAndDestroyShowsTheIntroAgain() {
        ActivityController<MainActivity> flames = ready();
        peak = 1000;
        // Stop alone, without destroy, must end the loop: a full second at peak 1000 leaves
        // smallFlame1 dark.
        flames.pause().stop();
        idle(1000);
        assertFalse(lit(flames.get().smallFlame1));

        // Restart and resume start the loop again; its first tick 500 ms later lights smallFlame1.
        flames.restart().resume();
        idle(500);
        assertTrue(lit(flames.get().smallFlame1));

        flames.pause().stop().destroy();
        Dialog before = dialog();
        // After destroy, a new launch shows a fresh intro dialog and has created no sound meter.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotSame(before, dialog());
        assertTrue(dialog().isShowing());
        assertNull(next.soundMeter);
    }
}
