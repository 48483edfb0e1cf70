/*
 * Shared WearPath for "/settings" that carries no id.
 */
package app.wear;

public final class SettingsPath extends WearPath {
    public static final SettingsPath INSTANCE = new SettingsPath();

    public SettingsPath() {
        super("/settings");
    }
}
