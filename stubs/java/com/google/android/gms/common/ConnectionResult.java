package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result. The stand-in client never fails to
 * connect, so none is made.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
}
