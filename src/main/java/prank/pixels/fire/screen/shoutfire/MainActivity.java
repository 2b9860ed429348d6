/*
 * The main flame screen. It holds the eight flame views, their animations, the fire sound and the
 * screen size, all of which the flame sources read directly. onCreate loads everything, then shows
 * ExitDialog as an intro unless introShown is set. Once gameStarted is set, it either creates a
 * SoundLevelMeter for the voice loop or, when touchVoiceMode is set, attaches FlameTouchListener
 * to the parent layout. The voice loop starts in onResume through startFlames, which posts
 * FlameSpawner on the shared handler. stopFlames tears it down on stop, back press and destroy.
 */
package prank.pixels.fire.screen.shoutfire;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class MainActivity extends Activity {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    int screenWidth;
    int screenHeight;
    SoundPool soundPool;
    int soundId;
    boolean soundReady = false;
    Handler handler = new Handler();
    int flameX;
    int flameY;
    int flameHeight;
    int flameWidth;
    ImageView smallFlame1;
    ImageView smallFlame2;
    ImageView smallFlame3;
    ImageView smallFlame4;
    ImageView smallFlame5;
    ImageView smallFlame6;
    ImageView smallFlame7;
    ImageView largeFlame;
    Animation smallAnim;
    Animation largeAnim;
    Animation smallAnimForever;
    Animation largeAnimForever;
    double soundLevel;
    Random random = new Random();
    SoundLevelMeter soundMeter;
    SharedPreferences prefs;
    /**
     * These flags are static so ExitDialog, FlameSpawner and FlameTouchListener can read them
     * without an instance; onCreate refreshes both from the default shared preferences.
     */
    static boolean touchVoiceMode;
    static boolean burnForever;
    /**
     * Guards onResume so startFlames runs once per start; stopFlames clears it, so the next resume
     * restarts the loop.
     */
    private boolean running;
    /**
     * Static so they survive from one MainActivity to the next. ExitDialog's Ready button sets
     * both, onDestroy clears both, and onBackPressed clears gameStarted.
     */
    public static boolean gameStarted = false;
    public static boolean introShown = false;

    private Runnable startRunnable = new StartFlamesRunnable(this);

    /**
     * Does nothing while soundMeter is null, which is the case in touch mode and before the game
     * starts, since only onCreate creates it. The first tick follows 500 ms after the meter
     * starts.
     */
    final void startFlames() {
            if (soundMeter != null) {
                soundMeter.start();
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                handler.postDelayed(flameRunnable, 500);
            }
    }


    /**
     * FlameSpawner reposts itself on every run, so removing its callback is what ends the loop.
     * Callers must check soundMeter for null first, because this calls stop on it.
     */
    private void stopFlames() {
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(flameRunnable);
        soundMeter.stop();
        running = false;
    }
    Runnable flameRunnable = new FlameSpawner(this);

    @Override
    public void onBackPressed() {
        if (gameStarted) {
            gameStarted = false;
        }
        if (soundMeter != null) {
            stopFlames();
        }
        if (soundPool != null) {
            soundPool.stop(soundId);
            soundPool.release();
        }
        // The dialog cannot be cancelled, so only its buttons leave it; by this point the meter
        // and sound pool are already shut down.
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        // Up to 10 simultaneous streams on the music stream. Loading is asynchronous, so soundId
        // cannot be played until the load-complete listener fires.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.fire, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadedListener(this));


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        touchVoiceMode = prefs.getBoolean("touch_voice_mode", false);
        burnForever = prefs.getBoolean("burn_forever", false);

        // flam_01's bitmap size is the offset FlameTouchListener uses to place touch flames. The
        // cast requires that drawable to be a plain bitmap.
        BitmapDrawable flameDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.flam_01);
        flameHeight = flameDrawable.getBitmap().getHeight();
        flameWidth = flameDrawable.getBitmap().getWidth();

        smallFlame1 = findViewById(R.id.smallimage1);
        smallFlame2 = findViewById(R.id.smallimage2);
        smallFlame3 = findViewById(R.id.smallimage3);
        smallFlame4 = findViewById(R.id.smallimage4);
        smallFlame5 = findViewById(R.id.smallimage5);
        smallFlame6 = findViewById(R.id.smallimage6);
        smallFlame7 = findViewById(R.id.smallimage7);
        largeFlame = findViewById(R.id.largeimage);

        smallAnim = AnimationUtils.loadAnimation(this, R.anim.small_anim);
        smallAnim.setRepeatCount(Animation.INFINITE);
        smallAnim.setRepeatMode(Animation.INFINITE);
        largeAnim = AnimationUtils.loadAnimation(this, R.anim.large_anim);
        largeAnim.setRepeatCount(Animation.INFINITE);
        largeAnim.setRepeatMode(Animation.INFINITE);

        smallAnimForever = AnimationUtils.loadAnimation(this, R.anim.small_anim_forever);
        largeAnimForever = AnimationUtils.loadAnimation(this, R.anim.large_anim_forever);

        // The full display size in pixels sets the range FlameSpawner draws random flame positions
        // from.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        if (!introShown) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCancelable(false);
            exitDialog.show();
        }
        // Without gameStarted neither flame source is set up, so the screen stays idle behind the
        // intro dialog until Ready recreates the activity.
        if (gameStarted) {
            if (!touchVoiceMode) {

                    soundMeter = new SoundLevelMeter();

            } else {
                final RelativeLayout parent = findViewById(R.id.parent);


                parent.setOnTouchListener(new FlameTouchListener(this, parent));

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundMeter != null) {
            handler.removeCallbacks(flameRunnable);
            stopFlames();
        }
        if (soundPool != null) {
            soundPool.stop(soundId);
            soundPool.release();
        }
        if (introShown) {
            introShown = false;
        }
        if (gameStarted) {
            gameStarted = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!running) {
            running = true;
            startFlames();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (soundMeter != null) {
            handler.removeCallbacks(flameRunnable);
            stopFlames();
        }


    }

}
