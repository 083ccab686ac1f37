/*
 * Gives BaseActivity the settings_activity layout through getLayoutResId and adds no behaviour of
 * its own in onCreate.
 */
package com.brimero.raichurgen.activities.settings;

import android.os.Bundle;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
