package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * Stand-in for Google sign-in's entry point: GOOGLE_SIGN_IN_API is the sign-in API that the
 * client adds, GoogleSignInApi the sign-in client.
 */
public final class Auth {

    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
