/*
 * Stand-in for play-services-auth's GoogleAuthUtil, which google-api-client-android's
 * GoogleAccountCredential calls for its OAuth token (Google sign-in is a sign-in service that is not
 * rebuilt here): a token for the signed-in account and the scopes it granted, kept in memory.
 */
package com.google.android.gms.auth;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" and the scope URIs, separated by spaces, as GoogleAccountCredential builds it. */
    public static synchronized String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new GoogleAuthException("Not signed in: " + accountName);
        }
        for (String uri : scope.replaceFirst("^oauth2:", "").trim().split("\\s+")) {
            if (!GoogleSignIn.hasPermissions(account, new Scope(uri))) {
                throw new GoogleAuthException("Scope not granted: " + uri);
            }
        }
        String key = accountName + " " + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(key, token);
        }
        return token;
    }

    public static synchronized void clearToken(Context context, String token) {
        tokens.values().remove(token);
    }
}
