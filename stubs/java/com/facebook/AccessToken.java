package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for a Facebook access token. It holds the account that the login result carried
 * (the extras "id", "email", "first_name", "last_name"), which the stand-in Graph API answers
 * from.
 */
public class AccessToken {

    final Bundle account;

    public AccessToken(Bundle account) {
        this.account = account;
    }
}
