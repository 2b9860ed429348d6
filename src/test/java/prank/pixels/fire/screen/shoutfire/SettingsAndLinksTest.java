/*
 * Checks the intro dialog's Settings and Other apps buttons, and the settings screen's link rows
 * and switches, under Robolectric. Each button or row is tried twice: before the full-screen ad
 * has loaded, when the action runs at once, and after, when the ad is shown first and the action
 * runs only once the ad's close callback has come. The helpers and setUp come from
 * FlameScreenTest.
 */
package prank.pixels.fire.screen.shoutfire;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prank.pixels.fire.screen.shoutfire.FlameScreenTest.dialog;
import static prank.pixels.fire.screen.shoutfire.FlameScreenTest.follow;
import static prank.pixels.fire.screen.shoutfire.FlameScreenTest.idle;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLinksTest {

    @Before
    public void setUp() {
        // A throwaway instance is enough, since that setup only touches static state: the app's
        // flags, the paused choreographer and the microphone source.
        new FlameScreenTest().setUp();
    }

    /**
     * Takes the next started intent and checks that it is a view action whose data is the link
     * string from resources.
     */
    static void assertOpensLink(Activity from, int link) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(from.getString(link), intent.getDataString());
    }

    /**
     * Clicks the dialog's button before its ad has loaded, then on a new launch after it has; the
     * shown ad's close runs once a frame has passed.
     */
    static void clickBeforeAndAfterAdLoad(int button, Consumer<Activity> opened) {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog().findViewById(button).performClick();
        opened.accept(activity);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the ad's load time the click shows the ad instead of acting; show only posts the
        // close callback, so nothing has started yet.
        idle(InterstitialAd.LOAD_MILLIS);
        dialog().findViewById(button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 100 ms lets the posted close run, and the close then does the button's action.
        idle(100);
        opened.accept(activity);
    }

    static FireSettingsActivity settings() {
        return Robolectric.buildActivity(FireSettingsActivity.class).setup().get();
    }

    static void clickRow(FireSettingsActivity settings, String key) {
        // Uses the preference's order as its list position, so this holds only while each row's
        // order matches its place in the list.
        settings.getListView().performItemClick(null, settings.findPreference(key).getOrder(), 0);
    }

    /** Clicks the row before the settings screen's ad has loaded, then after it has. */
    static void clickRowBeforeAndAfterAdLoad(String key, int link) {
        FireSettingsActivity settings = settings();
        clickRow(settings, key);
        assertOpensLink(settings, link);
        // The settings screen's own ad is now loaded, so this click shows it and the link opens
        // only after the close runs.
        idle(InterstitialAd.LOAD_MILLIS);
        clickRow(settings, key);
        assertNull(shadowOf(settings).getNextStartedActivity());
        idle(100);
        assertOpensLink(settings, link);
    }

    @Test
    public void settingsButtonOpensSettingsAndFinishesTheFlameScreen() {
        clickBeforeAndAfterAdLoad(R.id.btnSettings, activity -> {
            follow(activity, FireSettingsActivity.class);
            assertTrue(activity.isFinishing());
        });
    }

    @Test
    public void otherAppsOpensItsLinkAndKeepsTheFlameScreen() {
        clickBeforeAndAfterAdLoad(R.id.btnOtherApps, activity -> {
            assertOpensLink(activity, R.string.moreappslink);
            assertFalse(activity.isFinishing());
        });
    }

    @Test
    public void privacyPolicyRowOpensItsLink() {
        clickRowBeforeAndAfterAdLoad("privacypolicy", R.string.privacypolicylink);
    }

    @Test
    public void rateUsRowOpensItsLink() {
        clickRowBeforeAndAfterAdLoad("rateus", R.string.rateuslink);
    }

    @Test
    public void switchesAreReadByTheNextFlameScreenAndBackOpensIt() {
        FireSettingsActivity settings = settings();
        // Each click flips its switch, which leaves touch mode and burn forever on for the next
        // flame screen, as the touch at the end shows.
        clickRow(settings, "touch_voice_mode");
        clickRow(settings, "burn_forever");
        ListView list = settings.getListView();
        // The banner ad sits in the list's last row.
        assertTrue(list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.adView)
                instanceof AdView);

        // Back finishes settings and starts the intro screen, which is followed here like a
        // launch.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        MainActivity intro = follow(settings, MainActivity.class).get();
        dialog().findViewById(R.id.btnReady).performClick();
        MainActivity flames = follow(intro, MainActivity.class).get();
        RelativeLayout parent = flames.findViewById(R.id.parent);
        FlameScreenTest.touch(parent, 300, 400);
        // 7 s is past the 6.7 s by which a touch flame goes out without burn forever, so a flame
        // still lit shows that the switch took effect.
        idle(7000);
        assertTrue(FlameScreenTest.lit((ImageView) parent.getChildAt(parent.getChildCount() - 1)));
    }
}
