package prank.pixels.fire.screen.shoutfire;

import android.widget.ImageView;

/**
 * Stops and blanks one touched flame, as ClearTopFlamesRunnable does for the voice-mode flames.
 */
class BackgroundResetTask implements Runnable {
    final FlameTouchListener touchListener;
    private final ImageView image;
    BackgroundResetTask(FlameTouchListener listener, ImageView image) {
        touchListener = listener;
        this.image = image;
    }
    @Override
    public void run() {
        image.clearAnimation();
        image.setBackgroundResource(R.drawable.pngbackground);
    }
}
