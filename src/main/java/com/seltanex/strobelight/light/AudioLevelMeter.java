/*
 * Measures microphone loudness: start() begins 8 kHz mono 16-bit recording and a SamplingLoop
 * thread that keeps calling readLevel while running is true, turning each level into a blink
 * period for the tick listener. readLevel computes the RMS of one buffer, posts it to the level
 * listener through handler and returns it divided by scale. start() needs initRecorder to have
 * succeeded.
 */
package com.seltanex.strobelight.light;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

public class AudioLevelMeter {
	private int bufferSize;
	private AudioRecord recorder;
	private double rms;

	// current period, scale, interval, running state
	int period;
    double scale = 100;
    int interval = 200;
	boolean running;
	
	TickListener tickListener = null;
	LevelListener levelListener = null;
    private Thread thread;
    /**
     * Bound to the thread that builds the meter, so level callbacks run there instead of on the
     * sampling thread.
     */
    Handler handler = new Handler();
	
	public AudioLevelMeter() {
		initRecorder();
	}

	final double readLevel() {
		try {
			short[] buffer = new short[bufferSize];
			if (recorder != null) {
				int samplesRead = recorder.read(buffer, 0, bufferSize);
				double sum = 0;
				for (int i = 0; i < samplesRead; i++) {
					sum += buffer[i] * buffer[i];
				}
				// E.g. samples 30 and -40 give sqrt((900 + 1600) / 2) ≈ 35.4; each square fits in
				// an int, even for -32768.
				rms = Math.sqrt(sum / samplesRead);
				if (levelListener != null)
					handler.post(new LevelTask(this, rms));
			    // With scale 100, an RMS of 50 returns 0.5, which SamplingLoop turns into a 100 ms
			    // period when interval is 200.
			    return (rms / scale);
			} 
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Used when there is no recorder or the read threw; SamplingLoop turns 1.0 into period 0,
		// then raises it to 50 ms.
		return 1.0;
	}

	public void initRecorder() {
		try {
			bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);			
		} catch (Exception e) {
			Log.e("TrackingFlow", "Exception", e);
		}
	}

	public void setScale(double s) {
		scale = s;
    }

	public void setInterval(int ms) {
		interval = ms;
	}

    public void setTickListener(TickListener listener) {
	    tickListener = listener;
    }

	public void setLevelListener(LevelListener listener) {
		levelListener = listener;
	}

    public void setRunning(boolean value) {
		running = value;
    }

	public void release() {
        if (recorder !=  null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }

        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
		levelListener = null;
		tickListener = null;
	}

    public void start() {
        recorder.startRecording();
        thread = new Thread(new SamplingLoop(this));
        thread.start();
    }

    public void pause() {
        recorder.stop();
    }

}
