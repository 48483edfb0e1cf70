/*
 * Serializable base type for launcher stages, so that a stage can travel inside a Bundle.
 */
package app.launcher;

import java.io.Serializable;

public abstract class LauncherStage
        implements Serializable {
}
