/*
 * The voice-mode flame loop. Each run reads the sound meter, turns the reading into a level, and
 * lights a group of MainActivity's flame views chosen by that level; delayed clear tasks hide them
 * again. This instance is MainActivity's flameRunnable and reposts itself on the activity handler
 * every 500 ms, so the loop keeps going until stopFlames removes the callback. All state lives on
 * MainActivity: the view fields, the four Animation objects, the shared random, flameX, flameY and
 * soundLevel. The burnForever flag picks the forever animation set and stops the clear tasks from
 * being posted, so lit flames stay on screen.
 */
package prank.pixels.fire.screen.shoutfire;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.ViewGroup;

class FlameSpawner implements Runnable {
    final  MainActivity mainActivity;

    FlameSpawner(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        double amplitude = mainActivity.soundMeter.getAmplitude();

        // Reposting itself here, before any drawing, is what keeps the loop alive.
        // MainActivity.stopFlames ends it by removing flameRunnable from the handler.
        mainActivity.handler.postDelayed(mainActivity.flameRunnable, 500);


        // amplitude converted to decibels against a fixed reference
        mainActivity.soundLevel = 20 * Math.log10(amplitude / 0.00382);

            // One random origin is shared by every small flame lit this tick, so they all start at
            // the same spot. x falls in 0 to screenWidth - 101 and y in 0 to screenHeight - 201.
            // nextInt throws IllegalArgumentException unless the screen is wider than 100 and
            // taller than 200 pixels.
            mainActivity.flameX = mainActivity.random.nextInt(mainActivity.screenWidth - 100);
        mainActivity.flameY = mainActivity.random.nextInt(mainActivity.screenHeight - 200);

        // The bands do not overlap, so at most one group lights per tick: above 35 up to 45 lights
        // flames 1 and 2, up to 60 flames 7, 3 and 4, up to 70 flames 5, 6, 7 and 4, and above 70
        // the large flame. For example, a reading of 1 gives 20 * log10(1 / 0.00382) ≈ 20 * 2.418
        // ≈ 48.4, the second band. A reading of 0.5 gives about 42.3, 5 about 62.3 and 100 about
        // 88.4. A reading of 0 gives negative infinity and matches no band.
        if (mainActivity.soundLevel > 35 && mainActivity.soundLevel <= 45) {
            ViewGroup.MarginLayoutParams layoutParamsSmall1 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame1.getLayoutParams();

            layoutParamsSmall1.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame1.getWidth() - 100, mainActivity.smallFlame1.getHeight() - 200);
            // Calling setLayoutParams after changing the margins requests a new layout, which is
            // what actually moves the view; editing the params object alone would not.
            mainActivity.smallFlame1.setLayoutParams(layoutParamsSmall1);

            // This background must be an animation-list drawable, because getBackground is cast to
            // AnimationDrawable below and any other drawable type fails with ClassCastException.
            mainActivity.smallFlame1.setBackgroundResource(R.drawable.small_animation);

            // The view Animation chosen here runs alongside the background's frame animation,
            // which is started a few lines down.
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame1.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame1.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable1 = (AnimationDrawable) mainActivity.smallFlame1.getBackground();
            // An AnimationDrawable set as a background does not run its frames until start() is
            // called.
            animationDrawable1.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall2 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame2.getLayoutParams();
            layoutParamsSmall2.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame2.getWidth() - 100, mainActivity.smallFlame2.getHeight() - 200);
            mainActivity.smallFlame2.setLayoutParams(layoutParamsSmall2);

