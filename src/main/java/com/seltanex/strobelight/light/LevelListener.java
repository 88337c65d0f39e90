/*
 * Callback for one measured audio level, implemented by LightActivity.
 */
package com.seltanex.strobelight.light;

public interface LevelListener {
	public void onLevel(double value);
}
