/*
 * Shares the app: on a click it builds a plain-text send intent whose text is the app's name
 * followed by its store page link for this package, and hands it to the system chooser.
 */
package com.seltanex.strobelight.light;

import android.content.Intent;
import android.view.View;

import com.seltanex.strobelight.R;

class ShareClickListener implements View.OnClickListener {
    final LightActivity activity;

    ShareClickListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent msg = new Intent(Intent.ACTION_SEND);
        msg.setType("text/plain");
        msg.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(msg, "Share via..."));
    }
}
