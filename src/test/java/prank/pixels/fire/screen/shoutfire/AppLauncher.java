package prank.pixels.fire.screen.shoutfire;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric as a phone's launcher would and saves what
 * the screen shows. Run with: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // setup runs create, start and resume, as a launch from the launcher does.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what is already posted to the main looper, so the saved screen includes it.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap screen = ShadowInstrumentation.getInstrumentation().getUiAutomation().takeScreenshot();
        // This path is relative to the working directory, which under Maven is the project folder.
        File file = new File("target/launch.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
