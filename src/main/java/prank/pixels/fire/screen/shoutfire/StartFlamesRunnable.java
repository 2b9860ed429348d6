/*
 * Wraps MainActivity.startFlames as a Runnable so it can be posted to, or removed from, a handler.
 */
package prank.pixels.fire.screen.shoutfire;

class StartFlamesRunnable implements Runnable {
    final MainActivity mainActivity;
    StartFlamesRunnable(MainActivity activity) {
        mainActivity = activity;
    }
    @Override
    public void run() {
        mainActivity.startFlames();
    }

}
