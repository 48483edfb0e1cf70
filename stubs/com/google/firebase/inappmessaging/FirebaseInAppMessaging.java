// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (com.google.firebase:firebase-inappmessaging,
// not served by Maven Central): there is no messaging back end here, so no message ever arrives; the switch is only
// kept. Only the members the app's code calls.
package com.google.firebase.inappmessaging;

public final class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean automaticDataCollectionEnabled;

    private boolean messagesSuppressed;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return automaticDataCollectionEnabled;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed;
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }
}
