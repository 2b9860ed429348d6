/*
 * The rate-us counterpart of the privacy-policy handler. It stores a browsable view intent for the
 * rateuslink string in linkIntent, then either shows the loaded interstitial, whose close opens
 * that link, or opens it directly.
 */
package prank.pixels.fire.screen.shoutfire;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateUsClickListener implements Preference.OnPreferenceClickListener {
    final FireSettingsActivity settingsActivity;
    RateUsClickListener(FireSettingsActivity activity) {
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A fresh intent replaces any earlier one, so the ad listener opens the latest tap's link.
        settingsActivity.linkIntent = new Intent();
        settingsActivity.linkIntent.setAction(Intent.ACTION_VIEW);
        settingsActivity.linkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        settingsActivity.linkIntent.setData(Uri.parse(settingsActivity.getResources().getString(R.string.rateuslink)));
        if(settingsActivity.interstitialAd.isLoaded()) {
            settingsActivity.interstitialAd.show();
        } else {
            settingsActivity.startActivity(settingsActivity.linkIntent);
        }
        return true;
    }
}
