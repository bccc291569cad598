// Stand-in for the WebEngage analytics SDK's User (com.webengage.sdk.android), which no registry
// here serves: it accepts who the user is and sends nothing.
package com.webengage.sdk.android;

public class User {

    User() {
    }

    public void login(String userId) {
    }

    public void setEmail(String email) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setFirstName(String firstName) {
    }
}
