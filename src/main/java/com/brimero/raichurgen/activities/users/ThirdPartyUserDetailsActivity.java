/*
 * Activity that gives BaseActivity the third-party user details layout through getLayoutResId. The
 * two-bundle onCreate override only passes both arguments on to the superclass.
 */
package com.brimero.raichurgen.activities.users;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;

public class ThirdPartyUserDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_third_party_user_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
