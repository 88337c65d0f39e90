/*
 * Passes each slider change to the activity as the new target brightness; touch start and stop are
 * ignored.
 */
package com.seltanex.strobelight.light;

import me.tankery.lib.circularseekbar.CircularSeekBar;

class BrightnessSeekListener implements CircularSeekBar.OnCircularSeekBarChangeListener {
    final LightActivity activity;

    BrightnessSeekListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
        // remember the chosen target percent
        activity.targetPercent = progress;
        // The float is truncated, so 42.9 sets brightness 42, which scales the meter to maxLevel *
        // 42 / 100.
        activity.setBrightness((int) progress);
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

    }
}
