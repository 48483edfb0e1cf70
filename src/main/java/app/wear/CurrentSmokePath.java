/*
 * Shared WearPath for "/smokes/current" with no id, targeted by SmokesSyncCoroutine.
 */
package app.wear;

public final class CurrentSmokePath extends WearPath {
    public static final CurrentSmokePath INSTANCE = new CurrentSmokePath();

    public CurrentSmokePath() {
        super("/smokes/current");
    }
}
