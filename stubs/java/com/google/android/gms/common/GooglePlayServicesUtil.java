package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for Google Play services' availability check: the device has Play services, so
 * isGooglePlayServicesAvailable answers SUCCESS.
 */
public final class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(android.content.Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Services missing (1), out of date (2) or disabled (3). */
    public static boolean isUserRecoverableError(int resultCode) {
        return resultCode >= 1 && resultCode <= 3;
    }

    public static Dialog getErrorDialog(int resultCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + resultCode).create();
    }
}
