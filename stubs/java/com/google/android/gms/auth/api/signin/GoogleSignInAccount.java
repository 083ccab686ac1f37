package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google account: its email and display name.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
