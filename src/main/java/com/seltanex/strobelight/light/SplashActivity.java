package com.seltanex.strobelight.light;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seltanex.strobelight.R;

import java.util.Timer;

/**
 * A splash screen activity that is used as a buffer should the first interstitial
 * ad take a little longer to download.
 */
public class SplashActivity extends AppCompatActivity {

    private AdRequest adRequest;
    InterstitialAd interstitialAd;

    int elapsedTicks = 0;
    /**
     * Set in onPause, so onResume can tell a return from the background apart from the first
     * start.
     */
    boolean paused = false;
    Timer timer;

    final void openMain() {
        Intent intent = new Intent(this, LightActivity.class);
        startActivity(intent);
        // No transition animation; finish() keeps back from returning to the splash.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // create timer
        timer = new Timer();

        // create ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        // create ad request
        adRequest = new AdRequest.Builder().build();

        // begin loading your interstitial
        interstitialAd.loadAd(adRequest);

        // set ad listener
        interstitialAd.setAdListener(new SplashAdListener(this));

        // start the splash timer
        timer.schedule(new SplashTimerTask(this), 0, 100);

    }

    @Override
    protected void onPause() {
        // A cancelled Timer can't be scheduled again, so after a pause the splash leaves only
        // through the ad or openMain.
        timer.cancel();
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // show the interstitial if it is loaded; otherwise, when coming back
        // from the background, go straight to the main activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (paused) {
            openMain();
        }
    }

}
