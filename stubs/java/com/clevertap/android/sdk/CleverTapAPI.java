package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the CleverTap analytics SDK. There is no CleverTap server: each event, profile and
 * token it receives is written to the log under the tag "CleverTap", so a run can read them back.
 */
public class CleverTapAPI {

    public static final String TAG = "CleverTap";

    private static CleverTapAPI instance;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public void pushProfile(Map<String, Object> profile) {
        Log.i(TAG, "profile " + profile);
    }

    public void pushEvent(String eventName, Map<String, Object> properties) {
        Log.i(TAG, "event " + eventName + " " + properties);
    }

    public void pushFcmRegistrationId(String token, boolean register) {
        Log.i(TAG, "token " + token + " register=" + register);
    }

    public void pushFacebookUser(JSONObject facebookUser) {
        Log.i(TAG, "facebook user " + facebookUser);
    }
}
