package app.ads;

/**
 * Companion-style holder, one instance per kind; SmokingLogDatabase creates kind 18 when its
 * class is initialised.
 */
public final class AdConfig {

    public final int kind;

    public AdConfig(int kind, int unused) {
        this.kind = kind;
    }
}
