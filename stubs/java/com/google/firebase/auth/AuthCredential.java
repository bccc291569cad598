// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth), which no registry here
// serves: the token a sign-in provider handed the app, to be exchanged for a signed-in user.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    String provider() {
        return provider;
    }

    String token() {
        return token;
    }
}
