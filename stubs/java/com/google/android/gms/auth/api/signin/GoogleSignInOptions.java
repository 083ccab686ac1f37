package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options, under the names the app calls. The account data comes
 * from the sign-in result, so the options hold nothing.
 */
public class GoogleSignInOptions {

    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions q = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions base) {
        }

        /** requestEmail */
        public Builder b() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
