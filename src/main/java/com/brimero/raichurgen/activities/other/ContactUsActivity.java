/*
 * onCreate makes the activity the click listener of both contact views and logs the open event.
 * onClick tells the two views apart by id, logs a matching event, and starts the intent.
 */
package com.brimero.raichurgen.activities.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;


import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.helpers.DialogUtils;

/**
 * Shows the contact phone and mail (string resources); a tap on either opens the dialer or a new
 * mail.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tracks only the shared user fields; failures are logged.
     */
    private void logEvent(String eventName) {
        try {
            EventTracker.track(eventName, EventTracker.userFields(this), this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.contactPhone).setOnClickListener(this);
        findViewById(R.id.contactEmail).setOnClickListener(this);
        logEvent(AnalyticsEvents.contactUsOpened);
    }

    @Override
    public void onClick(View v) {
        // Any failure to start an intent, such as no app able to handle it, is logged.
        try {
            if (v.getId() == R.id.contactPhone) {
                logEvent(AnalyticsEvents.contactPnClicked);
                // ACTION_DIAL fills in the number without calling, and ACTION_SENDTO with mailto:
                // limits the choice to mail apps.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone))));
            } else if (v.getId() == R.id.contactEmail) {
                logEvent(AnalyticsEvents.contactEmClicked);
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
}
