package app.widget.preview;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalrimex.smokinglog.controllers.TodayController;

import datastore.DataStoreUtils;

import qh.p0_2;
import qh.q0_2;

import settings.SettingsRepository;

import state.LoadState;

/**
 * The {@link AndroidViewModel} that holds the data shown by the summary widget preview.
 */
public final class SummaryWidgetPreviewViewModel extends AndroidViewModel {

    /**
     * Holds the selected background color.
     */
    public final p0_2 backgroundColor = q0_2.a(((Number) SettingsRepository.backgroundColorDefault.getValue()).intValue());

    /**
     * Holds the selected first field.
     */
    public final p0_2 fieldOne = q0_2.a(SettingsRepository.fieldOneDefault);

    /**
     * Holds the selected second field.
     */
    public final p0_2 fieldTwo = q0_2.a(SettingsRepository.fieldTwoDefault);

    /**
     * Holds the selected third field.
     */
    public final p0_2 fieldThree = q0_2.a(SettingsRepository.fieldThreeDefault);

    /**
     * Holds the selected fourth field.
     */
    public final p0_2 fieldFour = q0_2.a(SettingsRepository.fieldFourDefault);

    /**
     * Holds the background drawable of the preview.
     */
    public final p0_2 backgroundDrawable;

    public final LiveData backgroundColorData;
    public final LiveData summaryData;
    public final LiveData fieldOneData;
    public final LiveData fieldTwoData;
    public final LiveData fieldThreeData;
    public final LiveData fieldFourData;
    public final LiveData backgroundDrawableData;

    /**
     * The initial color and fields come from the SettingsRepository defaults.
     */
    public SummaryWidgetPreviewViewModel(Application application) {
        super(application);
        p0_2 loadState = q0_2.a(LoadState.INITIAL);
        // Starts as null, so the fragment first clears the root background.
        backgroundDrawable = q0_2.a(null);
        backgroundColorData = DataStoreUtils.asLiveData(backgroundColor);
        // The summary comes from TodayController.mapSummary and not from a holder owned by this
        // view model.
        summaryData = DataStoreUtils.asLiveData(TodayController.mapSummary);
        // The fragment observes these to know when to rebind, but bindSummary reads the holders'
        // current values directly.
        fieldOneData = DataStoreUtils.asLiveData(fieldOne);
        fieldTwoData = DataStoreUtils.asLiveData(fieldTwo);
        fieldThreeData = DataStoreUtils.asLiveData(fieldThree);
        fieldFourData = DataStoreUtils.asLiveData(fieldFour);
        DataStoreUtils.asLiveData(loadState);
        backgroundDrawableData = DataStoreUtils.asLiveData(backgroundDrawable);
    }
}
