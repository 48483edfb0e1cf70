package app.widget.preview;

import androidx.lifecycle.FlowLiveDataConversions;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalrimex.smokinglog.controllers.TodayController;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import settings.SettingsRepository;

import app.state.LoadState;

/**
 * The {@link AndroidViewModel} that holds the data shown by the summary widget preview.
 */
public final class SummaryWidgetPreviewViewModel extends AndroidViewModel {

    /**
     * Holds the selected background color.
     */
    public final MutableStateFlow backgroundColor = StateFlowKt.MutableStateFlow(((Number) SettingsRepository.backgroundColorDefault.getValue()).intValue());

    /**
     * Holds the selected first field.
     */
    public final MutableStateFlow fieldOne = StateFlowKt.MutableStateFlow(SettingsRepository.fieldOneDefault);

    /**
     * Holds the selected second field.
     */
    public final MutableStateFlow fieldTwo = StateFlowKt.MutableStateFlow(SettingsRepository.fieldTwoDefault);

    /**
     * Holds the selected third field.
     */
    public final MutableStateFlow fieldThree = StateFlowKt.MutableStateFlow(SettingsRepository.fieldThreeDefault);

    /**
     * Holds the selected fourth field.
     */
    public final MutableStateFlow fieldFour = StateFlowKt.MutableStateFlow(SettingsRepository.fieldFourDefault);

    /**
     * Holds the background drawable of the preview.
     */
    public final MutableStateFlow backgroundDrawable;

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
        MutableStateFlow loadState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        // Starts as null, so the fragment first clears the root background.
        backgroundDrawable = StateFlowKt.MutableStateFlow(null);
        backgroundColorData = FlowLiveDataConversions.asLiveData(backgroundColor);
        // The summary comes from TodayController.summary and not from a holder owned by this
        // view model.
        summaryData = FlowLiveDataConversions.asLiveData(TodayController.summary);
        // The fragment observes these to know when to rebind, but bindSummary reads the holders'
        // current values directly.
        fieldOneData = FlowLiveDataConversions.asLiveData(fieldOne);
        fieldTwoData = FlowLiveDataConversions.asLiveData(fieldTwo);
        fieldThreeData = FlowLiveDataConversions.asLiveData(fieldThree);
        fieldFourData = FlowLiveDataConversions.asLiveData(fieldFour);
        FlowLiveDataConversions.asLiveData(loadState);
        backgroundDrawableData = FlowLiveDataConversions.asLiveData(backgroundDrawable);
    }
}
