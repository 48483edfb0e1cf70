/*
 * Dialog fragment that lets the user pick a value on a seek bar and hands it back as an Integer
 * result. Button labels and the inflated view binding come lazily from ScaleDialogLabels; the seek
 * bar listener writes each move into ScaleViewModel.progress, and the fragment observes the
 * distinct-until-changed progressLiveData through CallbackDispatcher. createDialog seeds progress
 * from the VALUE argument, then onButtonClick passes the current progress on positive or -1 on
 * neutral to showDialog, and buildArguments writes such an Integer under DialogFragment.RESULT.
 */
package app.scale;

import android.app.Dialog;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.datastore.CallbackDispatcher;
import app.ads.CursorHelper;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.AbstractDialogFragment;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import app.ui.binding2.SeekBarViews;

import com.dalrimex.view.Button;

import kotlin.LazyKt;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ScaleDialogFragment extends AbstractDialogFragment<Integer> {

    public static final CursorHelper HELPER = new CursorHelper(7, 0);
    public final Lazy okLabel;
    public final Lazy cancelLabel;
    public final Lazy notSpecifiedLabel;
    public final Lazy binding;
    public final ViewModelLazy viewModel;

    public ScaleDialogFragment() {
        super();

        // Each Lazy picks its work by index: 2 gives OK, 0 Cancel, 1 Not specified, and 3 inflates
        // the seek bar layout. Nothing runs until first use, which matters because requireContext
        // throws while the fragment is detached.
        this.okLabel = LazyKt.lazy(new ScaleDialogLabels(this, 2));
        this.cancelLabel = LazyKt.lazy(new ScaleDialogLabels(this, 0));
        this.notSpecifiedLabel = LazyKt.lazy(new ScaleDialogLabels(this, 1));
        this.binding = LazyKt.lazy(new ScaleDialogLabels(this, 3));

        final Function0 supplier = () -> this;
        // The fragment itself is the view-model owner, so the ScaleViewModel is scoped to this
        // fragment; NONE computes that owner without synchronisation.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, supplier);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ScaleViewModel.class), new ViewModelStoreProvider(lazy, 1), new DurationFactoryProvider(this, lazy, 1), new CreationExtrasProvider(lazy, 1));
    }

    @Override
    public final String getLogTag() {
        return "ScaleDialogFragment";
    }

    @Override
    public final Dialog createDialog() {
        final SeekBarViews binding = (SeekBarViews) this.binding.getValue();
        binding.seekBar.setOnSeekBarChangeListener(new ScaleSeekBarListener(this));
        final ScaleViewModel viewModel = (ScaleViewModel) this.viewModel.getValue();
        final Bundle args = this.getArguments();
        // Missing arguments start at -1, while a bundle lacking the key yields 0 from getInt.
        final int value = args != null ? args.getInt("ScaleDialogFragment.VALUE") : -1;
        // Seeding progress before observing lets the first delivery to the observer carry this
        // starting value.
        viewModel.progress.setValue(value);
        final LiveData liveData = viewModel.progressLiveData;
        final CallbackDispatcher callback = new CallbackDispatcher(2, this);
        // Using the fragment as lifecycle owner ties the subscription to the fragment's lifecycle.
        liveData.observe(this, new ObserverAdapter(1, callback));
        final MaterialAlertDialogBuilder builder = this.createDialogBuilder();
        // The same lazily built binding is returned again, so the view shown is the one whose seek
        // bar already has the listener.
        final SeekBarViews binding2 = (SeekBarViews) this.binding.getValue();
        builder.setView(binding2.container);
        return builder.create();
    }

    @Override
    public final String getNegativeText() {
        return (String) this.cancelLabel.getValue();
    }

    @Override
    public final String getNeutralText() {
        return (String) this.notSpecifiedLabel.getValue();
    }

    @Override
    public final String getPositiveText() {
        return (String) this.okLabel.getValue();
    }

    @Override
    public final Bundle buildArguments(Bundle bundle, Integer value) {
        // Unboxes the chosen value, e.g. -1 from the neutral button or the seek bar position from
        // positive.
        final int scale = ((Number) value).intValue();
        bundle.putInt("DialogFragment.RESULT", scale);
        return bundle;
    }

    @Override
    public final String getDialogTag() {
        return "ScaleDialogFragment.REQUEST";
    }

    @Override
    public final void onButtonClick(final Button button) {
        // Neutral reports -1 as the result; negative matches neither branch, so nothing is
        // reported here.
        if (button == Button.NEUTRAL) {
            this.showDialog(-1);
        } else if (button == Button.POSITIVE) {
            final Object progress = ((ScaleViewModel) this.viewModel.getValue()).progressLiveData.getValue();
            // Throws a NullPointerException if the mirrored progress value was never set.
            Intrinsics.checkNotNull(progress);
            final int scale = (int) progress;
            this.showDialog(Integer.valueOf(scale));
        }
    }

}
