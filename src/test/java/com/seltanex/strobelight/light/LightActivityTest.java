/*
 * Robolectric tests that drive LightActivity on the device that Devices sets up, with camera "0"
 * and a microphone of settable amplitude. Each test resets the app's static state, then usually
 * calls start() to grant permissions and build the screen. Timed behaviour is checked by moving
 * the main looper's clock on: flashes() counts the torch's flashes that way. Levels come either
 * from the real sampling thread, awaited in real time through eventually(), or from readLevels(),
 * which calls the meter directly for an exact count. The @After method stops any sampling thread
 * the power button started.
 */
package com.seltanex.strobelight.light;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.SeekBarPreference;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.seltanex.strobelight.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.tankery.lib.circularseekbar.CircularSeekBar;

@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {
    /**
     * Amplitudes of a steady tone, which are its levels: about 3 % and 39 % of the default 255, and above it.
     */
    private static final short FAINT = 8, STEADY = 100, LOUD = 316;

    /**
     * The shadow camera service holding camera "0", whose torch mode torch() reads.
     */
    private CameraManager cameras;
    /**
     * Tests set its volatile amplitude while the sampling thread may be reading it.
     */
    private Devices.Microphone microphone;
    /**
     * Lifecycle controller used to pause, stop and destroy the screen; only start() sets it.
     */
    private ActivityController<LightActivity> screen;
    private LightActivity activity;

    /**
     * Builds the fake camera and microphone before any activity exists, so the activity finds them
     * when it is created.
     */
    @Before
    public void setUp() {
        // the app's static state, as a new process has it
        LightActivity.torchOn = false;
        // torchOn and maxLevel are static, so a value left by an earlier test would carry into
        // later ones and shift their percentages. For example, the ring test raises maxLevel to
        // LOUD (316).
        LightActivity.maxLevel = 255;
        cameras = Devices.addCamera();
        microphone = Devices.addMicrophone();
    }

    @After
    public void stopSampling() {
        // Stops the sampling thread the power button starts, so it doesn't keep reading the shared
        // microphone after the test; the null checks skip screens that have no meter.
        if (activity != null && activity.levelMeter != null)
            activity.levelMeter.setRunning(false);
    }

    private void start() {
        // Permissions are granted before the build, so setup() reaches the controls directly
        // instead of asking, as the permission tests do.
        Devices.grantPermissions();
        screen = Robolectric.buildActivity(LightActivity.class).setup();
        activity = screen.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String shownValue() {
        return ((TextView) activity.findViewById(R.id.sb_value)).getText().toString();
    }

    /**
     * Reads the shadow's torch state for camera "0", the one Devices adds.
     */
    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    /**
     * Counts the torch's flashes while the main looper's clock moves on by the given time.
     */
    private int flashes(long ms) {
        return flashes(this::torch, ms);
    }

    /**
     * Counts each off-to-on change seen at 5 ms steps, so 2000 ms gives 400 samples. A torch
     * already lit at the start is not counted, and a flash that lights and goes dark within one
     * step is missed.
     */
    private static int flashes(BooleanSupplier lit, long ms) {
        int count = 0;
        boolean wasOn = lit.getAsBoolean();
        for (long t = 0; t < ms; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (lit.getAsBoolean() && !wasOn)
                count++;
            // Takes the state after this step as the base for the next comparison.
            wasOn = lit.getAsBoolean();
        }
        return count;
    }

    /**
     * Waits in real time, up to two seconds, for the sampling thread to make the condition hold.
     */
    private static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 200 sleeps of 10 ms, about two seconds; the last check counts a condition
        // met during the final sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(10);
        return condition.getAsBoolean();
    }

    /**
     * Reads levels from the microphone as the sampling loop does, then lets the main thread take them.
     */
    private void readLevels(int count) {
        // Calling readLevel on the test thread gives an exact number of levels, which the real
        // thread's timing would not.
        for (int i = 0; i < count; i++)
            activity.levelMeter.readLevel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the strobe view behind the controls and gives its background colour once the main thread has taken the touch.
     */
    private int touchStrobe() {
        StrobeView strobe = activity.findViewById(R.id.strobe);
        // An ACTION_DOWN event at (10, 10) with down and event time 0 and no meta state.
        strobe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return strobeColor();
    }

    private int strobeColor() {
        // Assumes the strobe's background is a plain ColorDrawable; any other drawable fails the
        // cast.
        return ((ColorDrawable) activity.findViewById(R.id.strobe).getBackground()).getColor();
    }

    private Intent chosenIntent() {
        // The share and feedback buttons start a chooser, so the intent under test is the one
        // wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void missingPermissionsAreAskedForAndOnceGrantedSetUpTheControls() {
        // Builds the screen without start(), so no permission is granted and setup has to ask for
        // both.
        activity = Robolectric.buildActivity(LightActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(104, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[1]);
        // Until permissions come back, the power button has no click listener.
        assertFalse(activity.findViewById(R.id.img_power).hasOnClickListeners());

        // The result must carry request code 104 and both grants for the controls to be set up.
        activity.onRequestPermissionsResult(104, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(activity.findViewById(R.id.img_power).hasOnClickListeners());
    }

    @Test
    public void aDeniedPermissionClosesTheScreen() {
        activity = Robolectric.buildActivity(LightActivity.class).setup().get();
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        // One denial out of the two is enough to toast and finish the screen without setting up
        // the controls.
        activity.onRequestPermissionsResult(104, requested, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("Permission is denied !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.img_power).hasOnClickListeners());
    }

    @Test
    public void powerButtonBlinksTheTorchAndStopsIt() {
        start();
        click(R.id.img_power);
        // Idles so the work the click posted to the main thread runs before the torch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.img_power).isSelected());
        assertTrue(activity.levelMeter.running);
        assertTrue(torch());
        // The first flash is short: 20 ms later the torch is dark again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(torch());
        assertTrue(flashes(2000) >= 2);

        // Feeds three levels in first, so the zero sampleCount and levelSum checked after
        // switching off come from the switch and not from an untouched start.
        readLevels(3);
        click(R.id.img_power);
        assertFalse(activity.findViewById(R.id.img_power).isSelected());
        assertFalse(activity.levelMeter.running);
        assertEquals(0, activity.sampleCount);
        assertEquals(0.0, activity.levelSum, 0);
        assertEquals(0, flashes(2000));
        assertFalse(torch());
    }

    @Test
    public void closingTheScreenWhileOnStopsTheTorchAndTheSamplingAndReleasesTheMicrophone() {
        start();
        click(R.id.img_power);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the recorder by reflection before the screen closes; STATE_UNINITIALIZED
        // afterwards shows it was released.
        AudioRecord recorder = ReflectionHelpers.getField(activity.levelMeter, "recorder");
        screen.pause().stop().destroy();
        assertFalse(LightActivity.torchOn);
        assertFalse(activity.levelMeter.running);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
        assertEquals(0, flashes(2000));
        assertFalse(torch());
    }

    /**
     * A device below Android 6 blinks the torch through the camera 1 API, lit while its preview runs.
     */
    @Test
    public void onACameraOneDeviceTheTorchAndTheTouchKeepBlinkingAndClosingGivesTheCamerasBack() {
        // Reports API 22 (Android 5.1) before the activity is built, so it takes the camera 1
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        start();
        // The strobe and the touch each hold their own Camera, so each counts as flashing while
        // its own preview runs.
        Camera strobeCamera = activity.torchController.camera;
        Camera touchCamera = ((StrobeView) activity.findViewById(R.id.strobe)).touchListener.controller.camera;
        click(R.id.img_power);
        assertTrue(flashes(() -> shadowOf(strobeCamera).isPreviewing(), 2000) >= 2);
        touchStrobe();
        assertTrue(flashes(() -> shadowOf(touchCamera).isPreviewing(), 2000) >= 2);

        screen.pause().stop().destroy();
        assertTrue(shadowOf(strobeCamera).isReleased());
        assertTrue(shadowOf(touchCamera).isReleased());
    }

    /**
     * Uses the real sampling thread, hence eventually(). The period differs from
     * LightActivity.frequency once a level has been applied, and LOUD, above the default maxLevel
     * of 255, is expected to pin it at its 50 ms floor.
     */
    @Test
    public void aLouderSoundGivesAShorterTorchPeriodOfAtLeastFiftyMs() throws Exception {
        start();
        microphone.amplitude = STEADY;
        click(R.id.img_power);
        TorchController torch = activity.torchController;
        assertTrue(eventually(() -> torch.periodMs != LightActivity.frequency));
        long steady = torch.periodMs;

        microphone.amplitude = LOUD;
        assertTrue(eventually(() -> torch.periodMs < steady));
        assertEquals(50, torch.periodMs);
    }

    @Test
    public void eachLevelReachesTheChartOnTheMainThreadAsTwoPoints() throws Exception {
        start();
        LineData data = ((LineChart) activity.findViewById(R.id.chart1)).getData();
        microphone.amplitude = STEADY;
        click(R.id.img_power);
        assertTrue(eventually(() -> activity.torchController.periodMs != LightActivity.frequency));
        // The sampling thread has already applied a level, but no point is on the chart yet:
        // points are only added when the main looper runs.
        assertNull(data.getDataSetByIndex(0));

        shadowOf(Looper.getMainLooper()).idle();
        // Both data sets get one entry per x value.
        int points = data.getXValCount();
        assertTrue(points > 0);
        assertEquals(points, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(points, data.getDataSetByIndex(1).getEntryCount());
        // The level is 100 / 255 * 100 = 39.2 percent, and the second set holds the target, still
        // the default 50.
        assertEquals(39.2, data.getDataSetByIndex(0).getEntryForIndex(points - 1).getVal(), 0.1);
        assertEquals(50.0, data.getDataSetByIndex(1).getEntryForIndex(points - 1).getVal(), 0);
    }

    @Test
    public void autoModeTakesTheAverageOfFiftyLevelsAboveFivePercent() {
        start();
        // FAINT is 8 / 255, about 3.1 %, under 5 %, so fifty such levels leave the target at its
        // default 50.
        microphone.amplitude = FAINT;
        readLevels(50);
        assertEquals(50.0, activity.targetPercent, 0);

        microphone.amplitude = STEADY;
        // Forty-nine STEADY levels are one short of fifty above 5 %, so the ring still shows 50.
        // The fiftieth brings the average to 39.2, shown as 39.
        readLevels(49);
        assertEquals("50", shownValue());
        readLevels(1);
        assertEquals("39", shownValue());
        // the ring shows the target and hands it back as a whole percent
        assertEquals(39.0, activity.targetPercent, 0);
        // The scale becomes maxLevel * 39 / 100 = 255 * 0.39 = 99.45.
        assertEquals(LightActivity.maxLevel * 39 / 100.0, activity.levelMeter.scale, 1e-9);
    }

    @Test
    public void autoButtonSwitchesAutoModeOffAndTheTargetStaysPut() {
        start();
        // The auto button starts selected; one click turns auto mode off.
        click(R.id.img_auto);
        assertFalse(activity.findViewById(R.id.img_auto).isSelected());

        microphone.amplitude = STEADY;
        // Fifty STEADY levels would move the target to 39 in auto mode; here it stays at 50.
        readLevels(50);
        assertEquals(50.0, activity.targetPercent, 0);
    }

    @Test
    public void ringSetsTheTargetAndTheMeterScaleWhichANewHighestLevelKeepsAtTheTarget() {
        start();
        ((CircularSeekBar) activity.findViewById(R.id.cirSeek)).setProgress(70);
        assertEquals("70", shownValue());
        assertEquals(70.0, activity.targetPercent, 0);
        // A ring value of 70 gives a scale of 255 * 0.7 = 178.5.
        assertEquals(LightActivity.maxLevel * 70 / 100.0, activity.levelMeter.scale, 1e-9);

        microphone.amplitude = LOUD;
        // One LOUD level, 316, is above maxLevel, so it becomes the new maximum and the scale
        // becomes 316 * 0.7 = 221.2.
        readLevels(1);
        assertEquals(LOUD, LightActivity.maxLevel);
        assertEquals(LOUD * 70 / 100.0, activity.levelMeter.scale, 1e-9);
    }

    @Test
    public void rateOpensTheStorePage() {
        start();
        click(R.id.img_rate);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.seltanex.strobelight", view.getDataString());

        // with no store app, the page opens in the browser
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.seltanex.strobelight");
        // Only the web page resolves. With checkActivities on, starting the market intent throws
        // ActivityNotFoundException, so the listener falls back to the page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page),
                ShadowResolveInfo.newResolveInfo("Browser", "org.example.browser"));
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.img_rate);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensAChooserForTheShareText() {
        start();
        click(R.id.img_share);
        Intent share = chosenIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Strobe Light") && text.contains("details?id=com.seltanex.strobelight"));
    }

    @Test
    public void feedbackOpensAChooserForTheMail() {
        start();
        click(R.id.img_feedback);
        Intent mail = chosenIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Strobe Light - Your opinion", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void settingsPanelShowsAndTouchSwitchesWhichOfFreqAndModIsEditable() {
        start();
        StrobeSettingsFragment settings = activity.settings;
        assertTrue(settings.isVisible());
        for (String key : new String[]{"CAMERA", "SCREEN", "TOUCH", "FREQ", "MOD"})
            assertNotNull(key, settings.findPreference(key));
        // With TOUCH checked by default, MOD is editable and FREQ is not; unchecking TOUCH swaps
        // them.
        assertTrue(settings.findPreference("MOD").isEnabled());
        assertFalse(settings.findPreference("FREQ").isEnabled());

        ((CheckBoxPreference) settings.findPreference("TOUCH")).setChecked(false);
        assertFalse(settings.findPreference("MOD").isEnabled());
        assertTrue(settings.findPreference("FREQ").isEnabled());
    }

    @Test
    public void aChangedFreqReachesTheActivity() {
        start();
        ((SeekBarPreference) activity.settings.findPreference("FREQ")).setProgress(400);
        assertEquals(430, LightActivity.frequency);
    }

    @Test
    public void aTouchPulsesTheScreenAtTheFreqPeriodWhileThePowerIsOn() {
        start();
        click(R.id.img_power);
        // With the power on, a touch turns the strobe white at once, black 20 ms later, and white
        // again one frequency period after that.
        assertEquals(Color.WHITE, touchStrobe());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(Color.BLACK, strobeColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LightActivity.frequency));
        assertEquals(Color.WHITE, strobeColor());
    }

    @Test
    public void withScreenOffATouchLeavesTheScreenAsItWas() {
        start();
        ((CheckBoxPreference) activity.settings.findPreference("SCREEN")).setChecked(false);
        click(R.id.img_power);
        assertEquals(Color.BLACK, touchStrobe());
    }
}
