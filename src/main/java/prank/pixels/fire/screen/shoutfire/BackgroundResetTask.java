package prank.pixels.fire.screen.shoutfire;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stops and blanks one touched flame, as ClearTopFlamesRunnable does for the voice-mode flames,
 * and removes it from its parent so spent flames do not pile up.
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
        // Swapping the background is what puts the flame out, since clearAnimation stops only a
        // view animation and not an animated background.
        image.clearAnimation();
        image.setBackgroundResource(R.drawable.pngbackground);
        ((ViewGroup) image.getParent()).removeView(image);
    }
}
