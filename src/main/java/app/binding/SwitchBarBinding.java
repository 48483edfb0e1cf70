/*
 * Binds a linear root together with a FrameLayout, a SwitchCompat and a toolbar binding, each held
 * as a final public field. The constructor only assigns them; reading the switch's checked state
 * or listening for changes is left to callers through switchView.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.toolbar.ToolbarBinding;

public final class SwitchBarBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final SwitchCompat switchView;
    @NonNull public final ToolbarBinding toolbarBinding;

    public SwitchBarBinding(@NonNull LinearLayout rootLayout,
                         @NonNull FrameLayout frameLayout, @NonNull SwitchCompat switchView,
                         @NonNull ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.switchView = switchView;
        this.toolbarBinding = toolbarBinding;
    }
}
