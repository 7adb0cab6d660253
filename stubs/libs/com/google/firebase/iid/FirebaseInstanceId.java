// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid, not served).
package com.google.firebase.iid;

/**
 * Holds the push token of this installation. Only the push service hands out tokens: here that
 * is the messaging stand-in, which stores each token it delivers to the app.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * The current token, or null while the push service has not delivered one.
     */
    public String getToken() {
        return token;
    }

    /**
     * Called by the messaging stand-in when the push service delivers a new token.
     */
    public void setToken(String token) {
        // Public only in this stub. The library fetches the token itself.
        this.token = token;
    }
}
