/*
 * Shows the preference screen and keeps the MOD and FREQ entries opposite each other, driven by
 * the TOUCH boolean. This is applied on each resume and on every TOUCH change while the fragment
 * exists.
 */
package com.seltanex.strobelight.light;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.seltanex.strobelight.R;

public class StrobeSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	private SharedPreferences sharedPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		// Stays registered until onDestroy, so TOUCH changes made while the fragment is stopped
		// still update the entries.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Sets the states on each resume; an unset TOUCH counts as true, as in the listener.
		updateEnabledStates(sharedPreferences.getBoolean("TOUCH", true));
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences prefs, String key) {
		// Other keys are ignored because only TOUCH decides which entry is enabled.
		if (key.equals("TOUCH")) {
			updateEnabledStates(prefs.getBoolean("TOUCH", true));
		}
	}

	// "MOD" is only editable in touch mode, "FREQ" only outside of it
	private void updateEnabledStates(boolean touchEnabled) {
		getPreferenceScreen().findPreference("MOD").setEnabled(touchEnabled);
		getPreferenceScreen().findPreference("FREQ").setEnabled(!touchEnabled);
	}
}
