/*
 * Stand-in for play-services-auth's UserRecoverableAuthException (Google sign-in is a sign-in service
 * that is not rebuilt here): GoogleAccountCredential's request handler catches it by type; the
 * stand-in's token call never throws it.
 */
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
