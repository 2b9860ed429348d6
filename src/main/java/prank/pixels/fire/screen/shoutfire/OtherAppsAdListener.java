/*
 * When the other-apps interstitial closes, it opens the link that ExitDialog stored in its shared
 * intent field.
 */
package prank.pixels.fire.screen.shoutfire;

import com.google.android.gms.ads.AdListener;

class OtherAppsAdListener extends AdListener {
    final ExitDialog dialog;

    OtherAppsAdListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
        public void onAdClosed() {
        dialog.loadSettingsAd();
        dialog.activity.startActivity(dialog.intent);
    }
}
