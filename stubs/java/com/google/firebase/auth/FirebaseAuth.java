// Stand-in for Firebase Auth (com.google.firebase.auth), which no registry here serves: a sign-in
// service that can't be reached here. No user is signed in until signInWithCredential succeeds
// with a provider's token; the results are play-services-tasks Tasks, already complete.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Kept in memory only, while Firebase keeps the signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token() == null || credential.token().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The " + credential.provider() + " credential holds no token."));
        }
        currentUser = new FirebaseUser(credential);
        return Tasks.forResult(new AuthResult());
    }
}
