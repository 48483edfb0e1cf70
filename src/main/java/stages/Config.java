package stages;

import app.launcher.LauncherStage;

/**
 * One launcher stage. The id names the stage: 0 changelog, 1 database check, 2 database migration,
 * 3 first launch, 4 starting the services, 5 update check. The launcher view model decides from
 * the id whether the stage has work and which message it shows; the launcher activity picks the
 * stage fragment from it.
 */
public final class Config extends LauncherStage {

    public final int id;

    public Config(int id) {
        this.id = id;
    }
}
