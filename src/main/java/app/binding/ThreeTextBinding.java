/*
 * Holds a FrameLayout and three TextViews, firstText to thirdText, in final public fields. All
 * three texts share a type, so the order of the constructor's arguments alone decides which view
 * each field refers to.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThreeTextBinding {
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;
    @NonNull public final TextView thirdText;

    public ThreeTextBinding(@NonNull FrameLayout frameLayout,
                            @NonNull TextView firstText, @NonNull TextView secondText,
                            @NonNull TextView thirdText) {
        this.frameLayout = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
