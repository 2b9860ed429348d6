/*
 * The touch-mode flame source. On each finger-down on the parent layout it creates a new flame
 * ImageView at the touch point, starts its animations, adds it to the parent, and plays the fire
 * sound once the pool has loaded. Other touch actions are ignored.
 */
package prank.pixels.fire.screen.shoutfire;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class FlameTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;
    private final RelativeLayout parent;

    FlameTouchListener(MainActivity activity, RelativeLayout parent) {
        this.mainActivity = activity;
        this.parent = parent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int actionTaken = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        switch (actionTaken) {
            case MotionEvent.ACTION_DOWN: {
                final ImageView image = new ImageView(mainActivity);
                image.setBackgroundResource(R.drawable.small_animation);
                image.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // Offsetting by MainActivity's flam_01 bitmap size puts the touch near the image's
                // bottom-right corner when the image matches that size. For a 120 by 160 bitmap, a
                // touch at (500, 800) places the image at (380, 640).
                image.setX(curX - mainActivity.flameWidth);
                image.setY(curY - mainActivity.flameHeight);
                if (MainActivity.burnForever) {
                    image.startAnimation(mainActivity.smallAnimForever);
                } else {
                    image.startAnimation(mainActivity.smallAnim);
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
                animationDrawable.start();
                parent.addView(image);
                if (mainActivity.soundReady) {
                    // Full left and right volume, priority 1, no loop, normal rate. Skipped until
                    // SoundLoadedListener sets soundReady.
                    mainActivity.soundPool.play(mainActivity.soundId, 1, 1, 1, 0, 1f);
                }
                if (!MainActivity.burnForever) {
                    // The reset also takes the spent image off the parent.
                    new Handler().postDelayed(new BackgroundResetTask(this, image), 6600);
                }

                break;


            }
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the parent's own touch handling still
        // runs.
        return false;
    }
}
