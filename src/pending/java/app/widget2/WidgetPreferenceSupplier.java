package app.widget2;

import app.prefs.ServiceLocator;
import app.smoke3.ServiceFactory;

import com.dalrimex.smokinglog.preference.WidgetPreferenceFragment;

import dh.g_2;

import rg.h_2;

import java.util.HashMap;

import widgetsettings.SettingsRepository;

/**
 * The kind field selects which preference key, or which repository object, b returns.
 */
public final class WidgetPreferenceSupplier extends g_2 implements ch.a_2 {
    public final int kind;
    public final WidgetPreferenceFragment fragment;

    public WidgetPreferenceSupplier(WidgetPreferenceFragment widgetPreferenceFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = widgetPreferenceFragment;
    }

    /**
     * Builds a preference key from the widget id and a field name, so each widget instance keeps
     * its own settings; any kind of 5 or above uses summary_field_4.
     */
    public final String getPreferenceKey() {
        switch (this.kind) {
            case 0:
                h_2 lazy = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "background_color");
            case 1:
                h_2 lazy2 = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "click_action");
            case 2:
                h_2 lazy3 = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "summary_field_1");
            case 3:
                h_2 lazy4 = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "summary_field_2");
            case 4:
                h_2 lazy5 = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "summary_field_3");
            default:
                h_2 lazy6 = SettingsRepository.holder;
                return ServiceFactory.joinWithIndex(this.fragment.getWidgetId(), "summary_field_4");
        }
    }

    @Override
    public final Object b() {
        // Kinds 0 to 5 return a preference key; any other kind returns the SettingsRepository
        // resolved for the fragment through ServiceLocator.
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
                return (SettingsRepository) ServiceLocator.resolve(this.fragment, SettingsRepository.class);
        }
    }
}
