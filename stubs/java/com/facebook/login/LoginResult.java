package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a Facebook login result, read from the login screen's result Intent: its extras are
 * the account, and "declined_permissions" (a String[]) the permissions the user refused.
 */
public class LoginResult {

    private final Intent data;

    public LoginResult(Intent data) {
        this.data = data;
    }

    public AccessToken getAccessToken() {
        return new AccessToken(data.getExtras());
    }

    public Set<String> getRecentlyDeniedPermissions() {
        String[] declined = data.getStringArrayExtra("declined_permissions");
        return new HashSet<>(declined == null ? Arrays.<String>asList() : Arrays.asList(declined));
    }
}
