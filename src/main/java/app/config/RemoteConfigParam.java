/*
 * Produces configuration values on demand. Each constant carries a fixed kind, and invoke switches
 * on it to return a fixed message, a default read from app resources or SettingValues, or a
 * localized key string. The settings classes hand several constants to Kotlin lazy(...), so each
 * one is evaluated once per holder there; calls to invoke itself are not cached.
 * getBooleanDefault, getPriceDefault and getKey are the helpers invoke uses for the
 * resource-backed, price and key kinds.
 */
package app.config;

import androidx.lifecycle.MutableLiveData;

import app.resources.LocalizedStrings;

import app.util2.ContextHelper;

import kotlin.jvm.functions.Function0;

import kotlin.collections.EmptyList;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;

import kotlin.jvm.internal.Lambda;

public final class RemoteConfigParam extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke and in each helper and is set once. For example,
     * KEY_SMOKES_PER_PACK has kind 17, which invoke sends to getKey, and getKey maps to
     * R.string.key_smokes_per_pack.
     */
    private final int kind;
    /**
     * Kinds 24 to 28 also return strings from getKey, here the resources named action_*.
     */
    public static final RemoteConfigParam ACTION_FORCE_CRASH = new RemoteConfigParam(24);
    public static final RemoteConfigParam ACTION_SHOW_RATE_DIALOG = new RemoteConfigParam(25);
    public static final RemoteConfigParam ACTION_SHOW_UPDATE_ACTIVITY = new RemoteConfigParam(26);
    public static final RemoteConfigParam ACTION_SHOW_UPDATE_DIALOG = new RemoteConfigParam(27);
    public static final RemoteConfigParam ACTION_SHOW_UPGRADE_ACTIVITY = new RemoteConfigParam(28);
    public static final RemoteConfigParam BACKUP_FAILED_MESSAGE = new RemoteConfigParam(21);
    /**
     * Kind 29 has no case of its own and reaches invoke's default branch.
     */
    public static final RemoteConfigParam EMPTY_LIST_DATA = new RemoteConfigParam(29);
    public static final RemoteConfigParam DEFAULT_ENABLE_CRAVING = new RemoteConfigParam(2);
    public static final RemoteConfigParam DEFAULT_ENABLE_DURATION = new RemoteConfigParam(3);
    public static final RemoteConfigParam DEFAULT_ENABLE_FEELING = new RemoteConfigParam(4);
    public static final RemoteConfigParam DEFAULT_ENABLE_SATISFACTION = new RemoteConfigParam(5);
    /**
     * Kinds 6 and 7 both go through getPriceDefault, which returns a Float in either case.
     */
    public static final RemoteConfigParam DEFAULT_PRICE_PER_PACK = new RemoteConfigParam(6);
    public static final RemoteConfigParam DEFAULT_PRICE_PER_SMOKE = new RemoteConfigParam(7);
    public static final RemoteConfigParam DEFAULT_SMOKES_PER_PACK = new RemoteConfigParam(8);
    /**
     * Kind 9 returns a java.time.Duration taken from SettingValues.smokeDuration.
     */
    public static final RemoteConfigParam DEFAULT_SMOKE_DURATION = new RemoteConfigParam(9);
    public static final RemoteConfigParam EXPORT_FAILED_MESSAGE = new RemoteConfigParam(22);
    /**
     * Kinds 0, 1 and 21 to 23 return fixed English messages, not localized resources.
     */
    public static final RemoteConfigParam FETCH_FAILED_MESSAGE = new RemoteConfigParam(0);
    /**
     * Kinds 10 to 20 return preference key strings, read through getKey.
     */
    public static final RemoteConfigParam KEY_ENABLE_CRAVING = new RemoteConfigParam(10);
    public static final RemoteConfigParam KEY_ENABLE_DURATION = new RemoteConfigParam(11);
    public static final RemoteConfigParam KEY_ENABLE_FEELING = new RemoteConfigParam(12);
    public static final RemoteConfigParam KEY_ENABLE_SATISFACTION = new RemoteConfigParam(13);
    public static final RemoteConfigParam KEY_NIGHT_MODE = new RemoteConfigParam(20);
    public static final RemoteConfigParam KEY_PRICE_PER_PACK = new RemoteConfigParam(14);
    public static final RemoteConfigParam KEY_PRICE_PER_SMOKE = new RemoteConfigParam(15);
    public static final RemoteConfigParam KEY_SMOKES_PER_DAY_GOAL = new RemoteConfigParam(16);
    public static final RemoteConfigParam KEY_SMOKES_PER_PACK = new RemoteConfigParam(17);
    public static final RemoteConfigParam KEY_SMOKE_DURATION = new RemoteConfigParam(18);
    public static final RemoteConfigParam KEY_TIME_BETWEEN_SMOKES_GOAL = new RemoteConfigParam(19);
    /**
     * RemoteConfigManager passes this to its warning log when the Firebase client cannot be
     * created.
     */
    public static final RemoteConfigParam NOT_INITIALIZED_MESSAGE = new RemoteConfigParam(1);
    public static final RemoteConfigParam RESTORE_FAILED_MESSAGE = new RemoteConfigParam(23);

    public RemoteConfigParam(int i) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.invoke, which takes no arguments.
        super(0);
        this.kind = i;
    }

    public final Float getPriceDefault() {
        // Only kind 6 reads the per-smoke price. Every other kind, including 7, reads the pack
        // price (SettingValues names the two the other way round). Whatever Number type the
        // setting holds is converted to Float.
        return this.kind != 6 ? Float.valueOf(((Number) SettingValues.packPrice.getValue()).floatValue()) : Float.valueOf(((Number) SettingValues.pricePerSmoke.getValue()).floatValue());
    }

    @Override
    public final Object invoke() {
        // Every call reads its source again; nothing is stored on the instance.
        switch (this.kind) {
            case 0:
                return "Failed to fetch remote config";
            case 1:
                return "FirebaseRemoteConfig is not initialized yet";
            case 2:
                return getBooleanDefault();
            case 3:
                return getBooleanDefault();
            case 4:
                return getBooleanDefault();
            case 5:
                return getBooleanDefault();
            case 6:
                return getPriceDefault();
            case 7:
                return getPriceDefault();
            case 8:
                // Any Number held by the setting is narrowed to long. For example, an Integer 20
                // becomes 20L and a Float 20.7 also becomes 20L.
                return Long.valueOf(((Number) SettingValues.smokesPerPack.getValue()).longValue());
            case 9:
                Object value = SettingValues.smokeDuration.getValue();
                // A null duration fails here with an exception naming the getter instead of being
                // returned as null.
                Intrinsics.checkNotNullExpressionValue(value, "<get-smokeDuration>(...)");
                return (Duration) value;
            case 10:
                return getKey();
            case 11:
                return getKey();
            case 12:
                return getKey();
            case 13:
                return getKey();
            case 14:
                return getKey();
            case 15:
                return getKey();
            case 16:
                return getKey();
            case 17:
                return getKey();
            case 18:
                return getKey();
            case 19:
                return getKey();
            case 20:
                return getKey();
            case 21:
                return "Failed to create backup";
            case 22:
                return "Failed to export smokes";
            case 23:
                return "Failed to restore database";
            case 24:
                return getKey();
            case 25:
                return getKey();
            case 26:
                return getKey();
            case 27:
                return getKey();
            case 28:
                return getKey();
            default:
                // Kind 29 and any kind not listed land here and get a new MutableLiveData holding
                // an empty list on each call.
                return new MutableLiveData(EmptyList.INSTANCE);
        }
    }

    /**
     * invoke calls this only for kinds 2 to 5. Kinds 2, 3 and 4 have their own resource, and kind
     * 5, like any unlisted kind, falls to the satisfaction resource. Each read goes through
     * ContextHelper's app context, so that context must be available.
     */
    public final Boolean getBooleanDefault() {
        switch (this.kind) {
            case 2:
                return Boolean.valueOf(ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_craving));
            case 3:
                return Boolean.valueOf(ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_duration));
            case 4:
                return Boolean.valueOf(ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_feeling));
            default:
                return Boolean.valueOf(ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_satisfaction));
        }
    }

    /**
     * invoke calls this for kinds 10 to 20 and 24 to 28. Kind 28 has no case, so it and any
     * unlisted kind resolve to R.string.action_show_upgrade_activity. Each lookup goes through
     * LocalizedStrings with the app context.
     */
    public final String getKey() {
        switch (this.kind) {
            case 10:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_craving);
            case 11:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_duration);
            case 12:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_feeling);
            case 13:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_satisfaction);
            case 14:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_price_per_pack);
            case 15:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_price_per_smoke);
            case 16:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smokes_per_day_goal);
            case 17:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smokes_per_pack);
            case 18:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_smoke_duration);
            case 19:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_time_between_smokes_goal);
            case 20:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_night_mode);
            case 24:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.action_force_crash);
            case 25:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.action_show_rate_dialog);
            case 26:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.action_show_update_activity);
            case 27:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.action_show_update_dialog);
            default:
                return LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.action_show_upgrade_activity);
        }
    }
}
