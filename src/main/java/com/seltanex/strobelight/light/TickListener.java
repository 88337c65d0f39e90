package com.seltanex.strobelight.light;

/**
 * Interface definition for a callback to be invoked when a timer tick completes
 * and the next one starts.
 */
public interface TickListener {
    /**
     * Callback called when a timer tick completes.
     *
     * @param period the period in millis between two ticks.
     */
    void onTick(long period);
}
