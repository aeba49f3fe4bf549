/*
 * Stand-in for play-services-auth's GoogleAuthException (Google sign-in is a sign-in service that is
 * not rebuilt here): GoogleAuthUtil.getToken throws it when no token can be had.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
