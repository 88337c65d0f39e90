package com.seltanex.strobelight.light;

class SamplingLoop implements Runnable {
    final AudioLevelMeter owner;

    SamplingLoop(AudioLevelMeter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.running) {
            // louder audio gives a shorter period
            owner.period = owner.interval - (int) (owner.readLevel() * owner.interval);

            // keep the period at 50 ms or more
            if (owner.period < 50)
                owner.period = 50;

            // notify a tick listener if any has been set
            if (owner.tickListener != null)
                owner.tickListener.onTick(owner.period);

            try {
                // Reads repeat about every 30 ms plus the time the read itself takes.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
