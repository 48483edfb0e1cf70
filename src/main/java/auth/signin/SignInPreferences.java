/*
 * Process-wide holder for the private SharedPreferences file "com.google.android.gms.signin",
 * created once while instanceLock is held.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import helpers.AndroidHelpers;

/**
 * Holds the SharedPreferences used for sign-in.
 */
public final class SignInPreferences {
    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferences(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Gets the singleton instance of class.
     */
    public static SignInPreferences getInstance(Context context) {
        AndroidHelpers.checkNotNullReference(context);
        instanceLock.lock();
        try {
            // The first caller's context builds the instance and later contexts are ignored. The
            // application context is used so the stored instance does not keep an Activity alive.
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

}
