/*
 * Stand-in for the ad service's banner AdView (the ad SDK is not served by Maven Central):
 * a plain view whose loads always fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final AdLoad load = new AdLoad();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    /**
     * The request is ignored here, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
        load.start();
    }
}
