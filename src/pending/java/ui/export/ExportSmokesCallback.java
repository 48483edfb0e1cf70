package ui.export;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import operators.Converter;

import com.dalrimex.smokinglog.ui.data.export.ExportSmokesFragment;

import dh.g_2;

import event.EmptyEvent;
import event.UiEvent;

import rg.i_2;

import pe.b_2;

/**
 * One callback class serves three observers; kind picks which value type convert expects and casts
 * to, so a mismatched kind throws ClassCastException.
 */
public final class ExportSmokesCallback extends g_2 implements Converter {
    // 0 handles status events, 1 the finished flag, anything else the loading text
    public final int kind;
    public final ExportSmokesFragment fragment;

    @Override
    public final Object convert(Object obj) {
        i_2 unit = i_2.a;
        int kind = this.kind;
        ExportSmokesFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                UiEvent uiEvent = (UiEvent) obj;
                // EmptyEvent and a zero messageRes are both ignored, so the initial status value
                // shows no toast and does not end the screen.
                if (!b_2.c(uiEvent, EmptyEvent.INSTANCE) && uiEvent.messageRes != 0) {
                    Toast.makeText(fragment.requireContext(), uiEvent.messageRes, 0).show();
                    // Setting finished here is what makes the kind-1 callback pop the fragment.
                    fragment.getViewModel().finished$delegate.setValue(true);
                }
                return unit;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    parentFragmentManager.popBackStack();
                }
                return unit;
            default:
                fragment.getViewBinding().loadingView.setLoadingText((String) obj);
                return unit;
        }
    }

    public ExportSmokesCallback(ExportSmokesFragment exportSmokesFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = exportSmokesFragment;
    }
}
