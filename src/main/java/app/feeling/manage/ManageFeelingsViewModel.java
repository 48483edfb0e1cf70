/*
 * View model for the feelings-management screen. It builds its initial filter from stored
 * settings, with no search text and the deleted-item filter read from that screen's saved choice.
 */
package app.feeling.manage;

import android.app.Application;

import com.dalrimex.smokinglog.models.DeletedFilter;

import app.feelings.FeelingFilter;
import app.feelings.FeelingsViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.ServiceLocator;

public final class ManageFeelingsViewModel extends FeelingsViewModel {
    public ManageFeelingsViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * The settings instance comes from the service locator; the enum stored under the filter key
     * is read, with DEFAULT_FILTER passed as the fallback.
     */
    @Override
    public final FeelingFilter loadFilter() {
        return new FeelingFilter(null, (DeletedFilter) ((ManageFeelingsSettings) ServiceLocator.get(this, ManageFeelingsSettings.class)).getEnum("manage_feelings_filter", ManageFeelingsSettings.DEFAULT_FILTER));
    }
}
