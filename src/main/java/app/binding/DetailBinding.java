/*
 * Holds the views of a detail screen: a linear root, a floating action button, a coordinator, a
 * nested scroll view, five row layouts, five labels, two touch-tracking inputs, a title, and
 * banner-ad and toolbar bindings. Two constructors fill the same nineteen final fields from
 * arguments given in different orders, so a caller must match the exact parameter sequence of the
 * constructor it uses. A swap between two parameters of the same type still compiles and silently
 * binds the wrong view. Nothing is inflated or looked up here.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.widgets.TouchTrackingTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.toolbar.ToolbarBinding;

public final class DetailBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final BannerAdBinding stateBinding;
    @NonNull public final LinearLayout rowOne;
    @NonNull public final LinearLayout rowTwo;
    @NonNull public final LinearLayout rowThree;
    @NonNull public final LinearLayout rowFour;
    @NonNull public final LinearLayout rowFive;
    @NonNull public final TextView labelOne;
    @NonNull public final TouchTrackingTextView inputOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelFour;
    /**
     * This field is declared after the labels but is passed before them in both constructors.
     */
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final TextView labelFive;
    @NonNull public final TouchTrackingTextView inputTwo;
    @NonNull public final ToolbarBinding toolbarBinding;

    /**
     * This constructor takes labelFour before titleView and labelFive after it, and here labelFive
     * may be any TextView.
     */
    public DetailBinding(@NonNull LinearLayout rootLayout,
                         @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout coordinatorLayout,
                         @NonNull BannerAdBinding stateBinding, @NonNull LinearLayout rowOne,
                         @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
                         @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
                         @NonNull NestedScrollView scrollView,
                         @NonNull TextView labelOne, @NonNull TouchTrackingTextView inputOne,
                         @NonNull TextView labelTwo, @NonNull TextView labelThree,
                         @NonNull TextView labelFour, @NonNull AppCompatTextView titleView,
                         @NonNull TextView labelFive, @NonNull TouchTrackingTextView inputTwo,
                         @NonNull ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        this.stateBinding = stateBinding;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.inputOne = inputOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.titleView = titleView;
        this.labelFive = labelFive;
        this.inputTwo = inputTwo;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Differs from the first constructor in three places: labelFive comes fourth, right after
     * coordinatorLayout, and must be an EditText; titleView now comes before labelFour; every
     * other argument keeps its relative order.
     */
    public DetailBinding(@NonNull LinearLayout rootLayout,
                         @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout coordinatorLayout,
                         @NonNull EditText labelFive, @NonNull BannerAdBinding stateBinding,
                         @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
                         @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
                         @NonNull LinearLayout rowFive, @NonNull NestedScrollView scrollView,
                         @NonNull TextView labelOne, @NonNull TouchTrackingTextView inputOne,
                         @NonNull TextView labelTwo, @NonNull TextView labelThree,
                         @NonNull AppCompatTextView titleView, @NonNull TextView labelFour,
                         @NonNull TouchTrackingTextView inputTwo,
                         @NonNull ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        // The EditText is stored in the TextView-typed field, so callers that read labelFive see
        // only TextView methods unless they cast.
        this.labelFive = labelFive;
        this.stateBinding = stateBinding;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.inputOne = inputOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.titleView = titleView;
        this.labelFour = labelFour;
        this.inputTwo = inputTwo;
        this.toolbarBinding = toolbarBinding;
    }
}
