// Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth), which no registry here
// serves: the outcome of a successful sign-in.
package com.google.firebase.auth;

/**
 * Has no getUser(), unlike Firebase's AuthResult.
 */
public class AuthResult {

    AuthResult() {
    }
}
