package com.seltanex.strobelight.light;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    final LightActivity activity;

    RateClickListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // open the app's own page at the store
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
