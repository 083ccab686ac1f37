/*
 * Sends named events to CleverTap, one new thread per call, and builds the standard user fields
 * from the session. track turns a null property map into an empty one and starts a TrackingThread.
 * The thread switches to the application context and pushes the event. Exceptions on either side
 * are logged, not thrown to the caller.
 */
package com.brimero.raichurgen.analytics;

import android.app.Activity;
import android.content.Context;

import androidx.collection.ArrayMap;

import com.clevertap.android.sdk.CleverTapAPI;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.ParseUser;

public class EventTracker {

    /**
     * The user fields that screens send with their events: the signed-in user's names, or "NA"
     * for each without a session.
     */
    public static ArrayMap<String, Object> userFields(Context context) {
        ArrayMap<String, Object> fields = new ArrayMap<>();
        // SessionManager decides whether anyone is signed in, and the Parse current user is read
        // only when it reports a login.
        ParseUser user = new SessionManager(context).isLoggedIn() ? ParseUser.getCurrentUser() : null;
        fields.put("user name", user != null ? user.getUsername() : "NA");
        fields.put("first name", user != null ? user.get("first_name") : "NA");
        fields.put("last name", user != null ? user.get("last_name") : "NA");
        return fields;
    }

    public static void track(String eventName,
                             ArrayMap<String, Object> eventProperties,
                             Context context) {
        try {
            if (eventProperties == null)
                eventProperties = new ArrayMap<>();
            // Each call gets its own thread, so events from rapid calls may arrive in any order.
            new TrackingThread(eventName, eventProperties, context).start();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private static class TrackingThread extends Thread {

        private ArrayMap attributes;
        private String eventName;
        private Context context;

        TrackingThread(String eventName,
                       ArrayMap eventProperties, Context context) {
            this.eventName = eventName;
            this.attributes = eventProperties;
            this.context = context;
        }

        public void run() {

            try {
                // Only an Activity context is tracked, through its application context; any other
                // context makes the thread return without sending anything.
                if (context instanceof Activity)
                    context = context.getApplicationContext();
                else
                    return;

                try {
                    CleverTapAPI.getDefaultInstance(context).pushEvent(eventName, attributes);
                } catch (Exception e) {
                    DialogUtils.logException(e);
                }
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
        }
    }
}
