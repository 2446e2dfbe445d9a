package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * Stand-in for play-services-auth's GoogleSignInAccount: the signed-in account's e-mail, and a
 * token made from it that the Drive client sends as its bearer token.
 */
public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return email;
    }

    public String getIdToken() {
        // A prefixed e-mail, not Google's signed JWT.
        return "local-" + email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
