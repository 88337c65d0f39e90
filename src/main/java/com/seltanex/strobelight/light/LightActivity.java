package com.seltanex.strobelight.light;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seltanex.strobelight.R;

import java.util.ArrayList;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Main screen. It ties the sampling loop to the torch period and drives the chart, the slider and
 * the auto target from audio levels.
 */
public class LightActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, LevelListener {

    StrobeSettingsFragment settings;
    SharedPreferences prefs;
    /**
     * Highest audio level seen, used to scale levels to percent.
     */
    static int maxLevel = 255;
    /**
     * Current torch on/off state.
     */
    static volatile boolean torchOn;

    static boolean cameraEnabled;
    static boolean screenEnabled;
    static boolean touchEnabled;
    /**
     * Flash on/off duration in ms
     */
    static int frequency;
    /**
     * Light/audio transient interval
     */
    static int modulation;

    /**
     * UI buttons
     */
    private ImageView
            powerButton,
            rateButton,
            shareButton,
            feedbackButton;
    ImageView autoButton;

    private CircularSeekBar seekBar;
    private TextView valueText;
    ChartFragment chartFragment;

    TorchController torchController;
    AudioLevelMeter levelMeter;

    AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Target level in percent, set by the slider or by auto mode
     */
    double targetPercent = 50.0;
    /**
     * Whether or not the auto adjustment is enable
     */
    boolean autoMode = true;

