/*
 * Looks up every view of the four dashboard rows and their column headers once, in the
 * constructor, and keeps them in final fields. Each lookup goes through find, which searches under
 * the given root. When a view is absent, find throws with that view's resource name, so a layout
 * that lacks a required view never yields a half-filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;

import helpers.AndroidHelpers;

/**
 * Binds the dashboard's four summary rows (icon, title, current, delta and previous value) under
 * their column headers, in fragment_dashboard. Each row (card) is clickable.
 */
public final class DashboardRowsBinding {
    /**
     * Fields are grouped by row: the first fields belong to the views with suffix _1, the second
     * fields to suffix _2, and so on up to _4.
     */
    @NonNull public final View firstCard, secondCard, thirdCard, fourthCard;
    @NonNull public final ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;
    @NonNull public final TextView firstTitle, secondTitle, thirdTitle, fourthTitle;
    @NonNull public final TextView firstCurrent, secondCurrent, thirdCurrent, fourthCurrent;
    @NonNull public final TextView firstDelta, secondDelta, thirdDelta, fourthDelta;
    @NonNull public final TextView firstPrevious, secondPrevious, thirdPrevious, fourthPrevious;
    /**
     * deltaHeader and previousDivider are bound to the space views, while previousHeader is the
     * title text of the previous column.
     */
    @NonNull public final View deltaHeader, previousHeader, previousDivider;

    private DashboardRowsBinding(View root) {
        firstCard = find(root, R.id.row_1); secondCard = find(root, R.id.row_2);
        thirdCard = find(root, R.id.row_3); fourthCard = find(root, R.id.row_4);
        firstIcon = find(root, R.id.image_view_icon_1); secondIcon = find(root, R.id.image_view_icon_2);
        thirdIcon = find(root, R.id.image_view_icon_3); fourthIcon = find(root, R.id.image_view_icon_4);
        firstTitle = find(root, R.id.text_view_title_1); secondTitle = find(root, R.id.text_view_title_2);
        thirdTitle = find(root, R.id.text_view_title_3); fourthTitle = find(root, R.id.text_view_title_4);
        firstCurrent = find(root, R.id.text_view_current_1); secondCurrent = find(root, R.id.text_view_current_2);
        thirdCurrent = find(root, R.id.text_view_current_3); fourthCurrent = find(root, R.id.text_view_current_4);
        firstDelta = find(root, R.id.text_view_delta_1); secondDelta = find(root, R.id.text_view_delta_2);
        thirdDelta = find(root, R.id.text_view_delta_3); fourthDelta = find(root, R.id.text_view_delta_4);
        firstPrevious = find(root, R.id.text_view_previous_1); secondPrevious = find(root, R.id.text_view_previous_2);
        thirdPrevious = find(root, R.id.text_view_previous_3); fourthPrevious = find(root, R.id.text_view_previous_4);
        deltaHeader = find(root, R.id.space_delta);
        previousHeader = find(root, R.id.text_view_previous_title);
        previousDivider = find(root, R.id.space_previous);
    }

    /** Binds the rows inside an inflated fragment_dashboard. A missing view throws NullPointerException naming its ID. */
    @NonNull
    public static DashboardRowsBinding bind(@NonNull View root) {
        return new DashboardRowsBinding(root);
    }

    /** The view with the given id under root; a missing view throws NullPointerException naming its ID. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // A null result means no view with this id was found, and find itself never returns null.
        View view = AndroidHelpers.findViewByIdInChildren(root, id);
        if (view == null) {
            // getResourceName gives the id's full resource name, so the message names the layout
            // entry rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked. A view of the wrong class passes here and fails with
        // ClassCastException where the constructor assigns it to a typed field.
        return (T) view;
    }
}
