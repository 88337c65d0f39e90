package com.seltanex.strobelight.light;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.strobelight.R;

class StrobeView extends View {
    int[] colors = {R.color.lightOff, R.color.lightOn};
    int colorIndex = 0;
    Handler handler;

    public StrobeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // we set a new onTouchEventListener
        this.setOnTouchListener(new StrobeTouchListener(this.getContext()));
        handler = new Handler();
    }

    /**
     * Schedules view blink action.
     */
    void blink() {
        handler.postDelayed(new StrobeBlinkTask(this), 0);
    }
}
