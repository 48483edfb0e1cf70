/*
 * Resolves one localized string for ConfirmSmokeDialogFragment, chosen by the code given at
 * construction: 0 the smoke button text, 1 the wait button text, any other code the title.
 */
package zenlerel;

import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;

import app.resources.LocalizedStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves user interface text for the confirm smoke dialog.
 */
public final class ConfirmSmokeTextSource extends Lambda implements Function0 {
    public final int creationContext;
    public final ConfirmSmokeDialogFragment fragment;

    //#region Constructor
    /**
     * @param fragment The owning fragment.
     * @param creationContext Selects which text is resolved.
     */
    public ConfirmSmokeTextSource(ConfirmSmokeDialogFragment fragment, int creationContext) {
        // Arity 0 matches Function0.
        super(0);
        this.creationContext = creationContext;
        this.fragment = fragment;
    }
    //#endregion

    @Override
    public final Object invoke() {
         // Every case delegates to createText(), which does the actual selection.
         return switch(creationContext){
            case 0 ->  createText();
            case 1 ->  createText();
            default ->  createText();
        };
    }

    public final String createText() {
        Fragment fragment = this.fragment;
        return switch (creationContext) {
            // requireContext throws IllegalStateException if the fragment is not attached, so
            // evaluate this only after attachment.
            case 0 -> LocalizedStrings.getString(fragment.requireContext(), R.string.smoke_confirmation_smoke);
            case 1 -> LocalizedStrings.getString(fragment.requireContext(), R.string.smoke_confirmation_wait);
            default -> LocalizedStrings.getString(fragment.requireContext(), R.string.confirm_smoke_title);
        };
    }

}
