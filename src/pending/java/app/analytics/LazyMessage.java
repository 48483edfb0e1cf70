package app.analytics;

import com.google.android.gms.internal.measurement.n1_2;

import dh.g_2;

/**
 * Returns the message for kind, wrapping text; kinds 1 through 4 give the same "Failed to get"
 * form, and any kind outside 0 to 5 gives the serialize form.
 */
public final class LazyMessage extends g_2 implements ch.a_2 {

    public final int kind;
    public final String text;

    public LazyMessage(String text, int kind) {
        super(0);
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        String text = this.text;
        switch (kind) {
            case 0:
                return n1_2.g("Logging event '", text, "'");
            case 1:
                return n1_2.g("Failed to get '", text, "'");
            case 2:
                return n1_2.g("Failed to get '", text, "'");
            case 3:
                return n1_2.g("Failed to get '", text, "'");
            case 4:
                return n1_2.g("Failed to get '", text, "'");
            case 5:
                return n1_2.g("deserialize(", text, ")");
            default:
                return n1_2.g("serialize(", text, ")");
        }
    }
}
