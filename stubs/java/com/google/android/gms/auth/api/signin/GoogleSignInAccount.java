package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google account, under the names the app calls: q() is the email, l() the display
 * name.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String q() {
        return email;
    }

    public String l() {
        return displayName;
    }
}
