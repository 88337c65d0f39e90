package com.seltanex.strobelight.light;

/**
 * Hands a measured level to the level listener on the main thread, where it may touch the views.
 */
class LevelTask implements Runnable {
    final AudioLevelMeter owner;
    final double level;

    LevelTask(AudioLevelMeter owner, double level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void run() {
        // Read when the task runs, so a listener removed after posting gets nothing.
        if (owner.levelListener != null)
            owner.levelListener.onLevel(level);
    }
}
