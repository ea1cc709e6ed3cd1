/*
 * Shows the preference screen from the settings XML, which holds the facebook_server and
 * tumblr_server values the feed fragments read.
 */
package com.lorsania.funmate;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The servers that the feeds read from (res/xml/settings.xml).
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
