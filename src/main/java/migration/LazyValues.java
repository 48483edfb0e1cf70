/*
 * Supplies a set of values through one Function0 class. Each instance has a fixed kind, and invoke
 * returns the value for that kind. It may be a log message, a Boolean default taken from resources
 * or settings, a localized preference key, a colour int, or a 24 hour Duration. invoke computes
 * the value afresh on every call and keeps no cache. The static constants share one instance per
 * kind; kinds 14 and 15 have no constant here.
 */
package migration;

import app.config.SettingValues;
import app.resources.LocalizedStrings;
import app.util2.ContextHelper;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.internal.Lambda;

import java.time.Duration;
import kotlin.jvm.functions.Function0;

/**
 * Lazily computed log messages, setting keys, defaults and durations, selected by kind.
 */
public final class LazyValues extends Lambda implements Function0 {

    /**
     * Each constant fixes one kind; invoke() maps the kind to its value.
     */
    public static final LazyValues BACKUP_FAILED_MESSAGE;
    public static final LazyValues MIGRATION_FAILED_MESSAGE;
    public static final LazyValues SMOKES_PER_PACK_ERROR;
    public static final LazyValues TIMER_SHOWN_LOG;
    public static final LazyValues DATE_NOT_CURRENT_LOG;
    public static final LazyValues SHOW_MONEY_DEFAULT;
    public static final LazyValues SHOW_TIME_DEFAULT;
    public static final LazyValues DENSITY_KEY;
    public static final LazyValues SHOW_MONEY_KEY;
    public static final LazyValues SHOW_TIME_KEY;
    public static final LazyValues ENABLE_TIMER_DEFAULT;
    public static final LazyValues ENABLE_TIMER_KEY;
    public static final LazyValues BLACK_26_COLOR;
    public static final LazyValues WEAR_START_ERROR;
    public static final LazyValues DAY_DURATION;

    /**
     * Selects the branch of invoke and of the two helper methods; it is fixed at construction.
     */
    public final int kind;

    public LazyValues(int kind) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
    }

    static {
        BACKUP_FAILED_MESSAGE = new LazyValues(0);
        MIGRATION_FAILED_MESSAGE = new LazyValues(1);
        SMOKES_PER_PACK_ERROR = new LazyValues(2);
        TIMER_SHOWN_LOG = new LazyValues(3);
        DATE_NOT_CURRENT_LOG = new LazyValues(4);
        SHOW_MONEY_DEFAULT = new LazyValues(5);
        SHOW_TIME_DEFAULT = new LazyValues(6);
        DENSITY_KEY = new LazyValues(7);
        SHOW_MONEY_KEY = new LazyValues(8);
        SHOW_TIME_KEY = new LazyValues(9);
        ENABLE_TIMER_DEFAULT = new LazyValues(10);
        ENABLE_TIMER_KEY = new LazyValues(11);
        BLACK_26_COLOR = new LazyValues(12);
        WEAR_START_ERROR = new LazyValues(13);
        // Kind 16 has no case in invoke, so it reaches the default and yields 24 hours; so does
        // any other kind that is not handled, negative ones included.
        DAY_DURATION = new LazyValues(16);
    }

    /**
     * Kinds 5 and 6 read boolean resources, and every other kind, 10 among them, falls through to
     * the timer setting.
     */
    public final Boolean getBooleanSetting() {
        int kind = this.kind;
        if (kind == 5) {
            return ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_smoke_list_show_money);
        }
        if (kind == 6) {
                return ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_smoke_list_show_time);
            }
        // Unboxing throws if the setting holds null.
        return ((Boolean) SettingValues.enableSmokeTimer.getValue()).booleanValue();
    }

    /**
     * Kinds 7 to 9 read the smoke list keys, and every other kind, 11 among them, gets the timer
     * key.
     */
    public final String getKeySetting() {
        int kind = this.kind;
        if (kind == 7) {
            return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smoke_list_density);
        }
        if (kind == 8) {
            return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smoke_list_show_money);
        }
        if (kind == 9) {
            return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smoke_list_show_time);
        }
        return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_smoke_timer);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Database backup failed";
            case 1:
                return "Database migration failed";
            case 2:
                return "Failed to set smokes per pack";
            case 3:
                return "showTimerAndFinish() - showing timer";
            case 4:
                return "showTimerAndFinish() - date is not current";
            case 5:
            case 6:
                // Both defaults go to getBooleanSetting, which separates them again by kind.
                return this.getBooleanSetting();
            case 7:
            case 8:
            case 9:
                return this.getKeySetting();
            case 10:
                // Kind 10 reaches the last branch of getBooleanSetting, the enableSmokeTimer
                // value.
                return this.getBooleanSetting();
            case 11:
                // Kind 11 reaches the last branch of getKeySetting, the enable timer key.
                return this.getKeySetting();
            case 12:
                // The colour int is returned boxed as an Integer.
                return androidx.core.content.ContextCompat.getColor(ContextHelper.getAppContext(), R.color.black_26);
            case 13:
                return "Failed to start WearService";
            case 14:
                return "Broadcast received: Intent.ACTION_TIME_TICK";
            case 15:
                return "android.os.Vibrator is deprecated. Use android.os.VibratorManager to retrieve the default system vibrator.";
            default:
                return Duration.ofHours(24L);
        }
    }
}
