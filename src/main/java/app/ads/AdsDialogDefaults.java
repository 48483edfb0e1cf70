package app.ads;

/**
 * Companion instance that AbstractDialogFragment creates once when it loads; it holds only the
 * kind and value it was made with (AbstractDialogFragment keeps its constants itself).
 */
public final class AdsDialogDefaults {
    public final int kind;
    public final int value;

    public AdsDialogDefaults(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
