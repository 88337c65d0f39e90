package com.seltanex.strobelight.light;

class StrobeBlinkTask implements Runnable {
	final StrobeView view;

	StrobeBlinkTask(StrobeView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Alternate between the two backgrounds; index 1 is held for 20 ms
		view.colorIndex = (view.colorIndex + 1) % 2;
		view.setBackgroundResource(view.colors[view.colorIndex]);
		// With the torch off, posting stops only after the view returns to index 0, so it never
		// rests on index 1.
		if (LightActivity.torchOn || view.colorIndex == 1) {
			view.handler.postDelayed(this, view.colorIndex == 1 ? 20L : LightActivity.frequency);
		}
	}
}
