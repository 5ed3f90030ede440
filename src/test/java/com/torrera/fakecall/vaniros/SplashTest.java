/*
 * Checks that the splash screen counts to 100, then starts MainActivity and finishes, and that
 * leaving it early starts nothing; delayMs is set to 1 so the count ends quickly.
 */
package com.torrera.fakecall.vaniros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void countsToHundredThenStartsMainScreen() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.delayMs = 1;
        // Up to 500 waits of 10 ms, 5 seconds of real time; the count advances while the test
        // thread sleeps.
        for (int wait = 0; wait < 500 && !splash.isFinishing(); wait++) {
            Thread.sleep(10);
        }
        // Runs the updates posted to the main looper so the text and bar show the final value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(splash.getString(R.string.splash_loading) + "  100", splash.loadingText.getText().toString());
        assertEquals(100, splash.progressBar.getProgress());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWhileCountingStartsNothing() throws Exception {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        splash.delayMs = 1;
        controller.pause().stop().destroy();
        // A second is ample for a 1 ms count to have finished had it kept running.
        Thread.sleep(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
