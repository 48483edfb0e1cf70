package ads;

import kotlin.jvm.functions.Function0;

/**
 * Log message about the ads state; it reports the new "ads enabled" value (kind 0 is the only kind in use).
 */
public final class AdsEvent implements Function0<String> {

    public final int kind;
    public final boolean value;

    public AdsEvent(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String invoke() {
        return "Ads enabled: " + value;
    }
}
