/*
 * FlameSpawner posts this 6.6 seconds after a tick in the 35 to 45 band when burnForever is off.
 * It stops small flames 1 and 2 and restores their pngbackground.
 */
package prank.pixels.fire.screen.shoutfire;

class ClearTopFlamesRunnable implements Runnable {
    final  FlameSpawner flameSpawner;
    ClearTopFlamesRunnable(FlameSpawner spawner) {
        flameSpawner = spawner;
    }

    @Override
    public void run() {
        flameSpawner.mainActivity.smallFlame1.clearAnimation();
        flameSpawner.mainActivity.smallFlame2.clearAnimation();
        flameSpawner.mainActivity.smallFlame1.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame2.setBackgroundResource(R.drawable.pngbackground);
    }
}
