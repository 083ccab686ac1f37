package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, under the names the app calls: k() is getInstance and b()
 * getToken. The token is a random one, made once per process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId k() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String b() {
        return token;
    }
}
