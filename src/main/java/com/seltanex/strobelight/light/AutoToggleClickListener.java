/*
 * Toggles the activity's auto-adjust mode, taking the new value from the button's selected state
 * and mirroring it back on the button.
 */
package com.seltanex.strobelight.light;

import android.view.View;

class AutoToggleClickListener implements View.OnClickListener {
    final LightActivity activity;

    AutoToggleClickListener(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autoMode = !activity.autoButton.isSelected();
        activity.autoButton.setSelected(activity.autoMode);
    }
}
