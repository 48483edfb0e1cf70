/*
 * Stores two TextViews in final public fields: the first constructor argument becomes
 * packageNameText and the second becomes versionText.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding {
    @NonNull public final TextView packageNameText;
    @NonNull public final TextView versionText;

    public TwoTextBinding(@NonNull TextView firstText,
                          @NonNull TextView secondText) {
        this.packageNameText = firstText;
        this.versionText = secondText;
    }
}
