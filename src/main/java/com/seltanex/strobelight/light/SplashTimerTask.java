package com.seltanex.strobelight.light;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	// Counts up to 100 ticks, then leaves the splash screen for the main screen
	@Override
	public void run() {
		if (activity.elapsedTicks < 100) {
			activity.elapsedTicks++;
		} else {
			// Cancel first so later ticks, with the count still at 100, do not start the main
			// screen again.
			activity.timer.cancel();
			activity.startActivity(new Intent(activity, LightActivity.class));
			// Zero animations make the switch look instant.
			activity.overridePendingTransition(0, 0);
			activity.finish();
		}
	}
}
