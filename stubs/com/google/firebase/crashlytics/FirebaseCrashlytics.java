// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics): there is no
// crash-report back end here, so the instance reports nothing; only the members the app's code calls.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
