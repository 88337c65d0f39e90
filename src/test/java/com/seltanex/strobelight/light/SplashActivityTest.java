/*
 * Robolectric tests of the splash screen, which opens LightActivity and finishes. One test starts
 * the app from the launcher its manifest names, then checks that the LightActivity it opens sets
 * up its controls. Another runs the timer task by hand from 99 ticks. A third resumes the screen
 * after a pause.
 */
package com.seltanex.strobelight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seltanex.strobelight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The app's start: the launcher activity opens the main screen once no ad has loaded.
     */
    @Test
    public void launcherOpensLightActivityWhenNoAdLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the launcher class from the package manager, so the test follows whatever activity
        // the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        // Lets the callbacks posted during setup run before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LightActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The opened screen needs a camera and granted permissions to show its controls instead of
        // asking for them.
        Devices.addCamera();
        Devices.grantPermissions();
        // Builds LightActivity from the very intent the splash screen started.
        LightActivity light = Robolectric.buildActivity(LightActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, light.findViewById(R.id.img_power).getVisibility());
        splash.pause();
    }

    @Test
    public void timerOpensLightActivityAfterHundredTicks() {
        // get() without setup() leaves onCreate unrun, so the timer and tick count are set by
        // hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.timer = new Timer();
        // Starting from 99, one run opens nothing and the next opens LightActivity and finishes,
        // which pins the hundred-tick step exactly.
        splash.elapsedTicks = 99;
        SplashTimerTask task = new SplashTimerTask(splash);

        task.run();
        assertNull(shadowOf(splash).getNextStartedActivity());
        task.run();
        assertEquals(LightActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void comingBackAfterPauseOpensLightActivity() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Clears the start made during setup, so the check below sees only the one caused by
        // resuming.
        shadowOf(splash.get()).clearNextStartedActivities();

        splash.pause().resume();
        assertEquals(LightActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
