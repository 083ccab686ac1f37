/*
 * Activity that supplies the all-users layout resource through getLayoutResId and adds no other
 * behavior. Its two-bundle onCreate only forwards both bundles to BaseActivity.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;

public class UserPersonalDetailsView extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.all_users_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
