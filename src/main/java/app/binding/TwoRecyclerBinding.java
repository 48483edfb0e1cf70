/*
 * Holds two RecyclerViews as final fields; callers must still give each one its own adapter and
 * layout manager.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TwoRecyclerBinding {
    @NonNull public final RecyclerView listOne;
    @NonNull public final RecyclerView listTwo;

    public TwoRecyclerBinding(@NonNull RecyclerView listOne,
                              @NonNull RecyclerView listTwo) {
        this.listOne = listOne;
        this.listTwo = listTwo;
    }
}
