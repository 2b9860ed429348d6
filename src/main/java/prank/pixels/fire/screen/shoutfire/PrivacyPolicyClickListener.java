/*
 * Handles the privacy-policy row. It builds a browsable view intent for the privacypolicylink
 * string and stores it in linkIntent. If an ad is ready, FireSettingsAdListener opens the link
 * after the interstitial closes; otherwise it opens at once.
 */
package prank.pixels.fire.screen.shoutfire;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final FireSettingsActivity settingsActivity;
    PrivacyPolicyClickListener(FireSettingsActivity activity) {
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsActivity.linkIntent = new Intent();
        settingsActivity.linkIntent.setAction(Intent.ACTION_VIEW);
        settingsActivity.linkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        settingsActivity.linkIntent.setData(Uri.parse(settingsActivity.getResources().getString(R.string.privacypolicylink)));
        if(settingsActivity.interstitialAd.isLoaded()) {
            settingsActivity.interstitialAd.show();
        } else {
            settingsActivity.startActivity(settingsActivity.linkIntent);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
