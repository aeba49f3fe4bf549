/*
 * Stand-in for play-services-auth's GoogleSignInAccount (Google sign-in is a sign-in service that is
 * not rebuilt here): the account that signed in, by e-mail and display name, with the scopes it granted.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.Collections;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String email, String displayName) {
        this(email, displayName, Collections.emptySet());
    }

    GoogleSignInAccount(String email, String displayName, Set<Scope> grantedScopes) {
        this.email = email;
        this.displayName = displayName;
        this.grantedScopes = grantedScopes;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
