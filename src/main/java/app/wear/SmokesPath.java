/*
 * Shared WearPath for "/smokes/" with no id; ServiceDependencyProvider registers its data listener
 * on it.
 */
package app.wear;

public final class SmokesPath extends WearPath {
    public static final SmokesPath INSTANCE = new SmokesPath();

    public SmokesPath() {
        super("/smokes/");
    }
}
