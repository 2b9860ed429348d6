/*
 * A full-screen settings screen built from the fire_settings preference XML, with privacy-policy
 * and rate-us rows that open web links, optionally behind one interstitial ad. onCreate starts
 * loading the ad before attaching the click listeners. Each listener writes linkIntent and either
 * shows the ad or starts the link directly, and FireSettingsAdListener starts the same linkIntent
 * when the ad closes.
 */
package prank.pixels.fire.screen.shoutfire;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;


public class FireSettingsActivity extends PreferenceActivity {
    private Preference privacyPolicyPref;
    private Preference rateUsPref;
    InterstitialAd interstitialAd;
    Intent linkIntent;

    private void setUpInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialadunitid));
        loadInterstitialAd();
        interstitialAd.setAdListener(new FireSettingsAdListener(this));
    }

    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new MainActivity and finishes this screen instead of running the
        // default back behaviour.
        startActivity(new Intent(FireSettingsActivity.this, MainActivity.class));
        finish();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        addPreferencesFromResource(R.xml.fire_settings);
        setUpInterstitialAd();
        // findPreference returns null for a key that fire_settings does not define, so both keys
        // must exist there before the listeners are attached.
        privacyPolicyPref  = getPreferenceManager().findPreference("privacypolicy");
        rateUsPref = getPreferenceManager().findPreference("rateus");
        privacyPolicyPref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
        rateUsPref.setOnPreferenceClickListener(new RateUsClickListener(this));

    }
}
