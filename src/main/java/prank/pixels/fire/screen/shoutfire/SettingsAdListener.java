/*
 * When the settings interstitial closes, it loads the next ad, opens the stored intent and
 * finishes the activity behind the dialog.
 */
package prank.pixels.fire.screen.shoutfire;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final ExitDialog dialog;

    SettingsAdListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
        public void onAdClosed() {
        dialog.loadSettingsAd();
        dialog.activity.startActivity(dialog.intent);
        dialog.activity.finish();
    }
}
