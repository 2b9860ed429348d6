package prank.pixels.fire.screen.shoutfire;

/**
 * Stops and blanks the large flame, as ClearTopFlamesRunnable does for the small flames.
 */
class ClearLargeFlameRunnable implements Runnable {
    final FlameSpawner flameSpawner;
    ClearLargeFlameRunnable(FlameSpawner spawner) {
        flameSpawner = spawner;
    }

    @Override
    public void run() {
        flameSpawner.mainActivity.largeFlame.clearAnimation();
        flameSpawner.mainActivity.largeFlame.setBackgroundResource(R.drawable.pngbackground);
    }
}
