/*
 * Marks the fire sound ready when SoundPool reports its load finished, which lets
 * FlameTouchListener play it on touches.
 */
package prank.pixels.fire.screen.shoutfire;

import android.media.SoundPool;

class SoundLoadedListener implements SoundPool.OnLoadCompleteListener {
    final MainActivity mainActivity;
    SoundLoadedListener(MainActivity activity) {
        mainActivity = activity;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        mainActivity.soundReady = true;
    }
}
