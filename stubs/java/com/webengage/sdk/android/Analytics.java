// Stand-in for the WebEngage analytics SDK's Analytics (com.webengage.sdk.android), which no
// registry here serves: it accepts the app's events and screen changes and sends nothing.
package com.webengage.sdk.android;

import java.util.Map;

public class Analytics {

    Analytics() {
    }

    public void track(String eventName, Map<String, Object> attributes) {
    }

    public void screenNavigated(String screenName) {
    }
}
