/*
 * Stores two StateView instances in final public fields; the constructor takes stateOne first and
 * stateTwo second.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.dalrimex.widgets.StateView;

public final class StatePairBinding {
    @NonNull public final StateView stateOne;
    @NonNull public final StateView stateTwo;

    public StatePairBinding(@NonNull StateView stateOne,
                            @NonNull StateView stateTwo) {
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }
}
