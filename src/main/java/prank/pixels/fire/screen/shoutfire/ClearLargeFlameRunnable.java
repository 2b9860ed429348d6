package prank.pixels.fire.screen.shoutfire;

/**
 * Only the view animation is cleared; the background frame animation is left in place.
 */
class ClearLargeFlameRunnable implements Runnable {
    final FlameSpawner flameSpawner;
    ClearLargeFlameRunnable(FlameSpawner spawner) {
        flameSpawner = spawner;
    }

    @Override
    public void run() {
        flameSpawner.mainActivity.largeFlame.clearAnimation();
    }
}
