package com.seltanex.strobelight.light;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Each instance opens its own FlashController, so below Android M every StrobeView holds a camera
 * 1 device until it is detached.
 */
class StrobeTouchListener implements View.OnTouchListener {
    FlashController controller;

    /**
     * Static, so shared by every view; LightActivity.readPreferences sets the two touch flags.
     */
    static boolean touching;
    /**
     * On-touch blink action enables/disables
     */
    static boolean blinkOnTouch;
    /**
     * On-touch view animation enables/disables
     */
    static boolean pulseOnTouch;
    static boolean adjustOnDrag;
    static int sliderValue, baseValue;


    StrobeTouchListener(Context context) {
        controller = new FlashController(context);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // switch on the motion event type
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // blink torch at touch
                if (blinkOnTouch)
                    // schedule a single blink
                    controller.scheduleBlink();

                // pulse view at touch
                if (pulseOnTouch)
                    ((StrobeView) v).blink();

                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            default: break;
        }

        // update the slider value from the touch position on drag
        if (adjustOnDrag) {
            // A base of 80 at x 250 in a 1000 px wide view gives 55.
            sliderValue = baseValue - (int) (event.getX() / v.getWidth() * 100);
        }

        // Consuming ACTION_DOWN is what brings the later move and up events here.
        return true;
    }
}
