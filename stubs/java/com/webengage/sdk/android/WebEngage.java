// Stand-in for the WebEngage analytics SDK (com.webengage.sdk.android), which no registry here
// serves: it accepts the app's user and event calls and sends nothing.
package com.webengage.sdk.android;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }
}
