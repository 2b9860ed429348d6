/*
 * FlameSpawner posts this 6.6 seconds after a tick in the 60 to 70 band when burnForever is off.
 * It stops the view animations on small flames 4 to 7 and puts back the plain pngbackground,
 * hiding them until a later tick relights them.
 */
package prank.pixels.fire.screen.shoutfire;

class ClearLowerFlamesRunnable implements Runnable {
    final FlameSpawner flameSpawner;
    ClearLowerFlamesRunnable(FlameSpawner spawner) {
        flameSpawner = spawner;
    }
    @Override
    public void run() {
        flameSpawner.mainActivity.smallFlame4.clearAnimation();
        flameSpawner.mainActivity.smallFlame5.clearAnimation();
        flameSpawner.mainActivity.smallFlame6.clearAnimation();
        flameSpawner.mainActivity.smallFlame7.clearAnimation();
        flameSpawner.mainActivity.smallFlame4.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame5.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame6.setBackgroundResource(R.drawable.pngbackground);
        flameSpawner.mainActivity.smallFlame7.setBackgroundResource(R.drawable.pngbackground);
    }
}
