/*
 * Supplies either a per-widget preference key or the settings repository, depending on kind. Kinds
 * 0 to 5 build a key from the fragment's widget id and a base name through
 * ServiceFactory.withIndexSuffix. Any other kind fetches SettingsRepository from ServiceLocator.
 */
package app.widget2;

import app.prefs.ServiceLocator;
import app.smoke3.ServiceFactory;

import com.dalrimex.smokinglog.preference.WidgetPreferenceFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import java.util.HashMap;

import settings.SettingsRepository;
import kotlin.jvm.functions.Function0;

public final class WidgetPreferenceSupplier extends Lambda implements Function0 {
    public final int kind;
    public final WidgetPreferenceFragment fragment;

    public WidgetPreferenceSupplier(WidgetPreferenceFragment widgetPreferenceFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = widgetPreferenceFragment;
    }

    public final String getPreferenceKey() {
        // Kind 0 maps to background_color and kind 1 to click_action. Kinds 2 to 4 map to
        // summary_field_1 to summary_field_3, and any other kind, reached from invoke by 5, maps
        // to summary_field_4.
        switch (this.kind) {
            case 0:
                Lazy lazy = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "background_color");
            case 1:
                Lazy lazy2 = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "click_action");
            case 2:
                Lazy lazy3 = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "summary_field_1");
            case 3:
                Lazy lazy4 = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "summary_field_2");
            case 4:
                Lazy lazy5 = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "summary_field_3");
            default:
                Lazy lazy6 = SettingsRepository.properties;
                return ServiceFactory.withIndexSuffix(this.fragment.getWidgetId(), "summary_field_4");
        }
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 all defer to getPreferenceKey, which makes its own choice by kind.
        switch (this.kind) {
            case 0:
                return getPreferenceKey();
            case 1:
                return getPreferenceKey();
            case 2:
                return getPreferenceKey();
            case 3:
                return getPreferenceKey();
            case 4:
                return getPreferenceKey();
            case 5:
                return getPreferenceKey();
            default:
                HashMap map = ServiceLocator.registry;
                // Looks the repository up by class, with the fragment as the first argument.
                return (SettingsRepository) ServiceLocator.get(this.fragment, SettingsRepository.class);
        }
    }
}
