/*
 * One-method callback receiving an HourlyRange, usable as a lambda target.
 */
package app.preference.dialog;

public interface PreferenceDialogCallback {
    void accept(HourlyRange range);
}
