/*
 * FlameSpawner posts this 6.6 seconds after a tick in the 45 to 60 band when burnForever is off.
 * It stops small flames 7, 3 and 4 and resets their backgrounds to pngbackground.
 */
package prank.pixels.fire.screen.shoutfire;

class ClearMiddleFlamesRunnable implements Runnable {
    final FlameSpawner flameSpawner;
    ClearMiddleFlamesRunnable(FlameSpawner spawner) {
        flameSpawner = spawner;
    }
    @Override
    public void run() {
        flameSpawner.mainActivity.smallFlame7.clearAnimation();
        flameSpawner.mainActivity.smallFlame3.clearAnimation();
        flameSpawner.mainActivity.smallFlame4.clearAnimation();
        flameSpawner.mainActivity.smallFlame7.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame3.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame4.setBackgroundResource(R.drawable.pngbackground);
    }
}
