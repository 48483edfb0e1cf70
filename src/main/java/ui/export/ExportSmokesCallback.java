/*
 * Reacts to the export screen's view model values for ExportSmokesFragment, with the kind field
 * picking the role: show a status toast and mark the export finished, leave the screen once
 * finished, or show loading text.
 */
package ui.export;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import com.dalrimex.smokinglog.ui.data.export.ExportSmokesFragment;

import kotlin.jvm.internal.Lambda;

import events.UiEvents;
import events.UiEvent;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ExportSmokesCallback extends Lambda implements Function1 {
    // 0 handles status events, 1 the finished flag, anything else the loading text
    public final int kind;
    /**
     * Read at each call, so the fragment must be attached when kind 0 runs, because requireContext
     * needs a context.
     */
    public final ExportSmokesFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        ExportSmokesFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                UiEvent uiEvent = (UiEvent) value;
                // NONE and events whose messageId is 0 are ignored, so nothing is shown and
                // finished stays unchanged.
                if (!Intrinsics.areEqual(uiEvent, UiEvents.NONE) && uiEvent.messageId != 0) {
                    Toast.makeText(fragment.requireContext(), uiEvent.messageId, Toast.LENGTH_SHORT).show();
                    // Writing true to the flow behind finished is what a kind-1 callback observing
                    // finished would receive, which then pops the back stack.
                    fragment.getViewModel().finished$delegate.setValue(true);
                }
                return unit;
            case 1:
                if (((Boolean) value).booleanValue()) {
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    parentFragmentManager.popBackStack();
                }
                return unit;
            default:
                // The value is cast to String, so kind 2 must only observe a String source such as
                // loadingText.
                fragment.getViewBinding().stateTwo.setLoadingText((String) value);
                return unit;
        }
    }

    public ExportSmokesCallback(ExportSmokesFragment exportSmokesFragment, int kind) {
        // Arity 1: invoke takes exactly one observed value.
        super(1);
        this.kind = kind;
        this.fragment = exportSmokesFragment;
    }
}
