package com.dorlevex.jogobiblicofree.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dorlevex.jogobiblicofree.R;

/**
 * Sound setting. Its check box is stored under "EnablePreferences" in the default shared
 * preferences, which every screen reads with default true.
 */
public class Preferencias extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}

}
