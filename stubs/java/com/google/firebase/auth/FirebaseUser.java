// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth), which no registry here
// serves: the signed-in user. Its ID token is worked out from the provider's token, the same
// token always giving the same ID token, so a backend can tell users apart by it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseUser {

    private final String idToken;

    FirebaseUser(AuthCredential credential) {
        // This is not a signed JWT as Firebase issues but the provider, a colon and 64 hex digits
        // (32 digest bytes).
        idToken = credential.provider() + ":" + sha256(credential.token());
    }

    /** The token is worked out locally, so a forced refresh gives the same one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