    private void loadBannerAd() {
        adView = findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd so a quick load still reveals the banner.
        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd(adRequest);
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    private void initControls() {
        // init chart
        chartFragment = new ChartFragment();
        // The chart exists only once this transaction has created the fragment's view.
        getFragmentManager().beginTransaction().add(R.id.fragment_chart, chartFragment).commit();

        // init torch and sound level meter
        initTorchAndMeter();

        // init UI components
        rateButton = findViewById(R.id.img_rate);
        shareButton = findViewById(R.id.img_share);
        feedbackButton = findViewById(R.id.img_feedback);
        autoButton = findViewById(R.id.img_auto);
        autoButton.setOnClickListener(new AutoToggleClickListener(this));
        // Matches the initial autoMode of true.
        autoButton.setSelected(true);

        powerButton = findViewById(R.id.img_power);
        powerButton.setOnClickListener(new PowerClickListener(this));

        valueText = findViewById(R.id.sb_value);
        seekBar = findViewById(R.id.cirSeek);
        seekBar.setCircleColor(Color.rgb(0x26, 0x36, 0x3D));
        seekBar.setCircleProgressColor(Color.rgb(0x6a, 0x9d, 0xe2));
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        rateButton.setOnClickListener(new RateClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
    }

    /**
     * The next power-on starts with a fresh 50-sample average and the 255 range.
     */
    final void resetState() {
        maxLevel = 255;
        levelSum = 0.0;
        sampleCount = 0;
    }

    /**
     * Needs torchController and levelMeter, so it runs only after initControls. The touch flags
     * are derived only here.
     */
    final void readPreferences() {
        cameraEnabled = prefs.getBoolean("CAMERA", true);
        screenEnabled = prefs.getBoolean("SCREEN", true);
        touchEnabled = prefs.getBoolean("TOUCH", true);
        StrobeTouchListener.blinkOnTouch = touchEnabled && cameraEnabled;
        StrobeTouchListener.pulseOnTouch = touchEnabled && screenEnabled;

        // On phases last 20 ms, so the off phase is FREQ + 30 and a full cycle is FREQ + 50; the
        // default of 200 gives 230 ms off.
        frequency = prefs.getInt("FREQ", 200) + 50 - 20;
        // The default MOD of 300 gives a sampling interval of 780 ms, the longest period the level
        // loop can produce.
        modulation = prefs.getInt("MOD", 300) + 500 - 20;
        // default max level
        maxLevel = 255;

        // Seeds the torch off phase before the first tick arrives from the sampling loop.
        torchController.onTick(frequency);
        levelMeter.setInterval(modulation);
        // Resets the scale to the full 255 range, replacing any slider scale until setBrightness
        // or onLevel sets it again.
        levelMeter.setScale(maxLevel);
    }

    public void initTorchAndMeter() {
        torchController = new TorchController(this);
        levelMeter = new AudioLevelMeter();
        // establish link between controller's blink frequency with audio level sampling loop
        levelMeter.setTickListener(torchController);
        levelMeter.setLevelListener(this);
    }

    double levelSum;
    int sampleCount;

    /**
     * The level listener that is called every time an audio level result comes.
     * It schedules a change in software light brightness.
     *
     * @param level the measured audio level
     */
    @Override
    public void onLevel(double level) {
        // refine the scale for brightness percent calculation
        if (level > maxLevel) {
            maxLevel = (int) level;
            // Keeps the scale at the same target fraction of the new range; a level of 400 with a
            // target of 50 gives 200.
            levelMeter.setScale(maxLevel * targetPercent / 100.0);
        }

        // Once maxLevel has been raised to a level, that level reads as about 100 percent.
        double percent = level * 100.0 / maxLevel;
        // in auto mode, follow the average of the last 50 samples
        if (autoMode) {
            levelSum += percent;
            sampleCount++;
            if (sampleCount >= 50) {
                // Averages at or below 5 percent leave the target as it is; the 50-sample window
                // restarts either way.
                if (levelSum / sampleCount > 5.0) {
                    targetPercent = levelSum / sampleCount;
                }
                levelSum = 0.0;
                sampleCount = 0;

                // adjust the brightness as needed
                setBrightness((int) targetPercent);
                // refresh the value shown at the circular seek bar
                seekBar.setProgress((int) targetPercent);
            }
        }

        // print for chart
        chartFragment.addPoint(percent, targetPercent);
    }

    /**
     * Sets the brightness value indicated by user via circular slider.
     *
     * @param percent target brightness in percent value
     */
    public void setBrightness(int percent) {
        // A lower percent gives a smaller divisor, so the same sound reads louder and the flash
        // period shortens; 255 at 40 percent gives 102.
        double scale = maxLevel * percent / 100.0;
        valueText.setText("" + percent);
        levelMeter.setScale(scale);
    }

    public void setTorch(boolean on) {
        // FlashBlinkTask and FlashToggleTask read this static directly.
        torchOn = on;

        // show on/off button image accordingly
        powerButton.setSelected(on);
        torchController.setActive(on);
        levelMeter.setRunning(on);
    }

    public void requestPerms(final String[] permissions, int requestCode) {
        // Below Android M permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean hasPermission(String perm) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
    }

    private String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Requests only the missing permissions; a false return means the answer arrives in
     * onRequestPermissionsResult with code 104.
     */
    public boolean checkPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String perm : requiredPermissions) {
            if (!hasPermission(perm)) {
                permissions.add(perm);
            }
        }

        if (permissions.size() == 0) {
            return true;
        } else {
            requestPerms(permissions.toArray(new String[permissions.size()]), 104); // Request the failed permissions to the user
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load user's settings
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);

        // init settings fragment
        settings = new StrobeSettingsFragment();

        setContentView(R.layout.activity_light);
        getFragmentManager().beginTransaction().add(R.id.fragment_settings, settings).commit();

        // check and request user's permissions
        if (checkPermissions()) {
            // Without permissions the controls wait for onRequestPermissionsResult, and levelMeter
            // and torchController stay null until then.
            initControls();
        }

        // init banners and interstitial ads
        loadBannerAd();
        loadInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        // switch off, so that neither the torch nor the sampling goes on once the screen is gone
        if (torchOn)
            setTorch(false);
        if (levelMeter != null)
            levelMeter.release();
        if (torchController != null)
            torchController.release();
        // Unregistered here so preference changes stop reaching a destroyed activity.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 104:
                // Initialize the controls if all permissions have been granted. If not exit.
                boolean allGranted = true;
                for (int res : grantResults)
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }

                if (allGranted) {
                    initControls();
                } else {
                    // Permission is denied by the user
                    Toast.makeText(this, "Permission is denied !!!", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // These only update the statics. The torch and the meter pick up frequency and modulation
        // at the next power-on through readPreferences, while the touch blink tasks read frequency
        // directly.
        switch (key) {
            case "CAMERA":
                cameraEnabled = prefs.getBoolean("CAMERA", true);
                break;
            case "SCREEN":
                screenEnabled = prefs.getBoolean("SCREEN", true);
                break;
            case "TOUCH":
                touchEnabled = prefs.getBoolean("TOUCH", true);
            case "FREQ":
                frequency = prefs.getInt("FREQ", 200) + 50 - 20;
                break;
            case "MOD":
                modulation = prefs.getInt("MOD", 300) + 500 - 20;
                break;
            default:
                break;
        }
    }

}
