package app.duration;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.u1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.q1_2;

import app.ui.binding2.DurationPickerViews;

import callbacks2.SwitchingCallback;

import checks.NullChecks;

import com.dalrimex.view.Button;
import com.dalrimex.widgets.DurationPicker;

import app.dialog.AbstractDialogFragment;

import dialogs.DialogBuilder;

import helpers.ViewModelUtils;

import java.time.Duration;

import lazy.LazyMode;
import lazy.LazyValue;
import lazy.OwnerProducer;

import lazyinit.LazyFactory;

import limits.DurationLimits;

import producers.ProducerWrapper;

import runtime.ClassReferences;

public final class DurationPickerFragment
extends AbstractDialogFragment<Duration> {
    public static final int DEFAULT_INDEX = 0;
    public final LazyValue bindingLazy;
    public final LazyValue keyLazy;
    public final LazyValue tagLazy;
    public final q1_2 viewModel;

    public DurationPickerFragment() {
        // Each DialogButtonLabel gets a different index: 1 backs the positive text, 0 the negative
        // text and 2 the view binding.
        this.keyLazy = new LazyValue(new DialogButtonLabel(this, 1));
        this.tagLazy = new LazyValue(new DialogButtonLabel(this, 0));
        this.bindingLazy = new LazyValue(new DialogButtonLabel(this, 2));
        u1_2 ownerSource = new u1_2(this, 1);
        OwnerProducer ownerProducer = LazyFactory.lazy(LazyMode.NONE, new ProducerWrapper(ownerSource, 1));
        // Store, creation extras and factory all share one ownerProducer, so the view model is
        // scoped to and built against a single owner.
        this.viewModel = ViewModelUtils.viewModels(this, ClassReferences.of(DurationPickerViewModel.class), new ViewModelStoreProvider(ownerProducer, 0), new CreationExtrasProvider(ownerProducer, 0), new DurationFactoryProvider(this, ownerProducer, 0));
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
        this.get_binding().picker.setOnDurationChangeListener(new SwitchingCallback(2, this));
        DurationPickerViewModel durationPickerViewModel = (DurationPickerViewModel)this.viewModel.getValue();
        BaseBundle bundle = this.getArguments();
        // If the argument bundle or the key is missing, seconds stay hidden (false).
        boolean bl = bundle != null ? bundle.getBoolean("DurationPickerDialogFragment.SHOW_SECONDS", false) : false;
        durationPickerViewModel.showSecondsData.k(bl);
        Bundle bundle2 = this.getArguments();
        LazyValue lazyDefault = DurationPicker.DEFAULTS;
        // The fallbacks for max, min and current duration equal the view model's constructor
        // defaults. An absent argument therefore leaves the same value as an untouched view model.
        Duration duration = ViewModelUtils.getDurationArgument(bundle2, "DurationPickerDialogFragment.MAX_DURATION", DurationLimits.maxDuration());
        durationPickerViewModel.maxDurationData.k(duration);
        Duration duration1 = ViewModelUtils.getDurationArgument(this.getArguments(), "DurationPickerDialogFragment.MIN_DURATION", DurationPicker.MIN_DURATION);
        durationPickerViewModel.minDurationData.k(duration1);
        Bundle bundle3 = this.getArguments();
        Duration duration2 = Duration.ZERO;
        NullChecks.checkExpressionNotNull(duration2, "ZERO");
        Duration duration3 = ViewModelUtils.getDurationArgument(bundle3, "DurationPickerDialogFragment.DURATION", duration2);
        durationPickerViewModel.durationData.k(duration3);
        m0_2 durationLiveData = durationPickerViewModel.durationLiveData;
        // Every argument value is written to the view model before any of these observers is
        // attached.
        durationLiveData.e(this, new ObserverAdapter(0, new PickerDurationSetter(this, 0)));
        m0_2 maxDurationLiveData = durationPickerViewModel.maxDurationLiveData;
        maxDurationLiveData.e(this, new ObserverAdapter(0, new PickerDurationSetter(this, 1)));
        m0_2 minDurationLiveData = durationPickerViewModel.minDurationLiveData;
        minDurationLiveData.e(this, new ObserverAdapter(0, new PickerDurationSetter(this, 2)));
        m0_2 showSecondsLiveData = durationPickerViewModel.showSecondsLiveData;
        showSecondsLiveData.e(this, new ObserverAdapter(0, new PickerDurationSetter(this, 3)));
        DialogBuilder dialogBuilder = this.createDialogBuilder();
        dialogBuilder.setView(this.get_binding().root);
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
        if (Button.POSITIVE == button) {
            // Only the positive button produces a result; other buttons are ignored here.
            Object object = ((DurationPickerViewModel)this.viewModel.getValue()).durationLiveData.d();
            // A null duration is rejected before the cast and before dismissal.
            NullChecks.checkNotNull(object);
            this.dismissWithResult((Duration)object);
        }
    }

    @Override
    public final Bundle buildArguments(Bundle bundle, Object object) {
        Duration duration = (Duration)object;
        NullChecks.checkParameterNotNull(duration, "result");
        // The result is stored under the shared DialogFragment.RESULT key, not under a key with
        // this dialog's argument prefix.
        ViewModelUtils.putDuration(bundle, "DialogFragment.RESULT", duration);
        return bundle;
    }
}
