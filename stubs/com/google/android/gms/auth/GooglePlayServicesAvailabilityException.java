/*
 * Stand-in for play-services-auth's GooglePlayServicesAvailabilityException (Google sign-in is a
 * sign-in service that is not rebuilt here): GoogleAccountCredential's request handler catches it by
 * type; the stand-in's token call never throws it.
 */
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public GooglePlayServicesAvailabilityException(String message) {
        super(message);
    }
}
