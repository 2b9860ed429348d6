/*
 * When the settings interstitial closes, it starts loading the next ad for later taps and opens
 * the link last stored in the activity's linkIntent.
 */
package prank.pixels.fire.screen.shoutfire;

import com.google.android.gms.ads.AdListener;

class FireSettingsAdListener extends AdListener {
    final FireSettingsActivity settingsActivity;
    FireSettingsAdListener(FireSettingsActivity activity) {
        settingsActivity = activity;
    }
        @Override
        public void onAdClosed() {
            settingsActivity.loadInterstitialAd();
            settingsActivity.startActivity(settingsActivity.linkIntent);
        }
}
