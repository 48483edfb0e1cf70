package migration;

import kotlin.jvm.functions.Function0;

/**
 * Log messages of {@link com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity} when it
 * closes, passed to the log helpers as message suppliers.
 */
public enum MigrationMessage implements Function0<String> {
    /** Closing after a smoke was added: the timer screen opens next. */
    EDIT_CLOSED("closeScreen() - showing timer"),
    /** Closing after viewing or editing a smoke. */
    VIEW_CLOSED("closeScreen() - closing");

    private final String message;

    MigrationMessage(String message) {
        this.message = message;
    }

    @Override
    public String invoke() {
        return message;
    }
}
