package com.seltanex.strobelight.light;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.strobelight.R;

class StrobeView extends View {
    /**
     * Holds color resource ids, not color values, so they must be resolved before drawing.
     */
    int[] colors = {R.color.lightOff, R.color.lightOn};
    int colorIndex = 0;
    Handler handler;
    StrobeTouchListener touchListener;

    public StrobeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // we set a new onTouchEventListener
        this.setOnTouchListener(touchListener = new StrobeTouchListener(this.getContext()));
        handler = new Handler();
    }

    @Override
    protected void onDetachedFromWindow() {
        // the view is gone with its screen: give its camera back
        touchListener.controller.release();
        super.onDetachedFromWindow();
    }

    /**
     * Schedules view blink action.
     */
    void blink() {
        // A delay of 0 runs the blink after the current touch event has been handled.
        handler.postDelayed(new StrobeBlinkTask(this), 0);
    }
}
