package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in's client. The account picker is the device's; its result Intent
 * carries the chosen account as the extras "email" and "display_name", which
 * getSignInResultFromIntent reads. Without an email the sign-in failed.
 */
public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return new GoogleSignInResult(email == null ? null
                : new GoogleSignInAccount(email, data.getStringExtra("display_name")));
    }
}
