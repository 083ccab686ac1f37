/*
 * Static screen: it only supplies activity_help as its layout through getLayoutResId.
 */
package com.brimero.raichurgen.activities.other;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help;
    }
}
