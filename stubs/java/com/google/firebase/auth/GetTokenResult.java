// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase.auth), which no registry here
// serves: a signed-in user's ID token.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
