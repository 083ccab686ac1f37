/*
 * Base activity for screens that supply their layout through getLayoutResId. onCreate inflates
 * that layout and, when it has a view with id toolbar, installs the view as the action bar with a
 * back-arrow home indicator. A home press is routed to onBackPressed.
 */
package com.brimero.raichurgen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brimero.raichurgen.R;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_navigation_arrow_back);
        }
    }

    /**
     * Only usable when the layout had a toolbar view, because the field stays null otherwise.
     */
    protected void setToolbarIcon(int resId) {
        toolbar.setNavigationIcon(resId);

    }

    protected abstract int getLayoutResId();

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);

    }

}
