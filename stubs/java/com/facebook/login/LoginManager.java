package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;

/**
 * Stand-in for the Facebook login manager. Logging in starts the device's Facebook login screen
 * (the action "com.facebook.LOGIN") for a result.
 */
public class LoginManager {

    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static Intent loginIntent(Collection<String> permissions) {
        return new Intent("com.facebook.LOGIN").putExtra("permissions", permissions.toArray(new String[0]));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(permissions), REQUEST_CODE);
    }
}
