/*
 * Base for the settings screen of a single app widget. It reads the widget id from the fragment
 * arguments before the preference hierarchy is built, keeps its values in a separate widget
 * settings file, and exposes preference keys and a settings repository that are created lazily.
 * Each lazy value comes from a WidgetPreferenceSupplier given this fragment and an index from 0 to
 * 6. It is computed on the first getter call and reused after that.
 */
package com.dalrimex.smokinglog.preference;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import settings.SettingsRepository;

import app.widget2.WidgetPreferenceSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class WidgetPreferenceFragment extends PreferenceFragment {

    /**
     * Indexes 0 to 5 feed the String key getters and index 6 feeds getWidgetSettings; a supplier
     * that returned any other type would make the getter's cast throw ClassCastException.
     */
    private final Lazy KEY_BACKGROUND_COLOR$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 0));
    private final Lazy KEY_CLICK_ACTION$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 1));
    private final Lazy KEY_SUMMARY_FIELD_1$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 2));
    private final Lazy KEY_SUMMARY_FIELD_2$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 3));
    private final Lazy KEY_SUMMARY_FIELD_3$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 4));
    private final Lazy KEY_SUMMARY_FIELD_4$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 5));
    private final Lazy widgetSettings$delegate = LazyKt.lazy(new WidgetPreferenceSupplier(this, 6));
    /**
     * Stays 0 until onCreatePreferences runs, and once that succeeds it is never
     * INVALID_APPWIDGET_ID.
     */
    private int widgetId;

    public WidgetPreferenceFragment() {
        super();
    }

    public final String getKEY_BACKGROUND_COLOR() {
        return (String) KEY_BACKGROUND_COLOR$delegate.getValue();
    }

    public final String getKEY_CLICK_ACTION() {
        return (String) KEY_CLICK_ACTION$delegate.getValue();
    }

    public final String getKEY_SUMMARY_FIELD_1() {
        return (String) KEY_SUMMARY_FIELD_1$delegate.getValue();
    }


    public final String getKEY_SUMMARY_FIELD_2() {
        return (String) KEY_SUMMARY_FIELD_2$delegate.getValue();
    }

    public final String getKEY_SUMMARY_FIELD_3() {
        return (String) KEY_SUMMARY_FIELD_3$delegate.getValue();
    }

    public final String getKEY_SUMMARY_FIELD_4() {
        return (String) KEY_SUMMARY_FIELD_4$delegate.getValue();
    }

    public final int getWidgetId() {
        return widgetId;
    }

    public final SettingsRepository getWidgetSettings() {
        return (SettingsRepository) widgetSettings$delegate.getValue();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle extras = getArguments();
        // Fails fast because the screen cannot tell which widget it edits. For example, arguments
        // that lack the extra yield INVALID_APPWIDGET_ID and throw IllegalStateException.
        if (extras == null) {
            throw new IllegalArgumentException("Unable to retrieve widget id".toString());
        }
        this.widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            throw new IllegalStateException("Unable to retrieve widget id".toString());
        }
        // The id is assigned before the superclass call, so anything that call triggers can
        // already read getWidgetId.
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    @Override
    public void setPreferencesFromResource(int preferencesResId, String key) {
        // Widget screens must build their preferences in code; loading them from an XML resource
        // always throws.
        throw new UnsupportedOperationException("Create preferences programmatically.");
    }

    @Override
    public abstract String getLogTag();

    @Override
    public String getSharedPreferencesName() {
        return "com.dalrimex.SmokingLog.settings.WidgetSettings";
    }

    @Override
    public boolean logSettingChangedEvent() {
        // Returns false for every widget setting change.
        return false;
    }
}
