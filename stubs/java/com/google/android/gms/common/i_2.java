package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for Google Play services' availability check, under the name the app calls: the device
 * has Play services, so f() answers 0 (success).
 */
public final class i_2 {

    /** isGooglePlayServicesAvailable */
    public static int f(android.content.Context context) {
        return 0;
    }

    /** isUserResolvableError: services missing (1), out of date (2) or disabled (3). */
    public static boolean b(int resultCode) {
        return resultCode >= 1 && resultCode <= 3;
    }

    /** getErrorDialog */
    public static Dialog a(int resultCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + resultCode).create();
    }
}
