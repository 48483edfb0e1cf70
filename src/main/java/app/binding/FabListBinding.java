/*
 * Holds the views of a list screen with a floating action button: a linear list layout, the
 * button, a coordinator, a search EditText, a footer layout, a loading indicator, a title, and
 * nested banner-ad and toolbar bindings. All nine are final public fields that the constructor
 * sets once, with no lookup or inflation.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.widgets.LoadingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.toolbar.ToolbarBinding;

public final class FabListBinding {
    @NonNull public final LinearLayout listLayout;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    /**
     * Nothing in this class listens to the search field, so any reaction to typed text must be
     * wired up by the caller.
     */
    @NonNull public final EditText searchField;
    @NonNull public final BannerAdBinding stateBinding;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final LoadingView loadingView;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final ToolbarBinding toolbarBinding;

    public FabListBinding(@NonNull LinearLayout listLayout,
                          @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout coordinatorLayout,
                          @NonNull EditText searchField, @NonNull BannerAdBinding stateBinding,
                          @NonNull LinearLayout footerLayout, @NonNull LoadingView loadingView,
                          @NonNull AppCompatTextView titleView, @NonNull ToolbarBinding toolbarBinding) {
        this.listLayout = listLayout;
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        this.searchField = searchField;
        this.stateBinding = stateBinding;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.toolbarBinding = toolbarBinding;
    }
}
