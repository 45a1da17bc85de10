/*
 * Launches the app with no prefs set, so the launcher shows WelcomeActivity, then prints the class
 * name and visible texts and saves a screenshot to target/start.png.
 */
package net.zentetor.babysleep;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app as its users do and shows what the launched screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsWelcomeScreen() throws Exception {
        AppHost host = new AppHost();
        Activity activity = host.launch();
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        System.out.println("Launched " + activity.getClass().getSimpleName() + ", showing: " + texts);
        AppHost.savePicture(activity, "target/start.png");
        System.out.println("Picture: " + new File("target/start.png").getAbsolutePath());
        assertTrue(activity instanceof WelcomeActivity);
        // The Start label is looked up by resource id, so the check holds under any locale.
        assertTrue(texts.contains(activity.getString(com.relaxfm.babysleep.R.string.start)));
    }
}
