/*
 * Finds the launcher activity through the package manager instead of naming it, then steps the
 * main looper. At 250 ms the bar has moved and Splash is still open; by 550 ms it has started
 * HomeActivity and is finishing.
 */
package com.ck.englishtoilocanodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Launch: the manifest's launcher activity fills its bar, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherFillsBarThenOpensHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ck.englishtoilocanodictionary");
        // Fails if the manifest's launcher activity is no longer Splash.
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(bar.getProgress() > 0);
        // At 250 ms Splash must still be open, so the hand-off cannot come earlier than that.
        assertFalse(splash.isFinishing());

        // Another 300 ms, 550 ms in all, must be enough for the bar to finish and the home screen
        // to be started.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
