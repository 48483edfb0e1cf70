/*
 * Supplies the host activity's default view-model creation extras as a Kotlin Function0, for use
 * as the extras producer of a ViewModelLazy. The fragment must be attached when it is invoked,
 * because requireActivity throws otherwise.
 */
package app.launcher;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda implements Function0 {
    
    public final int kind;
    public final Fragment fragment;
    
    public ActivityExtrasProvider(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }
    
    public final androidx.lifecycle.viewmodel.CreationExtras getExtras() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        // Every kind value, including any outside 0 and 1, yields the same activity extras.
        switch (kind) {
            case 0:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            default:
                return getExtras();
        }
    }
}
