/*
 * Opens an email composer for feedback, with the app's name in the subject, letting the user pick
 * the app.
 */
package com.seltanex.strobelight.light;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltanex.strobelight.R;

class FeedbackClickListener implements View.OnClickListener {
    final LightActivity activity;

    FeedbackClickListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choices to apps that handle that scheme.
        Intent msg = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@mail.example", null));
        msg.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(
                R.string.app_name) + " - Your opinion");
        activity.startActivity(Intent.createChooser(msg, "Send feedback..."));

    }
}
