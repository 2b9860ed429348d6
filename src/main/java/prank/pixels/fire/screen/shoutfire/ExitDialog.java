/*
 * A title-less dialog that MainActivity shows both as its intro screen and on back press, with
 * four buttons routed through one onClick. The constructor creates two interstitial ads from the
 * same ad unit string and starts loading both at once, so they may be ready by the time a button
 * is tapped. Settings and other-apps taps first store their destination in the shared intent
 * field. If the matching interstitial is loaded it is shown, and its listener starts that intent
 * on close; otherwise the intent starts at once. The static MainActivity flags are how a Ready tap
 * tells the next MainActivity to skip the intro and begin.
 */
package prank.pixels.fire.screen.shoutfire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ExitDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Kept reachable so the ad listeners can start intents on this activity, and finish it, after
     * an ad closes.
     */
    public Activity activity;
    Button readyButton;
    Button settingsButton;
    Button otherAppsButton;
    Button exitButton;
    InterstitialAd interstitialAd;
    InterstitialAd otherAppsAd;
    /**
     * Destination of the latest settings or other-apps tap. The ad listeners read it in
     * onAdClosed, so it must be set before an ad is shown.
     */
    Intent intent;
    TextView messageText;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setUpSettingsAd();
        setUpOtherAppsAd();

    }

    private void setUpSettingsAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitialadunitid));
        loadSettingsAd();
        interstitialAd.setAdListener(new SettingsAdListener(ExitDialog.this));

    }

    final void loadSettingsAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void setUpOtherAppsAd() {
        otherAppsAd = new InterstitialAd(activity);
        otherAppsAd.setAdUnitId(activity.getResources().getString(R.string.interstitialadunitid));
        loadOtherAppsAd();
        otherAppsAd.setAdListener(new OtherAppsAdListener(ExitDialog.this));

    }

    private void loadOtherAppsAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        otherAppsAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReady:
                // Both flags are set before the new MainActivity starts, so its onCreate skips
                // this dialog and sets up the meter or touch mode.
                MainActivity.gameStarted = true;
                MainActivity.introShown = true;
                intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                dismiss();
                activity.finish();

                break;
            case R.id.btnSettings:
                intent = new Intent(activity, FireSettingsActivity.class);
                // With an ad ready, navigation waits for SettingsAdListener.onAdClosed, which
                // starts the settings screen and finishes the activity.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case R.id.btnOtherApps:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(activity.getResources().getString(R.string.moreappslink)));
                if(otherAppsAd.isLoaded()) {
                    otherAppsAd.show();
                } else {
                    activity.startActivity(intent);
                }

                break;
            case R.id.btnExit:
                dismiss();
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        readyButton = findViewById(R.id.btnReady);
        readyButton.setOnClickListener(this);
        settingsButton = findViewById(R.id.btnSettings);
        settingsButton.setOnClickListener(this);
        otherAppsButton = findViewById(R.id.btnOtherApps);
        otherAppsButton.setOnClickListener(this);
        exitButton = findViewById(R.id.btnExit);
        exitButton.setOnClickListener(this);
        messageText = findViewById(R.id.txtviewtwo);
        // In touch mode the instruction text is swapped for the txttwochange string.
        if(MainActivity.touchVoiceMode) {
            messageText.setText(activity.getResources().getString(R.string.txttwochange));

        }
    }
}
