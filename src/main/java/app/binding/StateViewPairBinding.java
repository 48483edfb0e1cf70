/*
 * Keeps two StateView references, stateOne and stateTwo, which its constructor sets once and
 * callers read directly.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.dalrimex.widgets.StateView;

public final class StateViewPairBinding {
    @NonNull public final StateView stateOne;
    @NonNull public final StateView stateTwo;

    public StateViewPairBinding(@NonNull StateView stateOne,
                                @NonNull StateView stateTwo) {
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }
}