            mainActivity.smallFlame2.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame2.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame2.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable2 = (AnimationDrawable) mainActivity.smallFlame2.getBackground();
            animationDrawable2.start();
            // The clear task goes on a Handler tied to the current looper, the main thread that
            // runs this loop. Each tick in the band posts its own task and none is cancelled. So
            // flames 1 and 2 go blank 6.6 seconds after each such tick, even if a later tick has
            // relit them.
            if (MainActivity.burnForever == false) {
                new Handler().postDelayed(new ClearTopFlamesRunnable(this), 6600);
            }
        }

        // Flames 7 and 4 also belong to the 60 to 70 group, so both a ClearMiddleFlamesRunnable
        // from this band and a ClearLowerFlamesRunnable from that one blank them.
        if (mainActivity.soundLevel > 45 && mainActivity.soundLevel <= 60) {
            ViewGroup.MarginLayoutParams layoutParamsSmall7 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame7.getLayoutParams();
            layoutParamsSmall7.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame7.getWidth() - 100, mainActivity.smallFlame7.getHeight() - 200);
            mainActivity.smallFlame7.setLayoutParams(layoutParamsSmall7);

            mainActivity.smallFlame7.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame7.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame7.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable7 = (AnimationDrawable) mainActivity.smallFlame7.getBackground();
            animationDrawable7.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall3 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame3.getLayoutParams();
            layoutParamsSmall3.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame3.getWidth() - 100, mainActivity.smallFlame3.getHeight() - 200);
            mainActivity.smallFlame3.setLayoutParams(layoutParamsSmall3);

            mainActivity.smallFlame3.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame3.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame3.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable3 = (AnimationDrawable) mainActivity.smallFlame3.getBackground();
            animationDrawable3.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall4 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame4.getLayoutParams();
            layoutParamsSmall4.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame4.getWidth() - 100, mainActivity.smallFlame4.getHeight() - 200);
            mainActivity.smallFlame4.setLayoutParams(layoutParamsSmall4);

            mainActivity.smallFlame4.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame4.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame4.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable4 = (AnimationDrawable) mainActivity.smallFlame4.getBackground();
            animationDrawable4.start();
            if (MainActivity.burnForever == false) {
                new Handler().postDelayed(new ClearMiddleFlamesRunnable(this), 6600);
            }
        }

        // Here flames 7 and 4 are moved to this tick's random point, the same one given to flames
        // 5 and 6, and restarted.
        if (mainActivity.soundLevel > 60 && mainActivity.soundLevel <= 70) {
            ViewGroup.MarginLayoutParams layoutParamsSmall5 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame5.getLayoutParams();
            layoutParamsSmall5.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame5.getWidth() - 100, mainActivity.smallFlame5.getHeight() - 200);
            mainActivity.smallFlame5.setLayoutParams(layoutParamsSmall5);

            mainActivity.smallFlame5.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame5.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame5.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable5 = (AnimationDrawable) mainActivity.smallFlame5.getBackground();
            animationDrawable5.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall6 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame6.getLayoutParams();
            layoutParamsSmall6.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame6.getWidth() - 100, mainActivity.smallFlame6.getHeight() - 200);
            mainActivity.smallFlame6.setLayoutParams(layoutParamsSmall6);

            mainActivity.smallFlame6.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame6.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame6.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable6 = (AnimationDrawable) mainActivity.smallFlame6.getBackground();
            animationDrawable6.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall7 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame7.getLayoutParams();
            layoutParamsSmall7.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame7.getWidth() - 100, mainActivity.smallFlame7.getHeight() - 200);
            mainActivity.smallFlame7.setLayoutParams(layoutParamsSmall7);

            mainActivity.smallFlame7.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame7.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame7.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable7 = (AnimationDrawable) mainActivity.smallFlame7.getBackground();
            animationDrawable7.start();
            ViewGroup.MarginLayoutParams layoutParamsSmall4 = (ViewGroup.MarginLayoutParams) mainActivity.smallFlame4.getLayoutParams();
            layoutParamsSmall4.setMargins(mainActivity.flameX, mainActivity.flameY, mainActivity.smallFlame4.getWidth() - 100, mainActivity.smallFlame4.getHeight() - 200);
            mainActivity.smallFlame4.setLayoutParams(layoutParamsSmall4);

            mainActivity.smallFlame4.setBackgroundResource(R.drawable.small_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.smallFlame4.startAnimation(mainActivity.smallAnim);
            } else {
                mainActivity.smallFlame4.startAnimation(mainActivity.smallAnimForever);
            }
            AnimationDrawable animationDrawable4 = (AnimationDrawable) mainActivity.smallFlame4.getBackground();
            animationDrawable4.start();
            if (MainActivity.burnForever == false) {
                new Handler().postDelayed(new ClearLowerFlamesRunnable(this), 6600);
            }
        }

        // The large flame ignores the random point: its margins are zeroed so it sits at the
        // parent's top-left, and its clear task fires after 6 seconds instead of 6.6.
        if (mainActivity.soundLevel > 70) {
            ViewGroup.MarginLayoutParams layoutParamsLarge = (ViewGroup.MarginLayoutParams) mainActivity.largeFlame.getLayoutParams();
            layoutParamsLarge.setMargins(0, 0, 0, 0);
            mainActivity.largeFlame.setLayoutParams(layoutParamsLarge);

            mainActivity.largeFlame.setBackgroundResource(R.drawable.large_animation);
            if (MainActivity.burnForever == false) {
                mainActivity.largeFlame.startAnimation(mainActivity.largeAnim);
            } else {
                mainActivity.largeFlame.startAnimation(mainActivity.largeAnimForever);
            }
            AnimationDrawable animationDrawableLarge = (AnimationDrawable) mainActivity.largeFlame.getBackground();
            animationDrawableLarge.start();
            if (MainActivity.burnForever == false) {
                new Handler().postDelayed(new ClearLargeFlameRunnable(this), 6000);
            }
        }

    }
}
