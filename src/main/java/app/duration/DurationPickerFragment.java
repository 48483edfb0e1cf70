/*
 * Shows a dialog for choosing a java.time.Duration and hands back the chosen value as its result.
 * The constructor sets up lazies for the button labels and the view binding. It also builds a
 * ViewModelLazy whose store, factory and creation extras all come from one lazy owner that yields
 * this fragment, which scopes the view model to it. createDialog copies the bounds, the initial
 * value and the seconds flag from the arguments into the view model, then observes the
 * deduplicated LiveData. A positive click reads the current duration and passes it to
 * dismissWithResult. buildArguments stores a result under DialogFragment.RESULT.
 */
package app.duration;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.ui.binding2.DurationPickerViews;

import callbacks2.SwitchingCallback;

import kotlin.jvm.internal.Intrinsics;

import com.dalrimex.view.Button;
import com.dalrimex.widgets.DurationPicker;

import app.dialog.AbstractDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.core.JsonUtils;

import java.time.Duration;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;




import kotlin.jvm.internal.Reflection;

public final class DurationPickerFragment
extends AbstractDialogFragment<Duration> {
    public static final int DEFAULT_INDEX = 0;
    public final Lazy bindingLazy;
    public final Lazy keyLazy;
    public final Lazy tagLazy;
    public final ViewModelLazy viewModel;

    public DurationPickerFragment() {
        // keyLazy supplies getPositiveText and tagLazy supplies getNegativeText. Each is computed
        // on first access, not here.
        this.keyLazy = LazyKt.lazy(new DialogButtonLabel(this, 1));
        this.tagLazy = LazyKt.lazy(new DialogButtonLabel(this, 0));
        this.bindingLazy = LazyKt.lazy(new DialogButtonLabel(this, 2));
        // The owner is this fragment itself. NONE drops locking on the lazy that wraps it.
        Function0 ownerSource = () -> this;
        Lazy ownerProducer = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSource);
        // All three providers share ownerProducer, so the store, the factory and the extras come
        // from the same owner. The view model is only created on the first viewModel.getValue().
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DurationPickerViewModel.class), new ViewModelStoreProvider(ownerProducer, 0), new DurationFactoryProvider(this, ownerProducer, 0), new CreationExtrasProvider(ownerProducer, 0));
    }

    public final DurationPickerViews get_binding() {
        return (DurationPickerViews)this.bindingLazy.getValue();
    }

    @Override
    public final String getLogTag() {
        return "DurationPickerDialogFragment";
    }

    @Override
    public final Dialog createDialog() {
        // Calling get_binding forces bindingLazy before the listener is attached and before the
        // pickers are used below.
        this.get_binding().secondPicker.setOnDurationChangeListener(new SwitchingCallback(2, this));
        DurationPickerViewModel durationPickerViewModel = (DurationPickerViewModel)this.viewModel.getValue();
        BaseBundle bundle = this.getArguments();
        // With no arguments bundle, or no flag in it, seconds are hidden.
        boolean showSeconds = bundle != null ? bundle.getBoolean("DurationPickerDialogFragment.SHOW_SECONDS", false) : false;
        durationPickerViewModel.showSecondsData.setValue(showSeconds);
        Bundle bundle2 = this.getArguments();
        // When the key is absent the picker's MAX_DURATION is used. The min and initial values
        // below follow the same key-and-default pattern with their own defaults.
        Duration maxDuration = JsonUtils.getDuration(bundle2, "DurationPickerDialogFragment.MAX_DURATION", DurationPicker.getMAX_DURATION());
        durationPickerViewModel.maxDurationData.setValue(maxDuration);
        Duration minDuration = JsonUtils.getDuration(this.getArguments(), "DurationPickerDialogFragment.MIN_DURATION", DurationPicker.MIN_DURATION);
        durationPickerViewModel.minDurationData.setValue(minDuration);
        Bundle bundle3 = this.getArguments();
        Duration defaultDuration = Duration.ZERO;
        Intrinsics.checkNotNullExpressionValue(defaultDuration, "ZERO");
        Duration initialDuration = JsonUtils.getDuration(bundle3, "DurationPickerDialogFragment.DURATION", defaultDuration);
        // All four values are written before any observer is attached. The first delivery to each
        // observer therefore already carries the argument values rather than the view model's
        // constructor defaults.
        durationPickerViewModel.durationData.setValue(initialDuration);
        LiveData durationLiveData = durationPickerViewModel.durationLiveData;
        // Observing with this fragment as lifecycle owner ties each subscription to its lifecycle.
        // Deliveries happen only while it is active, and the subscriptions are removed once it is
        // destroyed.
        durationLiveData.observe(this, new ObserverAdapter(0, new PickerDurationSetter(this, 0)));
        LiveData maxDurationLiveData = durationPickerViewModel.maxDurationLiveData;
        maxDurationLiveData.observe(this, new ObserverAdapter(0, new PickerDurationSetter(this, 1)));
        LiveData minDurationLiveData = durationPickerViewModel.minDurationLiveData;
        minDurationLiveData.observe(this, new ObserverAdapter(0, new PickerDurationSetter(this, 2)));
        LiveData showSecondsLiveData = durationPickerViewModel.showSecondsLiveData;
        showSecondsLiveData.observe(this, new ObserverAdapter(0, new PickerDurationSetter(this, 3)));
        MaterialAlertDialogBuilder dialogBuilder = this.createDialogBuilder();
        // Only firstPicker is used as the dialog's content view.
        dialogBuilder.setView(this.get_binding().firstPicker);
        return dialogBuilder.create();
    }

    @Override
    public final String getNegativeText() {
        return (String)this.tagLazy.getValue();
    }

    @Override
    public final String getPositiveText() {
        return (String)this.keyLazy.getValue();
    }

    @Override
    public final String getDialogTag() {
        return "DurationPickerDialogFragment.REQUEST";
    }

    @Override
    public final void onButtonClick(Button button) {
        // Any other button does nothing here, so only the positive button ends the dialog with a
        // result.
        if (Button.POSITIVE == button) {
            Object object = ((DurationPickerViewModel)this.viewModel.getValue()).durationLiveData.getValue();
            // Throws NullPointerException if the observed LiveData holds no value at click time.
            Intrinsics.checkNotNull(object);
            this.dismissWithResult((Duration)object);
        }
    }

    @Override
    public final Bundle buildArguments(Bundle bundle, Duration object) {
        Duration duration = (Duration)object;
        Intrinsics.checkNotNullParameter(duration, "result");
        // Writes into the passed bundle and returns that same instance, so the caller's bundle is
        // modified.
        JsonUtils.putDuration(bundle, "DialogFragment.RESULT", duration);
        return bundle;
    }
}
