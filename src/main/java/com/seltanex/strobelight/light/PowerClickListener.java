package com.seltanex.strobelight.light;

import android.view.View;

class PowerClickListener implements View.OnClickListener {
    final LightActivity activity;

    PowerClickListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LightActivity.torchOn) {
            // read user's preferences before switching ON
            activity.readPreferences();
            // switch ON
            activity.setTorch(true);
            // begin measure audio level
            activity.levelMeter.start();
            // run timer for flash updates
            activity.torchController.scheduleBlink();
        } else {
            // turn OFF
            activity.setTorch(false);
            // running was cleared first, so the loop ends on its next check.
            activity.levelMeter.pause();
            // reset all stats
            activity.resetState();

            // show sponsored content
            if(activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                activity.interstitialAd.setAdListener(new InterstitialReloadListener(this));
            }
        }
    }

}
